package routes

/** An option of a route. */
class RouteOption(val id: Int)

package screens

import navigation.RouteController

/** The body of the login route. */
class LoginRouteContent(val controller: RouteController, val id: Int)

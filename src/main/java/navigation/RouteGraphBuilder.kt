package navigation

/** Collects the route nodes of a navigation graph, in order. */
class RouteGraphBuilder {
    /**
     * Routes keep the order they were added in, and duplicates are not rejected.
     */
    val nodes = ArrayList<RouteNode>()
}

package navigation

import routes.RouteOption

/** A named argument of a route. */
class RouteArguments(val name: String, val option: RouteOption) {
    companion object {
        /**
         * A plain factory that builds a new RouteArguments on each call.
         */
        @JvmStatic
        fun argument(name: String, option: RouteOption) = RouteArguments(name, option)
    }
}

package navigation

import composable.ComposableBlock
import routes.RouteOption

/** One route of a navigation graph, with its arguments, its four options and its content. */
class RouteNode(
    val route: String,
    val arguments: List<RouteArguments>,
    val options: List<RouteOption?>,
    val content: ComposableBlock,
)

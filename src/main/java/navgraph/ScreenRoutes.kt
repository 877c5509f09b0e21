/*
 * Turns one screen's route, arguments, options and body into a node at the end of the builder's
 * list.
 */
package navgraph

import composable.ComposableBlock
import navigation.RouteArguments
import navigation.RouteGraphBuilder
import navigation.RouteNode
import routes.RouteOption

/** Adds screens to a navigation graph. */
object ScreenRoutes {
    @JvmStatic
    fun addScreen(
        builder: RouteGraphBuilder,
        route: String,
        arguments: List<RouteArguments>?,
        option1: RouteOption?,
        option2: RouteOption?,
        option3: RouteOption?,
        option4: RouteOption?,
        content: ComposableBlock,
        id: Int,
    ) {
        // Null arguments become an empty list, and all four options are kept in order with their
        // nulls, so every node gets exactly four.
        builder.nodes.add(RouteNode(route, arguments.orEmpty(), listOf(option1, option2, option3, option4), content))
    }
}

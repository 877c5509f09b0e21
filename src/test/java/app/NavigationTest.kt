/*
 * Checks that pushing a back-stack entry puts it on top and sets the given flag, and that the
 * built graph holds its three routes with their arguments.
 */
package app

import android.os.Bundle
import app.dispatch.LambdaDispatcher
import composable.ComposableBlock
import main.ScreenState
import navigation.BackStackEntry
import navigation.RouteController
import navigation.RouteGraphBuilder
import navigation.RouteNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import snapshot.MutableValue
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty back stack.
     */
    private val controller = RouteController()

    @Test
    fun pushingAnEntryPutsItOnTopAndSetsTheFlag() {
        val pushed = Ref.BooleanRef()
        val below = object : BackStackEntry {}
        val entry = object : BackStackEntry {}
        controller.backStack.add(below)
        val node = RouteNode("shell", emptyList(), emptyList(), ComposableBlock(0, Unit, true))
        // The entry goes above the one already there, and the flag, false until now, is set.
        LambdaDispatcher(pushed, controller, node, Bundle(), 2)(entry)
        assertTrue(pushed.element)
        assertEquals(listOf(below, entry), controller.backStack)
    }

    @Test
    fun graphHoldsTheShellPlayerAndLoginRoutesInOrder() {
        val graph = RouteGraphBuilder()
        LambdaDispatcher(controller, MutableValue(), object : ScreenState {}, MutableValue(), 7)(graph)
        assertEquals(
            listOf("shell", "player/{programId}", "login?loginSource={loginSource}"),
            graph.nodes.map { it.route },
        )
        // Only the player and login routes take an argument, named like the placeholder in their
        // route.
        assertEquals(listOf(emptyList(), listOf("programId"), listOf("loginSource")), graph.nodes.map { n -> n.arguments.map { it.name } })
    }
}

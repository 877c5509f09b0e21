package navcontroller

import android.os.Bundle
import navigation.BackStackEntry
import navigation.RouteNode

/** Keeps the back stack, its top last. */
open class NavigationController {
    val backStack = ArrayList<BackStackEntry>()

    /** Puts the [restored] entries, then [entry], on top of the back stack. */
    fun pushEntry(node: RouteNode, args: Bundle?, entry: BackStackEntry, restored: List<BackStackEntry>) {
        // Restored entries go below the new one, leaving entry last, on top.
        backStack.addAll(restored)
        backStack.add(entry)
    }
}

package main

import content.Channel
import focus.FocusHandle
import snapshot.MutableValue
import snapshot.StateValue
import viewmodel.MenuState
import viewmodel.ScreenController

/** Actions of the main screen. */
object MainScreenActions {
    /** Makes [channel] the selected one and navigates to its player route. */
    @JvmStatic
    fun playChannel(
        layout: MainLayout,
        controller: ScreenController,
        navigate: (Any?, Any?) -> Any?,
        selected: MutableValue,
        channel: Channel,
        flag: Boolean,
        id: Int,
    ) {
        // Selected already holds the channel when navigate runs.
        selected.value = channel
        // The route is "player/" plus the id, so channel c2 gives player/c2. The second argument
        // is always null.
        navigate("player/${channel.id}", null)
    }

    /** Closes the menu and clears its focus. */
    @JvmStatic
    fun closeMenu(focus: FocusHandle, menu: StateValue, state: StateValue, flag: Boolean, other: Boolean) {
        // Only menu and focus change; state and the two flags are never read.
        menu.value = MenuState.CLOSED
        FocusHandle.clearFocus(focus)
    }
}

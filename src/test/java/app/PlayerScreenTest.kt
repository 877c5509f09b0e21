/*
 * Drives the player screen's actions through one dispatcher and checks how they change the guide
 * state, the current channel, the menu and focus, and which events reach Mixpanel and Amplitude.
 */
package app

import actions.OpenGroupAction
import actions.PlayerCommand
import actions.ReloadGroupAction
import actions.SelectChannelAction
import actions.SelectStationAction
import actions.TrackLabelAction
import amplitude.AmplitudeManager
import android.os.Looper
import app.dispatch.LambdaDispatcher
import com.amplitude.android.Amplitude
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.theoplayer.android.ui.NativePlayer
import com.theoplayer.android.ui.Player
import content.Channel
import content.ChannelRepository
import events.ActionLabelEvent
import events.Analytics
import events.ChannelSelectedEvent
import events.ScreenViewEvent
import focus.FocusHandle
import focus.FocusStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import main.MainLayout
import mixpanel.MixpanelManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import relocation.ViewportRequest
import relocation.ViewportRequester
import snapshot.MutableIntValue
import snapshot.MutableValue
import viewmodel.ChannelGuideState
import viewmodel.MenuState
import viewmodel.PlayerScreenViewModel
import viewmodel.ScreenController

@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    /**
     * Ids starting with s are live, the stream URL and playback id follow from the id, and the
     * title defaults to it, so two calls with one id give equal channels.
     */
    private fun channel(id: String, title: String = id) = Channel(id, title, "https://stream/$id", id.startsWith("s"), "p-$id")
    /**
     * Two stations, a games group of two channels and an empty group.
     */
    private val repository = ChannelRepository(
        listOf(channel("s1"), channel("s2")),
        mapOf("games" to listOf(channel("c1"), channel("c2")), "empty" to emptyList()),
    )
    private val mixpanel = MixpanelAPI("device", "user")
    private val amplitude = Amplitude("device", 1L)
    private val viewModel =
        PlayerScreenViewModel(repository, Analytics(MixpanelManager(mixpanel, 1L), AmplitudeManager(amplitude)))
    private val focus = FocusHandle(true)
    private val menu = MutableValue(MenuState.OPEN)
    private val counter = MutableIntValue()
    /**
     * Every act call goes through this dispatcher, bound to the shared focus, view model, menu and
     * counter.
     */
    private val actions = LambdaDispatcher(focus, viewModel, menu, counter, 8)

    /** A loaded guide whose games group still holds an old title and a video that is gone. */
    private val guide = ChannelGuideState(
        repository.stations,
        mapOf("games" to listOf(channel("c1", "old"), channel("gone")), "empty" to emptyList()),
    )

    /**
     * Idling the main looper runs any work the action posted there before the test asserts.
     */
    private fun act(action: Any) {
        actions(action)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun state() = viewModel.uiState.value as ChannelGuideState

    @Test
    fun commandsDismissRefreshTrackAndReconnect() {
        act(PlayerCommand.Dismiss)
        // Dismiss closes the menu, counts once and clears focus.
        assertEquals(listOf(MenuState.CLOSED, 1, false), listOf(menu.value, counter.intValue, focus.hasFocus))
        viewModel.uiState.value = ChannelGuideState(emptyList(), emptyMap(), "s1", "c1", "games")
        act(PlayerCommand.Refresh)
        // Refresh takes stations and schedule from the repository and keeps all three selections.
        assertEquals(ChannelGuideState(repository.stations, repository.schedule, "s1", "c1", "games"), state())
        act(TrackLabelAction("menu"))
        assertEquals(listOf(ActionLabelEvent("menu")), mixpanel.tracked)
        assertEquals(listOf(ActionLabelEvent("menu")), amplitude.tracked)
        viewModel.currentChannelId = "c2"
        act(PlayerCommand.Reconnect)
        // Reconnect finds c2 again, so the current channel stays c2.
        assertEquals("c2", viewModel.currentChannelId)
    }

    @Test
    fun selectionsWriteTheGuideAndTheCurrentChannel() {
        viewModel.uiState.value = guide
        act(SelectStationAction("s2"))
        // Selecting a station writes it both into the guide and as the current channel.
        assertEquals(listOf("s2", "s2"), listOf(state().selectedStation, viewModel.currentChannelId))
        act(SelectChannelAction("c1"))
        assertEquals(listOf("c1", "c1"), listOf(state().selectedChannel, viewModel.currentChannelId))
    }

    @Test
    fun openingAndReloadingAGroupLoadItsVideos() {
        viewModel.uiState.value = guide
        act(ReloadGroupAction("games"))
        // Reloading looks each id up again: c1 comes back with its repository title, and gone,
        // found nowhere, is dropped.
        assertEquals(listOf(channel("c1")), state().schedule["games"])
        // Reloading does not select the group; opening it does.
        assertNull(state().selectedGroup)
        viewModel.uiState.value = guide
        act(OpenGroupAction("games"))
        assertEquals(listOf(channel("c1")), state().schedule["games"])
        assertEquals("games", state().selectedGroup)
    }

    @Test
    fun anEmptyGroupOpensButIsNotReloaded() {
        viewModel.uiState.value = guide
        act(ReloadGroupAction("empty"))
        // An empty group is not reloaded, so the state keeps the very same guide instance.
        assertSame(guide, viewModel.uiState.value)
        act(OpenGroupAction("empty"))
        assertEquals(guide.copy(selectedGroup = "empty"), state())
    }

    @Test
    fun selectionsOutsideTheGuideOrOfUnknownIdsChangeNothing() {
        act(SelectChannelAction("c1"))
        // With no guide loaded, a selection leaves the ui state null.
        assertNull(viewModel.uiState.value)
        viewModel.uiState.value = guide
        act(SelectStationAction("s9"))
        act(SelectChannelAction("c9"))
        act(OpenGroupAction("missing"))
        // Unknown station, channel and group ids leave the same guide instance and no current
        // channel.
        assertSame(guide, viewModel.uiState.value)
        assertNull(viewModel.currentChannelId)
    }

    @Test
    fun choosingAVideoTracksSelectsAndCallsBack() {
        val picked = ArrayList<Any?>()
        LambdaDispatcher(viewModel, { c: Any? -> picked.add(c) }, focus, counter, 9)(channel("c1"))
        val events = listOf(ScreenViewEvent("video_player"), ChannelSelectedEvent("c1", "c1", "https://stream/c1"))
        // Both SDKs get a screen view, then the channel-selected event; the channel becomes
        // current and is handed to the callback.
        assertEquals(listOf(events, events, "c1", listOf(channel("c1"))), listOf(mixpanel.tracked, amplitude.tracked, viewModel.currentChannelId, picked))
        // The counter goes up once and focus is taken off the handle.
        assertEquals(listOf(1, false), listOf(counter.intValue, focus.hasFocus))
    }

    @Test
    fun playingAChannelSelectsItAndNavigatesToItsPlayerRoute() {
        val routes = ArrayList<Any?>()
        val selected = MutableValue()
        LambdaDispatcher(object : MainLayout {}, object : ScreenController {}, { r: Any?, _: Any? -> routes.add(r) }, selected, 10)(channel("c2"))
        assertEquals(channel("c2"), selected.value)
        // The selected value holds the channel, and the navigation callback gets its player route.
        assertEquals(listOf("player/c2"), routes)
    }

    @Test
    fun gainingFocusBringsTheRequestIntoView() {
        val shown = ArrayList<ViewportRequest>()
        val request = object : ViewportRequest {}
        // An unconfined scope runs the bring-into-view work at once, so its effect is visible
        // right after each call.
        val dispatcher = LambdaDispatcher(CoroutineScope(Dispatchers.Unconfined), MutableValue(true), ViewportRequester { shown.add(it) }, request, 12)
        dispatcher(FocusStatus(false))
        // An unfocused status brings nothing into view.
        assertEquals(emptyList<ViewportRequest>(), shown)
        dispatcher(FocusStatus(true))
        assertEquals(listOf(request), shown)
    }

    @Test
    fun seekingPausesAPlayingPlayerAndSeeksFromTheRangeStart() {
        val delta = MutableValue()
        val inMotion = MutableValue(false)
        val paused = NativePlayer(true)
        LambdaDispatcher(Player(paused), delta, 30_000L..60_000L, inMotion, 18)(1_500f)
        // The seek lands at the range start plus the delta, 30 000 + 1 500 = 31 500, and a paused
        // player leaves the in-motion flag false.
        assertEquals(listOf(31_500.0, false), listOf(paused.currentTime, inMotion.value))
        val playing = NativePlayer(false)
        LambdaDispatcher(Player(playing), delta, 30_000L..60_000L, inMotion, 18)(2_000f)
        // A playing player is paused first, the flag turns true and the delta is stored; the seek
        // lands at 30 000 + 2 000 = 32 000.
        assertEquals(listOf(32_000.0, true, true, 2_000f), listOf(playing.currentTime, playing.isPaused, inMotion.value, delta.value))
    }
}

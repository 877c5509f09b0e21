/*
 * Checks the rows that dispatchers add to an item-list scope for the channel list and the track
 * menus, and what choosing a menu screen does.
 */
package app

import app.dispatch.LambdaDispatcher
import com.theoplayer.android.ui.NativePlayer
import com.theoplayer.android.ui.Player
import com.theoplayer.android.ui.TrackItemKey
import com.theoplayer.android.ui.TrackMenuHeader
import com.theoplayer.android.ui.TrackMenuRow
import content.Channel
import content.ContentPager
import focus.FocusHandle
import main.Tab
import org.junit.Assert.assertEquals
import org.junit.Test
import rows.ChannelRowContent
import screens.ItemListScope
import screens.StableKey
import shell.MenuScreen
import snapshot.MutableValue
import viewmodel.MenuState

class ListsAndMenusTest {
    @Test
    fun channelListHasOneRowPerChannel() {
        val channels = listOf(Channel("c1", "One", "u1", true, null), Channel("c2", "Two", "u2", false, "p2"))
        val scope = ItemListScope()
        // Invoked with the scope, this dispatcher adds one row per channel.
        LambdaDispatcher(channels, object : ContentPager {}, { c: Any? -> c }, FocusHandle(), 6)(scope)
        // StableKey ignores its id and keys an item by its hash code, so any instance gives the
        // expected keys.
        assertEquals(channels.map(StableKey(18)), scope.rows.map { it.key })
        assertEquals(listOf(Channel::class.java, Channel::class.java), scope.rows.map { it.contentType })
        assertEquals(listOf(0, 1), scope.rows.map { it.index })
        // Every row body holds the whole channel list; the row's index says which item it shows.
        assertEquals(channels, (scope.rows[0].content.content as ChannelRowContent).channels)
    }

    private val tracks = listOf("English", "Spanish", "French")

    /** The content of each row that [branch] adds for [tracks], the rows' keys and their indices. */
    private fun rows(branch: Int): List<Any> {
        val scope = ItemListScope()
        LambdaDispatcher(tracks, Player(NativePlayer(false)), { null }, null, branch)(scope)
        return scope.rows.map { row ->
            val content = row.content.content
            // Track rows are compared by their track list and other bodies by class, since a
            // header body has no list to compare.
            listOf(if (content is TrackMenuRow) content.tracks else content.javaClass, row.key, row.index)
        }
    }

    @Test
    fun trackMenusListEveryTrackAfterTheirHeader() {
        // Each track row carries the whole track list, a key from TrackItemKey and its own index.
        val trackRows = tracks.indices.map { listOf(tracks, TrackItemKey(tracks, 0)(it), it) }
        assertEquals(trackRows, rows(15))
        assertEquals(trackRows, rows(16))
        // A header row is added as a single item, so it has no key and index 0.
        val header = listOf(TrackMenuHeader::class.java, null, 0)
        assertEquals(listOf(header) + trackRows, rows(17))
        assertEquals(listOf(header) + trackRows, rows(19))
    }

    @Test
    fun menuScreensGiveTheirTabAndCloseTheMenu() {
        // Each menu screen must send its matching tab, close the menu and take focus off the
        // handle.
        for ((screen, tab) in listOf(MenuScreen.HOME to Tab.Home, MenuScreen.MILB to Tab.MILB)) {
            val tabs = ArrayList<Any?>()
            val focus = FocusHandle(true)
            val menu = MutableValue(MenuState.OPEN)
            LambdaDispatcher({ t: Any? -> tabs.add(t) }, focus, menu, MutableValue(), 11)(screen)
            assertEquals(listOf(listOf(tab), MenuState.CLOSED, false), listOf(tabs, menu.value, focus.hasFocus))
        }
    }
}

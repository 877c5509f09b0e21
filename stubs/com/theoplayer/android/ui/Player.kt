// Stand-in for THEOplayer's Android UI (no jar of it is served here): a player that only keeps
// its play state and position, and the holders of the track menu's rows.
package com.theoplayer.android.ui

/** The UI's player around the native [player]. */
class Player(val player: NativePlayer?)

/** The native player: whether it is paused and where it stands, in milliseconds. */
class NativePlayer(var isPaused: Boolean) {
    var currentTime = 0.0
        private set

    fun pause() {
        isPaused = true
    }

    fun setCurrentTime(time: Double) {
        currentTime = time
    }
}

/** The key of `tracks[index]`. */
class TrackItemKey(private val tracks: List<*>, val id: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = tracks[index].hashCode()
}

/** The rows of a track menu. */
class TrackMenuRow(val tracks: List<*>, val player: Player, val onClose: () -> Any?, val selected: Any?, val id: Int)

/** The header of a track menu. */
class TrackMenuHeader(val player: Player, val onClose: () -> Any?, val selected: Any?, val id: Int)

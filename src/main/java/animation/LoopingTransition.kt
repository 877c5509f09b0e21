package animation

import snapshot.MutableValue

/** A transition whose animations run on one clock, started at [startTimeNanos]. */
class LoopingTransition(val refreshState: MutableValue, val runningState: MutableValue) {
    /** [Long.MIN_VALUE] until the clock is started. */
    var startTimeNanos: Long = Long.MIN_VALUE
    /**
     * Starts empty. Size always reads content.size, so adding to content is all that is needed.
     */
    val animations = Tracks()

    /** The growable list of this transition's animations. */
    class Tracks {
        val content = ArrayList<LoopingAnimation>()
        val size: Int get() = content.size
    }
}

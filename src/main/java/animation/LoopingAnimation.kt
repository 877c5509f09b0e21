package animation

import snapshot.MutableValue

/** One track of a [LoopingTransition]: its animation, its current value and its play-time state. */
class LoopingAnimation(
    val transition: LoopingTransition,
    val animation: Animation,
    val valueState: MutableValue,
) {
    /**
     * A new track starts unfinished, with no reset pending and a zero play-time offset.
     */
    var isFinished = false
    var pendingReset = false
    var playTimeOffset = 0L

    /** The values of a track over its play time. */
    interface Animation {
        /**
         * valueAt and isFinishedAt take play time in nanoseconds, the unit of startTimeNanos.
         */
        val targetValue: Any?
        fun valueAt(playTimeNanos: Long): Any?
        fun isFinishedAt(playTimeNanos: Long): Boolean
    }
}

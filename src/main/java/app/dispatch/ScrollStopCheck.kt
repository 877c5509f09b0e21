package app.dispatch

/** Tells whether a scroll animation is done at the given accumulated position. */
fun interface ScrollStopCheck {
    /**
     * Position is the accumulated scroll, not the latest delta.
     */
    operator fun invoke(position: Float): Boolean
}

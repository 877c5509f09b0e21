package app.dispatch

/** Scrolls a [ScrollReceiver] by a delta and returns how much of it was consumed. */
fun interface ScrollCoordinator {
    /**
     * Returns the part of delta that was consumed, in the same units.
     */
    fun scrollBy(receiver: ScrollReceiver, delta: Float): Float
}

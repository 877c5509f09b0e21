package app.dispatch

/** Scrolls by a delta in pixels and returns how much of it was consumed. */
fun interface ScrollDeltaConsumer {
    /**
     * A return smaller than delta means the rest was left unconsumed.
     */
    fun scrollBy(delta: Float): Float
}

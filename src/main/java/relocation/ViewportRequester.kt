package relocation

/** Scrolls its containers so that a request is in view. */
fun interface ViewportRequester {
    /**
     * Suspending, so it can only be called from a coroutine.
     */
    suspend fun bringIntoView(request: ViewportRequest)
}

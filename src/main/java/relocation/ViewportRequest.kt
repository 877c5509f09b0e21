package relocation

/** What a [ViewportRequester] is asked to bring into view. */
interface ViewportRequest

/*
 * Runs as a suspending block on a coroutine scope and, when invoked, returns once the requester
 * has handled the stored request.
 */
package jobs

import kotlinx.coroutines.CoroutineScope
import relocation.ViewportRequest
import relocation.ViewportRequester
import kotlin.coroutines.Continuation

/** Brings [request] into view through [requester]. */
class BringIntoViewJob(
    private val requester: ViewportRequester,
    private val request: ViewportRequest,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        requester.bringIntoView(request)
    }
}

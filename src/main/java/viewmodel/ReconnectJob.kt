/*
 * When run, selects again whatever channel id the view model holds at that moment; a null or
 * unknown id leaves it as it is.
 */
package viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Selects the current channel again. */
class ReconnectJob(
    private val viewModel: PlayerScreenViewModel,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.channelRepository.findChannel(viewModel.currentChannelId)?.let(viewModel::selectChannel)
    }
}

/*
 * When run, looks the channel id up among the stations and then the schedule and makes the match
 * current in the view model; an unknown id changes nothing.
 */
package viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Plays a channel: selects the channel with that id. */
class PlayChannelJob(
    isLive: Boolean,
    private val viewModel: PlayerScreenViewModel,
    private val channelId: String,
    guide: ChannelGuideState,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.channelRepository.findChannel(channelId)?.let(viewModel::selectChannel)
    }
}

package viewmodel

import content.Channel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Looks the group's video ids up in the repository and writes the videos found into that group of the guide. */
open class LoadGroupJob(
    private val viewModel: PlayerScreenViewModel,
    private val videoIds: List<String>,
    guide: ChannelGuideState,
    stream: List<Channel>,
    private val groupKey: String,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Ids that are not found are dropped; the rest keep the order of videoIds.
        val videos = videoIds.mapNotNull(viewModel.channelRepository::findChannel)
        // Without a loaded guide, nothing is written.
        val guide = viewModel.uiState.value as? ChannelGuideState ?: return
        // Replaces the group or adds it. Other groups and all selections stay.
        viewModel.uiState.value = guide.copy(schedule = guide.schedule + (groupKey to videos))
    }
}

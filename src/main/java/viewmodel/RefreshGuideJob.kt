package viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the stations and the schedule from the repository into the guide, keeping its selections. */
class RefreshGuideJob(
    private val viewModel: PlayerScreenViewModel,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.channelRepository
        // Without a loaded guide, starts from an empty one with no selections.
        val guide = viewModel.uiState.value as? ChannelGuideState ?: ChannelGuideState(emptyList(), emptyMap())
        // Copy keeps the selected station, channel and group.
        viewModel.uiState.value = guide.copy(stations = repository.stations, schedule = repository.schedule)
    }
}

/*
 * When run, makes the given station the view model's current channel directly, with no lookup;
 * only the view model and the station are stored.
 */
package viewmodel

import content.Channel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Tunes to a station: selects it. */
class TuneStationJob(
    isLive: Boolean,
    private val viewModel: PlayerScreenViewModel,
    stationId: String,
    guide: ChannelGuideState,
    private val station: Channel,
    playbackId: String?,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectChannel(station)
    }
}

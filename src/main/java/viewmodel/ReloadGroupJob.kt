package viewmodel

import content.Channel
import kotlin.coroutines.Continuation

/** Reloads a group of the guide the way [LoadGroupJob] loads it. */
class ReloadGroupJob(
    viewModel: PlayerScreenViewModel,
    videoIds: List<String>,
    guide: ChannelGuideState,
    stream: List<Channel>,
    groupKey: String,
    continuation: Continuation<Unit>?,
) : LoadGroupJob(viewModel, videoIds, guide, stream, groupKey, continuation)

package viewmodel

import content.Channel

/** The loaded channel guide and what is selected in it. */
data class ChannelGuideState(
    val stations: List<Channel>,
    val schedule: Map<String, List<Channel>>,
    val selectedStation: String? = null,
    val selectedChannel: String? = null,
    val selectedGroup: String? = null,
)

package content

/** A channel, a station or a video of the guide. */
data class Channel(
    val id: String,
    val title: String,
    val streamUrl: String,
    val isLive: Boolean,
    val playbackId: String?,
)

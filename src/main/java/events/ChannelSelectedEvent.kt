package events

/** A channel was selected. */
data class ChannelSelectedEvent(val id: String, val title: String, val streamUrl: String)

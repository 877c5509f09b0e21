package actions

/** Selects a channel. */
data class SelectChannelAction(val channelId: String) : PlayerAction

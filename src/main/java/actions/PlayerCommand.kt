package actions

/** A player action that carries no value. */
enum class PlayerCommand : PlayerAction { Dismiss, Refresh, Reconnect }

package actions

/** Opens a group of the schedule. */
data class OpenGroupAction(val groupKey: String) : PlayerAction

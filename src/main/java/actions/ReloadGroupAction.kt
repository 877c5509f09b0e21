package actions

/** Reloads a group of the schedule. */
data class ReloadGroupAction(val groupKey: String) : PlayerAction

package actions

/** Tracks a label. */
data class TrackLabelAction(val label: String) : PlayerAction

package events

/** An action was taken under a label. */
data class ActionLabelEvent(val label: String)

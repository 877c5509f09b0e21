package actions

/** Selects a station. */
data class SelectStationAction(val stationId: String) : PlayerAction

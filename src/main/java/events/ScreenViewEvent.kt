package events

/** A screen was viewed. */
data class ScreenViewEvent(val screen: String)

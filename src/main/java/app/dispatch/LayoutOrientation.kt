package app.dispatch

/** The main axis of a layout. */
enum class LayoutOrientation { Horizontal, Vertical }

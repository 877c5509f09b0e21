package composable

/** The body of a screen or a row, under its group key. */
class ComposableBlock(val key: Int, val content: Any, val tracked: Boolean)

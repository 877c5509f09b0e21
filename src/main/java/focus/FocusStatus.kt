package focus

/** Whether an element is focused. */
class FocusStatus(val isFocused: Boolean)

package focus

/** A handle on the focus of one element. */
class FocusHandle(var hasFocus: Boolean = false) {
    companion object {
        /** Takes the focus off [handle]. */
        @JvmStatic
        fun clearFocus(handle: FocusHandle) {
            // Only clears the flag, so clearing an unfocused handle changes nothing.
            handle.hasFocus = false
        }
    }
}

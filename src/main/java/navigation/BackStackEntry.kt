package navigation

/** An entry of a back stack. */
interface BackStackEntry

package app.dispatch

/** The target that a [ScrollCoordinator] scrolls. */
interface ScrollReceiver

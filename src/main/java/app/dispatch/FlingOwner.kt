package app.dispatch

/** The owner of a running fling. */
interface FlingOwner

// Stand-in for the Amplitude Android SDK (no jar of it is served here): keeps the ids it is
// built with and the events it is handed.
package com.amplitude.android

import java.util.concurrent.atomic.AtomicLong

class Amplitude(deviceId: Any?, sessionId: Long) {
    /** The identity store; `c` is the device id. */
    val b = Store(deviceId)

    /** The session timeline, typed as widely as the SDK types it. */
    val g: Any = Timeline(sessionId)
    val tracked = ArrayList<Any>()

    fun track(event: Any) {
        tracked.add(event)
    }
}

class Store(val c: Any?)

/** The session timeline; [f] holds the session id. */
class Timeline(sessionId: Long) {
    val f = AtomicLong(sessionId)
}

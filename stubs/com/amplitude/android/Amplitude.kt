// Stand-in for the Amplitude Android SDK (no jar of it is served here): keeps the ids it is
// built with and the events it is handed.
package com.amplitude.android

class Amplitude(deviceId: String?, sessionId: Long) {
    /** The identity store. */
    val store = State(deviceId)

    /** The session timeline, typed as widely as the SDK types it. */
    val timeline: Any = Timeline(sessionId)
    val tracked = ArrayList<Any>()

    /**
     * This only records the event and nothing is sent, unlike the SDK, which uploads tracked
     * events.
     */
    fun track(event: Any) {
        tracked.add(event)
    }
}

class State(val deviceId: String?)

/** The session timeline. */
class Timeline(val sessionId: Long)

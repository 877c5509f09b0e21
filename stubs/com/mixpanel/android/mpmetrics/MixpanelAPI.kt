// Stand-in for the Mixpanel Android SDK (no jar of it is served here): keeps the ids it is
// built with and the events it is handed.
package com.mixpanel.android.mpmetrics

class MixpanelAPI(private val deviceId: String?, val g: PersistentIdentity) {
    val tracked = ArrayList<Any>()

    /** The device id. */
    fun e(): String? = deviceId

    fun track(event: Any) {
        tracked.add(event)
    }
}

/** The identity store; [b] is the distinct id. */
class PersistentIdentity(private val distinctId: String?) {
    fun b(): String? = distinctId
}

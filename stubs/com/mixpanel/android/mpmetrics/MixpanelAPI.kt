// Stand-in for the Mixpanel Android SDK (no jar of it is served here): keeps the ids it is
// built with and the events it is handed.
package com.mixpanel.android.mpmetrics

/** [anonymousId] is the device id. */
class MixpanelAPI(val anonymousId: String?, val distinctId: String?) {
    val tracked = ArrayList<Any>()

    /**
     * This only records the event. The SDK would queue it for sending.
     */
    fun track(event: Any) {
        tracked.add(event)
    }
}

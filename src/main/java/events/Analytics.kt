package events

import amplitude.AmplitudeManager
import mixpanel.MixpanelManager

/** Hands each event to Mixpanel and Amplitude. */
class Analytics(private val mixpanelManager: MixpanelManager, private val amplitudeManager: AmplitudeManager) {
    /**
     * A missing SDK instance is skipped, and the other one still gets the event.
     */
    fun track(event: Any) {
        mixpanelManager.mixpanel?.track(event)
        amplitudeManager.amplitude?.track(event)
    }
}

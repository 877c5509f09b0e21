package mixpanel

import com.mixpanel.android.mpmetrics.MixpanelAPI

/** Holds the Mixpanel SDK instance, if there is one, and the Mixpanel session id. */
class MixpanelManager(val mixpanel: MixpanelAPI?, private val session: Long?) {
    /**
     * Null when the manager was built without a session id.
     */
    fun sessionId(): Long? = session
}

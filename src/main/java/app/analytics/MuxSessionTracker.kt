package app.analytics

import amplitude.AmplitudeManager
import com.amplitude.android.Timeline
import com.mux.stats.sdk.core.model.CustomData
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.muxstats.theoplayer.MuxStatsSDKTHEOPlayer
import mixpanel.MixpanelManager
import java.lang.ref.WeakReference

/**
 * Holds Mux player session state and exposes builder methods for the Mux
 * customer data of a video session.
 */
class MuxSessionTracker(
    private val envKey: String,
    private val mixpanelManager: MixpanelManager,
    private val amplitudeManager: AmplitudeManager,
) {

    var player: MuxStatsSDKTHEOPlayer? = null
    var customData: CustomData? = null
    var videoMetadata: MuxVideoMetadata? = null

    /** Weak reference to the player. */
    var playerRef: WeakReference<MuxStatsSDKTHEOPlayer>? = null

    /**
     * Serialises Mixpanel + Amplitude device/session IDs into a JSON string.
     *
     * Ids that are missing (null) or not positive are left out; returns null
     * when nothing was added.
     */
    fun buildSessionJson(): String? {
        val mixpanel = mixpanelManager.mixpanel
        val mixpanelDeviceId = mixpanel?.anonymousId
        val mixpanelDistinctId = mixpanel?.distinctId
        val mixpanelSessionId = mixpanelManager.sessionId()

        val amplitude = amplitudeManager.amplitude
        val amplitudeDeviceId = amplitude?.store?.deviceId
        val amplitudeSessionId = amplitude?.let { (it.timeline as Timeline).sessionId } ?: -1L

        val json = org.json.JSONObject()
        mixpanelDeviceId?.let { json.put("mixpanel_device_id", it) }
        mixpanelDistinctId?.let { json.put("mixpanel_distinct_id", it) }
        if (mixpanelSessionId != null && mixpanelSessionId > 0L) json.put("session_id", mixpanelSessionId)
        amplitudeDeviceId?.let { json.put("amplitude_device_id", it) }
        // A missing Amplitude instance yields the -1L fallback, so this check also covers that
        // case; a zero id is left out as well.
        if (amplitudeSessionId > 0L) json.put("amplitude_session_id", amplitudeSessionId)

        return if (json.length() > 0) json.toString() else null
    }

    /**
     * Builds [CustomerPlayerData] for [MuxStatsSDKTHEOPlayer] initialisation.
     */
    fun buildPlayerData(metadata: MuxVideoMetadata): CustomerPlayerData =
        CustomerPlayerData().apply {
            environmentKey = envKey
            playerName = metadata.playerName
            // Fixed string, reported the same for every session regardless of metadata.
            playerVersion = "2.0.14"
            // Assigned only when present, so a null sub-property leaves the CustomerPlayerData
            // default in place.
            metadata.subPropertyId?.let { subPropertyId = it }
            viewerUserId = metadata.viewerUserId
        }

    companion object {
        /**
         * Builds [CustomerVideoData] for [MuxStatsSDKTHEOPlayer.videoChangeWithCustomerData].
         */
        @JvmStatic
        fun buildVideoData(metadata: MuxVideoMetadata): CustomerVideoData =
            CustomerVideoData().apply {
                videoId = metadata.videoId
                videoTitle = metadata.videoTitle
                // Any non-VOD metadata, watch party included, is reported as "live".
                videoStreamType = if (metadata.isVod) "on_demand" else "live"
            }
    }
}

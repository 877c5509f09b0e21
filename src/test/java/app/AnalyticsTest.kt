/*
 * Checks what the session tracker builds from the analytics managers and video metadata: the
 * session JSON with each SDK's ids, and the player and video data taken from the metadata.
 */
package app

import amplitude.AmplitudeManager
import app.analytics.MuxSessionTracker
import app.analytics.MuxVideoMetadata
import com.amplitude.android.Amplitude
import com.mixpanel.android.mpmetrics.MixpanelAPI
import mixpanel.MixpanelManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * Every tracker gets the same environment key, so only the SDK instances and the session id
     * vary between cases.
     */
    private fun tracker(mixpanel: MixpanelAPI?, sessionId: Long?, amplitude: Amplitude?) =
        MuxSessionTracker("env-key", MixpanelManager(mixpanel, sessionId), AmplitudeManager(amplitude))

    /**
     * Fixed metadata in which only the on-demand flag varies.
     */
    private fun metadata(isVod: Boolean) =
        MuxVideoMetadata("v1", "Opening day", "tv", null, "user-1", false, true, null, null, null, null, isVod)

    @Test
    fun sessionJsonHoldsEveryId() {
        val json = JSONObject(
            tracker(MixpanelAPI("m-device", "m-user"), 7L, Amplitude("a-device", 9L))
                .buildSessionJson()!!,
        )
        // Both Mixpanel ids, the session id and both Amplitude ids are copied under their own
        // keys.
        assertEquals("m-device", json.getString("mixpanel_device_id"))
        assertEquals("m-user", json.getString("mixpanel_distinct_id"))
        assertEquals(7L, json.getLong("session_id"))
        assertEquals("a-device", json.getString("amplitude_device_id"))
        assertEquals(9L, json.getLong("amplitude_session_id"))
    }

    @Test
    fun sessionJsonLeavesOutMissingAndNonPositiveIds() {
        val json = JSONObject(
            tracker(MixpanelAPI(null, null), 0L, Amplitude("a-device", 0L)).buildSessionJson()!!,
        )
        // Null Mixpanel ids and session ids of 0 are left out, so only the Amplitude device id
        // remains.
        assertEquals(listOf("amplitude_device_id"), json.keys().asSequence().toList())
        // With no SDK at all there is no JSON, rather than an empty object.
        assertNull(tracker(null, null, null).buildSessionJson())
    }

    @Test
    fun playerAndVideoDataComeFromTheMetadata() {
        val player = tracker(null, null, null).buildPlayerData(metadata(true))
        assertEquals(
            listOf("env-key", "tv", "2.0.14", null, "user-1"),
            listOf(player.environmentKey, player.playerName, player.playerVersion, player.subPropertyId, player.viewerUserId),
        )
        val vod = MuxSessionTracker.buildVideoData(metadata(true))
        // An on-demand video reports the stream type on_demand; any other is live.
        assertEquals(listOf("v1", "Opening day", "on_demand"), listOf(vod.videoId, vod.videoTitle, vod.videoStreamType))
        assertEquals("live", MuxSessionTracker.buildVideoData(metadata(false)).videoStreamType)
    }
}

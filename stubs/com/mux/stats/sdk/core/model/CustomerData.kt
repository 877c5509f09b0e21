// Stand-in for the Mux Data SDK's customer data models (no jar of them is served here).
package com.mux.stats.sdk.core.model

class CustomData

class CustomerPlayerData {
    var environmentKey: String? = null
    var playerName: String? = null
    var playerVersion: String? = null
    var subPropertyId: String? = null
    var viewerUserId: String? = null
}

class CustomerVideoData {
    var videoId: String? = null
    var videoTitle: String? = null
    var videoStreamType: String? = null
}

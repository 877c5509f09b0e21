package app.analytics

/**
 * All contextual information required to initialise a Mux session for a single
 * video play action.
 */
data class MuxVideoMetadata(
    val videoId: String,
    val videoTitle: String,
    val playerName: String?,
    val subPropertyId: String?,
    val viewerUserId: String?,
    val isWatchParty: Boolean,
    val isUserLoggedIn: Boolean,
    val mvIndex: String?,
    val mvConfig: String?,
    val homeTeamId: String?,
    val referralCode: String?,
    val isVod: Boolean,
)

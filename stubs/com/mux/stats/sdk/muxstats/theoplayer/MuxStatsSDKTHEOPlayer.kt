// Stand-in for the Mux Data SDK's THEOplayer integration (no jar of it is served here).
package com.mux.stats.sdk.muxstats.theoplayer

class MuxStatsSDKTHEOPlayer

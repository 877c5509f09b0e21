// Stand-in for THEOplayer's text track type (no jar of it is served here).
package com.theoplayer.android.api.player.track.texttrack

interface TextTrack

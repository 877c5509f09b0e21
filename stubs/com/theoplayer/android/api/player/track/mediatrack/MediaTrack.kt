// Stand-in for THEOplayer's media track type (no jar of it is served here).
package com.theoplayer.android.api.player.track.mediatrack

interface MediaTrack<T>

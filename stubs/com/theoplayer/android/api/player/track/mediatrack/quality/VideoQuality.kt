// Stand-in for THEOplayer's video quality type (no jar of it is served here).
package com.theoplayer.android.api.player.track.mediatrack.quality

interface VideoQuality

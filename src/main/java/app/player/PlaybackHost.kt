package app.player

/** A screen or component that a player's play listener tells when playback has stopped. */
interface PlaybackHost {
    fun onPlaybackStopped()
}

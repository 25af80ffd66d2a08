package androidx.media3.ui

/**
 * Track list of the player controls' settings popup; [f] says which list:
 * 0 audio tracks, 1 text tracks. [e] and [g] are the control view that owns the list.
 */
class TrackSelectionList(val g: PlayerControlsView, val f: Int) {
    val e: PlayerControlsView get() = g
}

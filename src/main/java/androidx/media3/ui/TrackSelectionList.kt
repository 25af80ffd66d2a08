package androidx.media3.ui

/**
 * Track list of the player controls' settings popup; [listKind] says which list:
 * 0 audio tracks, 1 text tracks. [controls] is the control view that owns the list.
 */
class TrackSelectionList(val controls: PlayerControlsView, val listKind: Int)

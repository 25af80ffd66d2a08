package androidx.media3.ui

import androidx.media3.common.Tracks

/**
 * One selectable track of the player controls' track lists: the track group
 * [trackGroup], the index [trackIndex] of the track inside it and the name [trackName] shown for it.
 */
class TrackListItem(val trackGroup: Tracks.Group, val trackIndex: Int, val trackName: String)

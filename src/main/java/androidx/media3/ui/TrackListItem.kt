package androidx.media3.ui

import androidx.media3.common.Tracks

/**
 * One selectable track of the player controls' track lists: the track group
 * [a], the index [b] of the track inside it and the name [c] shown for it.
 */
class TrackListItem(val a: Tracks.Group, val b: Int, val c: String)

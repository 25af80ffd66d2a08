package androidx.media3.exoplayer.trackselection

import androidx.media3.common.TrackGroup

/**
 * One track of a group offered for selection, with what the selection weighs it by: the renderer
 * and position, the selector's [parameters], the renderer's [trackSupport] flags, and the
 * languages it is matched against (the selector's own form of this is private to media3).
 */
class TrackSelectionCandidate(
    val rendererIndex: Int,
    val trackGroup: TrackGroup,
    val trackIndex: Int,
    val parameters: DefaultTrackSelector.Parameters,
    val trackSupport: Int,
    val selectedAudioLanguage: String?,
    val preferredTextLanguage: String?,
) {
    /** The format of this track. */
    val format = trackGroup.getFormat(trackIndex)
}

package androidx.media3.extractor.text.webvtt

import android.text.SpannedString
import androidx.media3.common.text.Cue

/**
 * The WebVTT cue parsing the app's MP4-wrapped WebVTT parser needs; the library keeps these two
 * calls to its own package.
 */
object WebvttCues {
    /** A cue builder set up from a cue's settings line ("align:start line:10%" ...). */
    fun cueSettings(settings: String): Cue.Builder = WebvttCueParser.parseCueSettingsList(settings)

    /** The styled text of a cue payload; [id] is the cue's id, or null. */
    fun cueText(id: String?, markup: String, styles: List<WebvttCssStyle>): SpannedString =
        WebvttCueParser.parseCueText(id, markup, styles)
}

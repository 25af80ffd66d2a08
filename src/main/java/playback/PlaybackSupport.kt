package playback

import android.media.MediaCodecList
import android.media.MediaFormat

/**
 * Whether this device can decode the mp4 (H.264) effects at all: an effect player needs a decoder
 * for the video track before any mode is tried.
 */
object PlaybackSupport {

    @JvmStatic
    fun isBaseSupported(): Boolean {
        return try {
            MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { info ->
                !info.isEncoder && info.supportedTypes.any { it.equals(MediaFormat.MIMETYPE_VIDEO_AVC, ignoreCase = true) }
            }
        } catch (e: Exception) {
            false
        }
    }
}

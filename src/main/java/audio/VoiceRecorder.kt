package audio

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import com.tencent.qcloud.tim.uikit.component.AudioPlayer

/**
 * The one voice recorder and player of the chat screens: [mediaRecorder] records a voice message
 * to [path], [callback] hears how a recording ended, and [player] plays a voice message back.
 * Timeouts of a recording are posted on [handler].
 */
class VoiceRecorder private constructor() {

    val handler = Handler(Looper.getMainLooper())

    var mediaRecorder: MediaRecorder? = null

    /** Told once how a recording ended ([AudioPlayer.Callback.q]: true when it finished). */
    var callback: AudioPlayer.Callback? = null

    /** The file of the last recording; null before the first one. */
    var path: String? = null

    var player: MediaPlayer? = null

    /** Stops and releases the player, if one is playing. */
    fun stopPlayback() {
        val current = player ?: return
        player = null
        try {
            current.stop()
        } catch (e: IllegalStateException) {
            // not started yet: releasing is enough
        }
        current.release()
    }

    companion object {

        /** Recordings measured shorter than this (milliseconds) count as empty. */
        const val minDuration = 500

        /** Added to a measured duration (milliseconds): the player reports slightly less than was recorded. */
        const val durationOffset = 200

        @JvmStatic
        val instance = VoiceRecorder()
    }
}

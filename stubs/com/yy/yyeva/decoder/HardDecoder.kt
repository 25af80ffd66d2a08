// Stand-in for YYEVA (com.yy.yyeva), which is not served here: the hardware decoder of a player.
// No video is decoded; it only holds the state its release task clears.
package com.yy.yyeva.decoder

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaExtractor
import com.yy.yyeva.EvaAnimPlayer
import com.yy.yyeva.util.SpeedControlUtil

class HardDecoder(val player: EvaAnimPlayer) {
    var surfaceTexture: SurfaceTexture? = null
    val speedControl: Lazy<SpeedControlUtil> = lazy { SpeedControlUtil() }
    var isRunning = false

    /** Set when the decoder is to be destroyed once its current play is released. */
    var needDestroy = false

    /** Whether a play is running, as the player's listeners hear it. */
    var playing = false
        private set

    fun notifyPlaying(playing: Boolean) {
        this.playing = playing
    }

    /**
     * Decodes the extractor's video track through codec (startDecode). The stand-in decodes no
     * video, so the play ends at once and both are released.
     */
    fun startDecode(codec: MediaCodec, extractor: MediaExtractor?) {
        release(codec, extractor)
    }

    /** A failed play (onFailed): it stops and the listeners hear it is no longer playing. */
    fun onFailed(errorType: Int, errorMsg: String?) {
        isRunning = false
        notifyPlaying(false)
    }

    /** Stops and frees the codec and the extractor of a play (release). */
    fun release(codec: MediaCodec?, extractor: MediaExtractor?) {
        try {
            codec?.stop()
            codec?.release()
            extractor?.release()
        } catch (e: Throwable) {
            // a codec that never started cannot stop; it is freed all the same
        }
        isRunning = false
        notifyPlaying(false)
    }

    fun destroy() {
        isRunning = false
        surfaceTexture?.release()
        surfaceTexture = null
    }
}

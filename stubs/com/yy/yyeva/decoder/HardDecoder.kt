// Stand-in for YYEVA (com.yy.yyeva), which is not served here: the hardware decoder of a player.
// No video is decoded; it only holds the state its release task clears.
package com.yy.yyeva.decoder

import android.graphics.SurfaceTexture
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

    fun destroy() {
        isRunning = false
        surfaceTexture?.release()
        surfaceTexture = null
    }
}

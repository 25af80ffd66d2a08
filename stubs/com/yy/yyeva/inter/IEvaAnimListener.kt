// Stand-in for YYEVA (com.yy.yyeva), the alpha-video animation player, which is not served here:
// the playback listener.
package com.yy.yyeva.inter

import com.yy.yyeva.EvaAnimConfig

interface IEvaAnimListener {
    /** Called when the configuration is read; false stops playback (onVideoConfigReady). */
    fun P(config: EvaAnimConfig): Boolean = true

    /** Called when playback ends (onVideoComplete). */
    fun O(lastFrame: Boolean) {}

    /** Called for each rendered frame (onVideoRender). */
    fun w(frameIndex: Int, config: EvaAnimConfig?) {}

    /** Called when playback starts (onVideoStart). */
    fun A() {}

    /** Called when playback starts over (onVideoRestart). */
    fun n() {}

    /** Called when the player is torn down (onVideoDestroy). */
    fun s() {}

    /** Called when playback fails (onFailed). */
    fun d(errorType: Int, errorMsg: String?) {}
}

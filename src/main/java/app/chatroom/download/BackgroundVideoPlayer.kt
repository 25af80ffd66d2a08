package app.chatroom.download

import coroutines.CoroutineLauncher
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.common.util.Assertions
import androidx.media3.exoplayer.H_2
import androidx.media3.exoplayer.t_2
import androidx.media3.ui.PlayerView
import app.dispatch.DeleteUserGameCallback
import app.log.LogUtil
import app.support.AppUtils

class BackgroundVideoPlayer(
    val context: Context,
    val lifecycleScope: LifecycleCoroutineScope
) {
    val tag = BackgroundVideoPlayer::class.java.simpleName

    var player: H_2? = null
    var playerView: PlayerView? = null
    var initialized = false
    var downloading = false
    var listener: DeleteUserGameCallback? = null

    fun attachPlayerView(playerView: PlayerView) {
        this.playerView = playerView
        // The player is built only on the first attach; release() clears it, so the next attach
        // builds a new one.
        if (player == null) {
            val builder = t_2(context)
            Assertions.checkState(!builder.w)
            builder.k = true
            Assertions.checkState(!builder.w)
            // Marks the builder as used before handing it to the player
            builder.w = true
            player = H_2(builder)
        }
        // Listeners go on once per player; release() resets this flag, so a rebuilt player gets
        // them again and a repeated attach adds no duplicates.
        if (!initialized) {
            player?.addListener(PlayerStateListener(this, playerView))
            player?.s?.l(PlaybackAnalyticsListener())
            initialized = true
        }
        // The view is rebound on every call, even when the player already existed.
        playerView.setPlayer(player)
    }

    fun release() {
        player?.M0()
        player = null
        playerView?.player = null
        playerView = null
        initialized = false
        downloading = false
        listener = null
    }

    fun startLoopPlay(videoUrl: String) {
        if (player == null || playerView == null) {
            LogUtil.logError(tag, "startLoopPlay called before init()")
            return
        }
        // A repeat call while a load is under way returns without starting a second task.
        if (downloading) {
            LogUtil.debug(tag, "Already downloading: $videoUrl")
            return
        }
        // Set before launching, so a call made before the task runs is rejected.
        downloading = true
        val mediaPath = AppUtils.buildMediaPath(9, videoUrl)
        CoroutineLauncher.launch(lifecycleScope, null, null, LoopPlayTask(this, videoUrl, mediaPath, null), 3)
    }

}

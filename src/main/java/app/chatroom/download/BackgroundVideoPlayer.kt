/*
 * Drives one ExoPlayer that plays a background video in a PlayerView. attachPlayerView must run
 * first: it builds the player on first use, registers the state and analytics listeners once, and
 * binds the view. startLoopPlay then derives a media path from the URL and launches
 * ReloadDownloadTask in the lifecycle scope, handing it this instance. release frees the player
 * and resets every field, so attachPlayerView can start over.
 */
package app.chatroom.download

import coroutines.CoroutineLauncher
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.dispatch.DeleteUserGameCallback
import app.log.LogUtil
import app.support.AppUtils

class BackgroundVideoPlayer(
    val context: Context,
    val lifecycleScope: LifecycleCoroutineScope
) {
    val tag = BackgroundVideoPlayer::class.java.simpleName

    var player: ExoPlayer? = null
    var playerView: PlayerView? = null
    /**
     * Keeps repeated attach calls on the same player from adding the listeners twice; release
     * clears it together with the player.
     */
    var initialized = false
    var downloading = false
    var listener: DeleteUserGameCallback? = null

    fun attachPlayerView(playerView: PlayerView) {
        this.playerView = playerView
        if (player == null) {
            // The builder may be used only once.
            player = ExoPlayer.Builder(context)
                .setHandleAudioBecomingNoisy(true)
                .build()
        }
        if (!initialized) {
            player?.addListener(PlayerStateListener(this, playerView))
            player?.addAnalyticsListener(PlaybackAnalyticsListener())
            initialized = true
        }
        playerView.setPlayer(player)
    }

    fun release() {
        player?.release()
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
        // The flag is set before the task is launched, so while it stays true, later calls return
        // without launching another download.
        if (downloading) {
            LogUtil.debug(tag, "Already downloading: $videoUrl")
            return
        }
        downloading = true
        val mediaPath = AppUtils.buildMediaPath(9, videoUrl)
        CoroutineLauncher.launch(lifecycleScope) { ReloadDownloadTask(this@BackgroundVideoPlayer, videoUrl, mediaPath).run() }
    }

}

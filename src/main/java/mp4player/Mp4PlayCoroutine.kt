/*
 * Starts a downloaded video in the dialog. On first use it builds a VgoMediaPlayer over the
 * binding's player and animation views and routes the player's stop event to stopPlayback. It
 * plays only when the player reports ready for the dialog's playback mode.
 */
package mp4player

import app.binding2.VideoPlayerBinding
import app.media.effect.AnimMode
import app.media.effect.MediaCache
import app.media.effect.VgoMediaPlayer
import app.media.layout.VideoLayoutAdapter
import app.util2.AppUtils
import com.telvilia.appbase.module.media.ExoPlayerManager

fun Mp4DialogFragment.playMp4(binding: VideoPlayerBinding, playerUrl: String) {
    hideLoading()
    // The player is built only while the field is empty; later calls reuse the stored instance.
    if (player == null) {
        player = VgoMediaPlayer(
            MediaCache.getEffectCache(),
            binding.playerView,
            binding.animView,
            AnimMode.YYEVA
        ).apply {
            setScaleType2(VideoLayoutAdapter())
        }
        player?.setPlayListener(object : ExoPlayerManager.OnPlayListener {
            override fun onPrepared() {}
            override fun onPause() {}
            override fun onResume() {}
            override fun onStop() = stopPlayback()
        })
    }

    val mp4Player = player
    if (mp4Player != null && mp4Player.isPlaybackReady(playbackType)) {
        mp4Player.play(
            playerUrl,
            playbackType
        )
    } else {
        // When the player is not ready, a toast is posted and the whole cleanup runs, which also
        // dismisses the dialog if it is shown.
        AppUtils.postShortToastRes(2131888440)
        stopPlayback()
    }
}

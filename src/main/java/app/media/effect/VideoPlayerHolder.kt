package app.media.effect

import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.common.c_2
import androidx.media3.common.util.Assertions
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.H_2
import androidx.media3.exoplayer.J_2
import androidx.media3.exoplayer.l
import androidx.media3.exoplayer.r_2
import androidx.media3.exoplayer.source.p_2
import androidx.media3.exoplayer.t_2
import androidx.media3.exoplayer.upstream.d_2
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.util2.AppUtils
import app.log.LogUtil
import com.telvilia.appbase.module.media.ExoPlayerManager.OnPlayListener

private const val TAG = "VgoMedia"

/**
 * Owns one player bound to one view; playback reads through the given cache.
 */
class VideoPlayerHolder(val cache: SimpleCache, val playerView: PlayerView) {
    val player: H_2
    var currentItem: VideoItem? = null
    var playListener: OnPlayListener? = null
    /**
     * Saved so resetLayout can restore the height after fixed-width resizing.
     */
    val originalHeight: Int = playerView.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
    val fixedWidth: Boolean = playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
    /**
     * Mode 0 is posted on the first buffering, mode 1 on later ones.
     */
    val resizeRunnable = PlaybackTimeoutTask(this, 0)
    val retryRunnable = PlaybackTimeoutTask(this, 1)
    val tag: String = this::class.java.simpleName
    var resized = false
    var retryOnBuffering = false

    /**
     * These checks throw unless every playback-start buffer is at most the min buffer and the min
     * is at most the max buffer.
     */
    init {
        // Buffer durations: min 200 ms, max 800 ms, 150 ms before (re)starting playback.
        l.k(150, "bufferForPlaybackMs", "0", 0)
        l.k(150, "bufferForPlaybackAfterRebufferMs", "0", 0)
        l.k(200, "minBufferMs", "bufferForPlaybackMs", 150)
        l.k(200, "minBufferMs", "bufferForPlaybackAfterRebufferMs", 150)
        l.k(800, "maxBufferMs", "minBufferMs", 200)

        val allocator = d_2()
        // Buffer values passed in order 200, 800, 150, 150 must match the checks above.
        val loadControl = l(allocator, 200, 800, 150, 150, true)
        val builder = t_2(AppUtils.appContext)
        // The builder may be used only once; each setter is guarded and w marks it used before the
        // player is built.
        Assertions.checkState(!builder.w)
        builder.f = r_2(0, loadControl)
        val dataSourceFactory = MediaCache.createCacheDataSourceFactory(cache)
        val mediaSourceFactory = p_2(dataSourceFactory)
        Assertions.checkState(!builder.w)
        builder.d = r_2(1, mediaSourceFactory)
        Assertions.checkState(!builder.w)
        builder.w = true

        val exoPlayer = H_2(builder)
        exoPlayer.C(Player.REPEAT_MODE_OFF)
        exoPlayer.R0(true)
        val attrs = c_2(2, 13)
        exoPlayer.Z0()
        val released = exoPlayer.D0
        val exoListeners = exoPlayer.m
        // Audio attributes are applied only while the player is not released.
        if (!released) {
            if (exoPlayer.w0 != attrs) {
                exoPlayer.w0 = attrs
                exoPlayer.O0(1, 3, attrs)
                exoListeners.c(Player.EVENT_AUDIO_ATTRIBUTES_CHANGED, J_2(2, attrs))
            }
            val currentAttrs = exoPlayer.w0
            exoPlayer.l.h.c(31, 0, currentAttrs).b()
            exoListeners.b()
        }

        player = exoPlayer
        playerView.setPlayer(exoPlayer)
        // Events from this player reach PlayerEventListener only after this registration.
        exoListeners.a(PlayerEventListener(this))
    }

    fun abandonCurrent() {
        LogUtil.info(TAG, "[$tag] abandonCurrent.")
        player.T0()
        // The abandoned item keeps downloading to the cache with no listener.
        currentItem?.let { MediaCache.cacheMedia(cache, it.url, it.id, null) }
        onPlayEnded()
    }

    fun onPlayEnded() {
        LogUtil.info(TAG, "[$tag] onPlayEnded.")
        currentItem = null
    }

    fun resetLayout() {
        val content = playerView
        val lp = content.layoutParams
        if (lp != null) {
            lp.height = originalHeight
            content.layoutParams = lp
            resized = false
            content.requestLayout()
        }
        content.alpha = 1f
    }

    fun stop() {
        LogUtil.info(TAG, "[$tag] stop.")
        resetLayout()
        // Stop comes before release; after stop the player must not be used again.
        player.T0()
        player.e()
    }
}

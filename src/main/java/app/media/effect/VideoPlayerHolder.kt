package app.media.effect

import android.view.ViewGroup
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.common.Player
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.upstream.DefaultAllocator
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
    val player: ExoPlayer
    var currentItem: VideoItem? = null
    @JvmField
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
     * The load control builder throws unless every playback-start buffer is at most the min buffer
     * and the min is at most the max buffer.
     */
    init {
        // Buffer durations: min 200 ms, max 800 ms, 150 ms before (re)starting playback.
        val allocator = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(allocator)
            .setBufferDurationsMs(200, 800, 150, 150)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        val dataSourceFactory = MediaCache.createCacheDataSourceFactory(cache)
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        // The builder may be used only once.
        val exoPlayer = ExoPlayer.Builder(AppUtils.appContext)
            .setLoadControl(loadControl)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF)
        exoPlayer.setPlayWhenReady(true)
        val attrs = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_ASSISTANCE_SONIFICATION)
            .build()
        // Audio attributes are applied only while the player is not released; no audio focus.
        exoPlayer.setAudioAttributes(attrs, false)

        player = exoPlayer
        playerView.setPlayer(exoPlayer)
        // Events from this player reach PlayerEventListener only after this registration.
        exoPlayer.addListener(PlayerEventListener(this))
    }

    fun abandonCurrent() {
        LogUtil.info(TAG, "[$tag] abandonCurrent.")
        player.stop()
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
        player.stop()
        player.release()
    }

    /** A plain mp4 plays through ExoPlayer on every device. */
    fun isAvailable(): Boolean = true

    fun setPlayListener(listener: OnPlayListener?) {
        playListener = listener
    }

    /**
     * Plays decrypted mp4 bytes: the bytes are read from memory, so nothing is downloaded or
     * cached again.
     */
    fun playDecrypted(url: String, data: ByteArray) {
        LogUtil.info(TAG, "[$tag] playDecrypted, url:$url, size:${data.size}")
        currentItem = VideoItem(MediaCache.extractCacheKey(url), url)
        retryOnBuffering = true
        playerView.visibility = android.view.View.VISIBLE
        val source = ProgressiveMediaSource.Factory(DataSource.Factory { ByteArrayDataSource(data) })
            .createMediaSource(MediaItem.fromUri(url))
        player.setMediaSource(source)
        player.prepare()
        player.play()
    }

    /** Drops the pending timeout tasks and releases the player; the listener stays set. */
    fun release() {
        LogUtil.info(TAG, "[$tag] release.")
        app.threading.HandlerThreads.getMainHandler().removeCallbacks(retryRunnable)
        app.threading.HandlerThreads.getMainHandler().removeCallbacks(resizeRunnable)
        currentItem = null
        player.release()
    }
}

/*
 * Plays a URL through one of two players that share a SimpleCache, chosen by AnimMode. A play
 * tries the in-memory mp4 cache, then the disk cache through an IO-handler task, and otherwise
 * downloads through a DownloadCallback. That callback calls back into cancelDownload, currentUrl
 * and the IO task. currentUrl and activeDownload track the single play in flight, so each new
 * play, stop or release first detaches the previous download's listener. In the binding forms,
 * built by the companion's bind methods, the same fields hold layout views instead, and only
 * getRoot applies.
 */
package app.media.effect

import android.os.Looper
import views.ViewLookup
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import app.config2.DispatchRunnable
import app.media.mp4cache.Mp4Caches
import app.log.LogUtil
import app.media.layout.VideoLayoutAdapter
import app.task.TaskRunner
import app.threading.HandlerThreads
import com.telvilia.appbase.module.media.ExoPlayerManager
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.vgo.module.store.widget.PropPackageBarView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import com.yy.yyeva.view.EvaAnimViewV3

/**
 * A video player component that plays media either through a normal ExoPlayer view
 * or through an effect animation view.
 *
 * Architecture:
 * ```
 * VgoMediaPlayer (top-level orchestrator)
 * ├─ VideoPlayerHolder (normal video playback)
 * ├─ ActivityShareBinding (effect animation playback via EvaAnimView)
 * └─ MediaCache (cache lookup & download)
 * ```
 *
 * The same class also serves as the view binding of several layouts; [kind] tells them apart.
 */
class VgoMediaPlayer : ViewBinding {

    /**
     * 0 for the player built from a cache; the binding constructors pass their own value, and
     * getRoot treats 4 and 9 as LinearLayout roots.
     */
    val kind: Int

    /** The media cache in player mode, the root view in binding mode. */
    val root: Any
    /**
     * In player mode this is the PlayerView of plain playback, hidden when an effect plays.
     */
    val normalPlayerView: View
    /**
     * In player mode this is the EvaAnimViewV3, hidden when plain playback starts.
     */
    val evaAnimPlayerView: View
    /**
     * In player mode this is an AnimMode, used by playFromMemoryCache when neither the request nor
     * the cached entry fixes the type.
     */
    val defaultPlaybackType: Any
    /**
     * In player mode this is the log tag, the class's simple name.
     */
    val tag: Any
    /**
     * URL of the play in flight or null; DownloadCallback compares against it to drop downloads
     * that are no longer wanted.
     */
    var currentUrl: Any? = null
    /**
     * VideoPlayerHolder in player mode.
     */
    val normalPlayer: Any
    /**
     * ActivityShareBinding in player mode.
     */
    val evaPlayer: Any
    /**
     * In player mode this is the OnPlayListener, also handed to both players by setPlayListener;
     * release sets it to null.
     */
    var playListener: Any? = null
    /**
     * DownloadCallback of the running download, kept so that cancelDownload can detach it.
     */
    var activeDownload: Any? = null

    /**
     * Binding form: the nine children fill the fields in order, so what each field holds depends
     * on the layout; the companion passes kind 1 or 9.
     */
    constructor(
        root: ViewGroup,
        firstChild: View,
        secondChild: View,
        thirdChild: View,
        fourthChild: View,
        fifthChild: View,
        sixthChild: View,
        seventhChild: View,
        eighthChild: View,
        ninthChild: View,
        kind: Int,
    ) {
        this.kind = kind
        this.root = root
        normalPlayerView = firstChild
        evaAnimPlayerView = secondChild
        defaultPlaybackType = thirdChild
        tag = fourthChild
        currentUrl = fifthChild
        normalPlayer = sixthChild
        evaPlayer = seventhChild
        playListener = eighthChild
        activeDownload = ninthChild
    }

    /**
     * Player form: both players share the cache, and root keeps that cache for the disk check and
     * the download in play().
     */
    constructor(cache: SimpleCache, player: PlayerView, evaPlayer: EvaAnimViewV3, defaultPlaybackType: AnimMode) {
        kind = 0
        this.root = cache
        normalPlayerView = player
        evaAnimPlayerView = evaPlayer
        this.defaultPlaybackType = defaultPlaybackType
        tag = VgoMediaPlayer::class.java.simpleName

        this.normalPlayer = VideoPlayerHolder(cache, player)
        this.evaPlayer = ActivityShareBinding(cache, evaPlayer)
    }

    /**
     * Binding form with kind 2, for a layout rooted in a ConstraintLayout.
     */
    constructor(
        root: ConstraintLayout,
        avatar: VAvatar,
        secondAvatar: VAvatar,
        image: ImageView,
        progressBar: ProgressBar,
        svgaImage: SvgaImageViewRes,
        secondSvgaImage: SvgaImageViewRes,
        firstText: TextView,
        secondText: TextView,
        thirdText: TextView,
        fourthText: TextView,
        fifthText: TextView,
    ) {
        kind = 2
        this.root = root
        normalPlayerView = avatar
        evaAnimPlayerView = secondAvatar
        defaultPlaybackType = progressBar
        tag = svgaImage
        currentUrl = firstText
        normalPlayer = secondText
        evaPlayer = thirdText
        playListener = fourthText
        activeDownload = fifthText
    }

    /**
     * Kinds 4 and 9 hold a LinearLayout root, every other kind a ConstraintLayout.
     */
    override fun getRoot(): View {
        return when (kind) {
            4, 9 -> root as LinearLayout
            else -> root as ConstraintLayout
        }
    }

    /**
     * AUTO is ready if either player can play; YYEVA needs the effect player's support and NORMAL
     * needs the plain player. Example: AUTO with the plain player unavailable but YYEVA supported
     * returns true.
     */
    fun isPlaybackReady(playbackType: AnimMode): Boolean {
        val effect = evaPlayer as ActivityShareBinding
        val normal = normalPlayer as VideoPlayerHolder
        return when (playbackType) {
            AnimMode.AUTO -> normal.isAvailable() || ActivityShareBinding.canPlayYyevaMp4Animation()
            AnimMode.YYEVA -> ActivityShareBinding.canPlayYyevaMp4Animation()
            AnimMode.NORMAL -> normal.isAvailable()
        }
    }

    /**
     * Hands this player and value to a DispatchRunnable, run on the main handler.
     */
    fun dispatchOnMain(value: String) {
        HandlerThreads.getMainHandler().post(DispatchRunnable(this, value))
    }

    /**
     * Play a video media from URL.
     *
     * The memory cache is checked first, then the disk cache; if neither holds the media,
     * it is downloaded and played once the download has succeeded.
     */
    fun play(url: String, playbackType: AnimMode) {
        val logTag = tag as String
        LogUtil.info(logTag, "play, url:$url, playbackType:$playbackType")
        // Detach the listener of the previous download
        cancelDownload((currentUrl as String?) ?: url)
        // Set before any lookup, so a callback for an earlier URL sees a mismatch.
        currentUrl = url

        // The memory cache is looked up by this key derived from the URL; the disk check below
        // takes the URL itself.
        val cacheKey = MediaCache.extractCacheKey(url)

        // Fast path: memoryCache hit — render immediately
        val memoryCached = Mp4Caches.getCache().get(cacheKey)
        if (memoryCached != null) {
            // Each lookup records whether it matched: a hit here, a miss below.
            Mp4Caches.getCache().recordMatch(cacheKey, true)
            LogUtil.info(
                logTag,
                "memory cache hit, key:$cacheKey, size:${memoryCached.bytes.size}"
            )
            playFromMemoryCache(url, playbackType, memoryCached)
            return
        }
        Mp4Caches.getCache().recordMatch(cacheKey, false)

        // In player mode root holds the SimpleCache passed to the constructor.
        val cache = root as SimpleCache
        if (MediaCache.isFullyCachedByUrl(cache, url)) {
            // Fully cached on disk: hand it over to the background handler
            HandlerThreads.getIoHandler().post(TaskRunner(url, this, playbackType, 21))
            return
        }

        // Not cached yet: download it first
        val downloadPlaybackType = playbackType
        // The callback keeps the requested type, so a download requested as AUTO is still played
        // as AUTO once cached.
        val download = DownloadCallback(this, url, downloadPlaybackType)
        // Kept so that the next play, stop or release can detach it.
        activeDownload = download
        MediaCache.cacheMedia(cache, url, null, download)
    }

    /**
     * Plays a queued gift effect: [animType] 5 is an alpha (YYEVA) mp4, any other type a plain mp4.
     * A missing [url] ends at once, so a queue waiting on the listener moves on. [renderSetting]
     * (the fill of an effect's dynamic layers) is not applied by this player.
     */
    fun play(url: String?, animType: Int?, renderSetting: String?) {
        if (url.isNullOrEmpty()) {
            LogUtil.warn(tag as String, "play skipped, no url. type:$animType")
            (playListener as ExoPlayerManager.OnPlayListener?)?.onStop()
            return
        }
        // Example: animType 5 plays as YYEVA; null, 0 or any other value plays as NORMAL.
        play(url, if (animType == 5) AnimMode.YYEVA else AnimMode.NORMAL)
    }

    /**
     * Play decrypted mp4 bytes with the player that fits [playbackType].
     */
    fun playDecryptedBytes(url: String, data: ByteArray, playbackType: AnimMode) {
        // The player not chosen is stopped and its view hidden first, so only one view shows at a
        // time.
        when (playbackType) {
            AnimMode.YYEVA -> {
                (normalPlayer as VideoPlayerHolder).stop()
                normalPlayerView.visibility = View.GONE
                (evaAnimPlayerView as EvaAnimViewV3).setNormalMp4(false)
                // YYEVA uses a non-normal mp4 mode, set before the bytes are handed over.
                evaAnimPlayerView.setVideoMode(3)
                (evaPlayer as ActivityShareBinding).playDecryptedBytes(url, data)
            }
            // AUTO falls through to the plain player here.
            AnimMode.NORMAL, AnimMode.AUTO -> {
                (evaPlayer as ActivityShareBinding).stopForSwitch()
                evaAnimPlayerView.visibility = View.GONE
                (normalPlayer as VideoPlayerHolder).playDecrypted(url, data)
            }
        }
    }

    /** Playing from the disk cache failed ([msg] says why): the play ends and the listener hears it. */
    fun onError(msg: String?) {
        // With currentUrl cleared, a DownloadCallback for the failed URL no longer matches it.
        LogUtil.warn(tag as String, "play from cache failed: $msg")
        currentUrl = null
        // onStop is posted to the main handler, so the listener runs on the main thread whichever
        // thread reports the error.
        HandlerThreads.getMainHandler().post { (playListener as ExoPlayerManager.OnPlayListener?)?.onStop() }
    }

    fun playFromMemoryCache(url: String, playbackType: AnimMode, memCacheBytes: CachedMedia) {
        // AUTO is resolved in order: the request's type, then the type stored with the bytes, then
        // the player's default, then NORMAL. Example: a request for AUTO with cached YYEVA gives
        // YYEVA; AUTO, AUTO and AUTO gives NORMAL.
        val resolvedPlaybackType = if (playbackType != AnimMode.AUTO) playbackType
            else memCacheBytes.playbackType.takeIf { it != AnimMode.AUTO }
                ?: (defaultPlaybackType as AnimMode).takeIf { it != AnimMode.AUTO }
                ?: AnimMode.NORMAL
        val decryptedWork = PendingCheckTask(
            this, url, memCacheBytes, resolvedPlaybackType, 0
        )
        // The work runs on the main thread, at once if the caller is already there, else posted to
        // the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            decryptedWork.run()
        } else {
            HandlerThreads.getMainHandler().post(decryptedWork)
        }
    }

    /**
     * Set the playback state listener.
     */
    fun setPlayListener(listener: ExoPlayerManager.OnPlayListener) {
        // Stored here and given to both players, so whichever one plays reports to the same
        // listener.
        playListener = listener
        (normalPlayer as VideoPlayerHolder).setPlayListener(listener)
        (evaPlayer as ActivityShareBinding).setPlayListener(listener)
    }

    /**
     * Set a listener that hears only the end of each play: the media finished (onStop) or could not
     * be played (onResume, after a download failure or a first-frame timeout).
     */
    fun setPlayListener(onFinished: () -> Unit) {
        // onPrepared and onPause are ignored; only onResume and onStop end the play.
        setPlayListener(object : ExoPlayerManager.OnPlayListener {
            override fun onPrepared() {
            }

            override fun onPause() {
            }

            override fun onResume() = onFinished()

            override fun onStop() = onFinished()
        })
    }

    /**
     * Stops what is playing and detaches its download, keeping both players for the next play.
     */
    fun stop() {
        (currentUrl as String?)?.let { cancelDownload(it) }
        // Unlike release, the players and the listener stay, so play can be called again.
        currentUrl = null
        (normalPlayer as VideoPlayerHolder).abandonCurrent()
        (evaPlayer as ActivityShareBinding).stopForSwitch()
    }

    /**
     * Release all resources.
     */
    fun release() {
        (currentUrl as String?)?.let { cancelDownload(it) }
        currentUrl = null
        (normalPlayer as VideoPlayerHolder).release()
        (evaPlayer as ActivityShareBinding).release()
        // Cleared after both players are released; until setPlayListener is called again, no
        // listener hears later plays.
        playListener = null
    }

    /**
     * Detach the listener of the running download from the given URL.
     */
    fun cancelDownload(url: String) {
        (activeDownload as DownloadCallback?)?.let {
            MediaCache.removeDownloadListener(url, it)
        }
        // Cleared even when nothing was active, so a second call does nothing.
        activeDownload = null
    }

    /**
     * Set the scale type for effect animation rendering.
     */
    fun setScaleType2(scaleType: VideoLayoutAdapter) {
        (evaPlayer as ActivityShareBinding).setScaleType2(scaleType)
    }

    /**
     * Builders for the binding form: each looks up the required children in order and throws,
     * naming the first one missing, if any is absent.
     */
    companion object {
        @JvmStatic
        fun bindPlayerViews(rootView: View): VgoMediaPlayer {
            // id always holds the view being looked up, so the message names the first missing
            // one. Example: if the first view is found and the second is null, id is still the
            // second id at the throw.
            var id = 2131361930
            val bgItemGift = ViewLookup.findChildViewById(2131361930, rootView) as VAvatar?
            if (bgItemGift != null) {
                id = 2131361979
                val tvItemName = ViewLookup.findChildViewById(2131361979, rootView) as TextView?
                if (tvItemName != null) {
                    id = 2131362995
                    val giftEffect = ViewLookup.findChildViewById(2131362995, rootView) as ImageView?
                    if (giftEffect != null) {
                        id = 2131363268
                        val tvItemNum = ViewLookup.findChildViewById(2131363268, rootView) as TextView?
                        if (tvItemNum != null) {
                            id = 2131364613
                            val tvPrize = ViewLookup.findChildViewById(2131364613, rootView) as TextView?
                            if (tvPrize != null) {
                                id = 2131364896
                                val tvPropGiftPos = ViewLookup.findChildViewById(2131364896, rootView) as TextView?
                                if (tvPropGiftPos != null) {
                                    id = 2131365125
                                    val tvCount = ViewLookup.findChildViewById(2131365125, rootView) as TextView?
                                    if (tvCount != null) {
                                        id = 2131365126
                                        val tvWinner = ViewLookup.findChildViewById(2131365126, rootView) as TextView?
                                        if (tvWinner != null) {
                                            id = 2131365400
                                            val ivClose = ViewLookup.findChildViewById(2131365400, rootView) as VImageView?
                                            if (ivClose != null) {
                                                // With all nine views found, the binding is built
                                                // with kind 1, which getRoot treats as a
                                                // ConstraintLayout root.
                                                return VgoMediaPlayer(rootView as ConstraintLayout, bgItemGift, tvItemName, giftEffect, tvItemNum, tvPrize, tvPropGiftPos, tvCount, tvWinner, ivClose, 1)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its resource name for the message.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        @JvmStatic
        fun bindPropPackageViews(rootView: View): VgoMediaPlayer {
            var id = 2131362203
            val bgItemPropPkg = ViewLookup.findChildViewById(2131362203, rootView) as RelativeLayout?
            if (bgItemPropPkg != null) {
                id = 2131362252
                val bgPropOperate = ViewLookup.findChildViewById(2131362252, rootView) as LinearLayout?
                if (bgPropOperate != null) {
                    id = 2131363202
                    val imgPropPwd = ViewLookup.findChildViewById(2131363202, rootView) as ImageView?
                    if (imgPropPwd != null) {
                        id = 2131363800
                        val expandProp = ViewLookup.findChildViewById(2131363800, rootView) as PropPackageBarView?
                        if (expandProp != null) {
                            id = 2131364505
                            val propBarList = ViewLookup.findChildViewById(2131364505, rootView) as TextView?
                            if (propBarList != null) {
                                id = 2131364729
                                val propPlacements = ViewLookup.findChildViewById(2131364729, rootView) as TextView?
                                if (propPlacements != null) {
                                    id = 2131365091
                                    val tvPropTypeName = ViewLookup.findChildViewById(2131365091, rootView) as TextView?
                                    if (tvPropTypeName != null) {
                                        id = 2131365092
                                        val tvPropName = ViewLookup.findChildViewById(2131365092, rootView) as TextView?
                                        if (tvPropName != null) {
                                            id = 2131365234
                                            val tvPropState = ViewLookup.findChildViewById(2131365234, rootView) as TextView?
                                            if (tvPropState != null) {
                                                // Kind 9 makes getRoot return the LinearLayout that
                                                // rootView is cast to here.
                                                return VgoMediaPlayer(rootView as LinearLayout, bgItemPropPkg, bgPropOperate, imgPropPwd, expandProp, propBarList, propPlacements, tvPropTypeName, tvPropName, tvPropState, 9)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // As above, id is the first lookup that returned null.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }
}

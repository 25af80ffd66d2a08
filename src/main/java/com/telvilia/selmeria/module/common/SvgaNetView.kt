/*
 * Downloads an SVGA file from a URL, decodes it and plays it, with a numeric status that gates
 * every step. playSvga checks the request, stores the url, type and listeners, moves to status 1
 * and starts a background download. Once the download finishes, doPlaySvga takes a decoded entity
 * from an optional cache, or opens the file (status 3) and hands it to SVGAParser with a
 * DecodeCompletion that holds this view, the url and the listeners. startAnimation installs a
 * decoded entity and moves to status 4. clearSvga and window detachment reset the status to 0, and
 * playSvga treats 0, 5 and 6 as grounds to start over.
 */
package com.telvilia.selmeria.module.common

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGAImageView
import app.util3.PermissionScenario
import app.download.DownloadTaskManager
import app.emotion.play.EmotionMediaDownloadListener
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.support.AppUtils.buildMediaPath
import app.prop3.PropRenderSettingParser
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGADrawable as SvgaDrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGADynamicEntity
import app.util2.AppUtils
import svgadecode.DecodeCompletion
import app.image.ResultCallback
import app.ui.bridge.CallbackAdapter

open class SvgaNetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SVGAImageView(context, attrs) {

    companion object {
        private const val TAG = "SvgaNetView"
        fun updateStatus(view: SvgaNetView, newStatus: Int) = view.applyStatus(newStatus)
    }

    /**
     * 0 idle or cleared, 1 requested, 2 downloading, 3 decoding, 4 playing, 5 and 6 failed; only
     * 1, 4, 5 and 6 notify animListener.
     */
    internal var status: Int = 0
    var enableDecodeCache: Boolean = false
        set(value) {
            field = value
            if (value) {
                setClearsAfterDetached(false)
                setClearsAfterStop(false)
            } else {
                setClearsAfterDetached(true)
                setClearsAfterStop(true)
            }
        }
    var mediaUrl: String? = null
        private set
    /**
     * Type and listeners of the current url, kept so onAttachedToWindow can replay it with the
     * same arguments.
     */
    private var mediaType = 4
    private var mediaListeners: ArrayList<ResultCallback>? = null
    var animListener: OnAnimationSvgaListener? = null
    var tag: String? = null

    init {
        setCallback(CallbackAdapter(kind = 30, target = this))
    }

    private fun doPlaySvga(
        path: String,
        url: String?,
        listeners: ArrayList<ResultCallback>?
    ) {
        try {
            LogUtil.debug(TAG, "doPlaySvga. status: $status")
            // Status 0 means the view was cleared or detached while the file downloaded, so the
            // downloaded file is not decoded.
            if (status == 0) {
                LogUtil.debug(TAG, "status is idle. cancel decodeFromInputStream")
                return
            }

            if (enableDecodeCache) {
                // A cache hit skips reading and decoding the file, and each hit or miss is
                // recorded per path.
                val entity: SVGAVideoEntity? = PermissionScenario.getInstance().get(path)
                if (entity != null) {
                    LogUtil.debug(TAG, "playSvga decode match cache")
                    startAnimation(entity, url, listeners)
                    PermissionScenario.getInstance().recordLoad(path, true)
                    return
                }
                PermissionScenario.getInstance().recordLoad(path, false)
            }
            val istream = FileInputStream(File(path))
            // Status 3 is set only after the file opened, so a missing file goes straight from 2
            // to 6.
            applyStatus(3)
            val start = SystemClock.elapsedRealtime()
            // The decode key is derived from the local path alone, so the same file always gets
            // the same key.
            val key = AppUtils.md5Hex(path)
            val completion = DecodeCompletion()
            completion.view = this
            completion.startTime = start
            completion.path = path
            completion.url = url
            completion.listeners = listeners
            SVGAParser.instance.decodeFromInputStream(
                istream,
                key,
                completion,
                true
            )
        } catch (e: FileNotFoundException) {
            LogUtil.debug(TAG, "playSvga file not found, path:$path")
            // A missing file and any other failure both end in status 6, which playSvga treats as
            // retryable.
            applyStatus(6)
        } catch (e: Exception) {
            LogUtil.debug(TAG, "playSvga exception. msg:${e.message}")
            applyStatus(6)
        }
    }

    private fun applyStatus(newStatus: Int) {
        if (status == newStatus) return
        LogUtil.debug(
            TAG,
            "tag:${tag}, status changed $status -> $newStatus, instance:${hashCode()}"
        )
        status = newStatus
        when (newStatus) {
            1 -> {
                animListener?.onLoad()
            }

            4 -> {
                animListener?.onPlay()
            }

            5, 6 -> {
                animListener?.onError()
            }
        }
    }

    fun clearSvga() {
        LogUtil.debug(TAG, "tag:${tag}, clearSvga")
        // The animation is cleared on stop only when the decode cache is off.
        stopAnimation(!enableDecodeCache)
        if (enableDecodeCache) {
            setImageDrawable(null)
        } else {
            d()
        }
        applyStatus(0)
        // mediaUrl is reset last, so playSvga must assign it again after calling this.
        mediaUrl = null
    }

    fun startAnimation(
        entity: SVGAVideoEntity,
        url: String?,
        listeners: ArrayList<ResultCallback>?
    ) {
        // Drops a decode that finished after a clear, a detachment or a switch of url; for
        // example, a result for url A that arrives after playSvga(B) is ignored.
        if (status == 0 || url != mediaUrl) {
            LogUtil.debug(TAG, "status is idle or mediaUrl not same. cancel startAnimation")
            return
        }
        val dynamicData = SVGADynamicEntity()
        // Every listener fills the same dynamic entity, in list order, before the drawable is
        // built from it.
        listeners?.forEach {
            it.dispatch(dynamicData)
        }
        val drawable = SvgaDrawable(entity, dynamicData)
        setImageDrawable(drawable)
        e()
        applyStatus(4)
    }

    @JvmOverloads
    fun playSvga(
        url: String?,
        msgType: Int = 4,
        listeners: ArrayList<ResultCallback>? = null
    ) {
        val isUrlSame = mediaUrl == url
        LogUtil.debug(TAG, "playSvga status:$status, isUrlSame:${isUrlSame}")
        when {
            // A null url clears a view that has a url, and is ignored otherwise.
            url == null && mediaUrl != null -> {
                mediaUrl = null
                clearSvga()
                return
            }

            url == null -> {
                return
            }

            else -> {
                // Restarts only when idle, failed or given another url; the same url while status
                // is 1 to 4 is left to finish.
                if (status == 0 || status == 6 || status == 5 || !mediaUrl.equals(url)) {
                    clearSvga()
                    mediaUrl = url
                    mediaType = msgType
                    mediaListeners = listeners
                } else {
                    return
                }

                applyStatus(1)
                val path = buildMediaPath(msgType, url)
                // onDownloaded keeps this request's own path, url and listeners, so startAnimation
                // can reject the result if mediaUrl has changed since.
                val onDownloaded = { doPlaySvga(path, url, listeners) }
                val start = SystemClock.elapsedRealtime()

                // Download the file in the background, then decode and play it
                GlobalScope.launch(Dispatchers.IO) {
                    // Status 2 marks the download as queued, and only an animListener that is a
                    // SvgaListenerAdapter gets onStart.
                    applyStatus(2)
                    (animListener as? SvgaListenerAdapter)?.onStart()
                    DownloadTaskManager.enqueue(
                        url,
                        path,
                        EmotionMediaDownloadListener(2, start, onDownloaded, this@SvgaNetView)
                    )
                }
            }
        }
    }

    /** Plays the animation at [url] as a media svga (type 4); null clears it. */
    fun playUrl(url: String?) {
        playSvga(url)
    }

    fun setSizeByRatio(avatar: Int, renderSetting: String?) {
        // By default the width is 1.8182 times the avatar size and the height equals the width,
        // and a parsed render setting can override either factor. Example: avatar 110 gives width
        // (110 × 1.8182).toInt() = 200, and an aspectRatio of 1.5 would then give height 300.
        var ratio = 1.8182f
        var aspectRatio = 1f
        if (renderSetting != null) {
            val setting = PropRenderSettingParser.parseRenderSetting(renderSetting)
            if (setting != null) {
                ratio = setting.widthRatioToFace?.toFloat() ?: ratio
                aspectRatio = setting.aspectRatio?.toFloat() ?: aspectRatio
            }
        }
        LogUtil.debug(TAG, "setSizeByRatio avatarSize:$avatar, widthRatioToFace:$ratio, aspectRatio:$aspectRatio")
        layoutParams.also { layoutParams ->
            val newWidth = (avatar * ratio).toInt()
            val newHeight = (newWidth * aspectRatio).toInt()
            if (layoutParams.width != newWidth) {
                layoutParams.width = newWidth
            }
            if (layoutParams.height != newHeight) {
                layoutParams.height = newHeight
            }
            // Assigning layoutParams back makes the view request a new layout at the changed size.
            this.layoutParams = layoutParams
        }
    }

    /** Sets [animListener] to an animation-phase listener. */
    fun setAnimListener(listener: SvgaAnimListener) {
        animListener = listener
    }

    interface OnAnimationSvgaListener {
        fun onLoad()
        fun onPlay()
        fun onError()
    }

    /**
     * A reattached view reloads its url; because onDetachedFromWindow set status 0, playSvga
     * restarts it.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mediaUrl?.let {
            playSvga(it, mediaType, mediaListeners)
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Status 0 makes doPlaySvga and startAnimation discard any download or decode still in
        // flight.
        applyStatus(0)
        if (enableDecodeCache) {
            setImageDrawable(null)
        }
    }
}

/*
 * Shows an SVGA animation loaded by name through the shared SVGAParser, and reports its load, play
 * and error phases to animListener, and error phases also to recoveryCallback. play records the
 * asset name, moves the status to 1 and starts the load. The load callback plays the result only
 * if that name is still current, and then moves the status to 2. clear stops and drops the
 * animation and returns the status to 0. Detaching a loading or playing view turns it to status 3,
 * and reattaching in that state replays the same asset; statuses 4 and 5 are reached only through
 * the companion's updateStatus.
 */
package com.telvilia.selmeria.module.common

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGAImageView
import app.log.LogUtil
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGADrawable as SvgaDrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import app.webcache.DelegatingCallback

class SvgaImageViewRes @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SVGAImageView(context, attrs) {
    var assetName: String? = null
    var animListener: SvgaNetView.OnAnimationSvgaListener? = null
    /**
     * Status codes used here: 0 cleared, 1 loading, 2 playing, 3 detached while loading or
     * playing; 4 and 5 are error states that also ask recoveryCallback to recover the view.
     */
    private var status: Int = 0
    var startPosition: Long = 0
    var endPosition: Long = 0
    var ready: Boolean = true
    var startTimeMillis: Long = 0
    var recoveryCallback: RecoveryCallback? = null

    init {
        setCallback(DelegatingCallback(this))
    }

    private fun applyStatus(newStatus: Int) {
        // Setting the current status again does nothing, so listeners hear each change once;
        // statuses 0 and 3 notify nobody.
        if (status == newStatus) return
        LogUtil.debug(TAG, "status changed $status -> $newStatus, instance: ${hashCode()}")
        status = newStatus
        when (newStatus) {
            1 -> {
                animListener?.onLoad()
            }

            2 -> {
                animListener?.onPlay()
            }

            4, 5 -> {
                animListener?.onError()
                recoveryCallback?.onRecover(this)
            }
        }
    }

    fun clear() {
        LogUtil.debug(TAG, "clearSvga")
        stopAnimation()
        d()
        applyStatus(0)
        assetName = null
    }

    /** Plays an animation from the app's assets by name (the form the PK bar's observer calls). */
    fun playSvga(assetsResName: String) = play(assetsResName)

    fun play(assetsResName: String) {
        assetName = assetsResName
        applyStatus(1)
        SVGAParser.instance.load(assetsResName) { entity ->
            // Ignore results for an asset that was replaced meanwhile
            if (assetName == assetsResName) {
                setImageDrawable(SvgaDrawable(entity, SVGADynamicEntity()))
                e()
                applyStatus(2)
            }
        }
    }

    /**
     * Plays the asset [assetsResName] from [start] to [end] (ms; 0 for the whole animation),
     * counting the time from now.
     */
    fun playAsset(assetsResName: String, start: Long = 0L, end: Long = 0L, loopCount: Int = 0) {
        startPosition = start
        endPosition = end
        ready = true
        startTimeMillis = SystemClock.elapsedRealtime()
        play(assetsResName)
    }

    companion object {
        private const val TAG = "SvgaImageViewRes"
        fun updateStatus(view: SvgaImageViewRes, newStatus: Int) = view.applyStatus(newStatus)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val urlCache = assetName
        // Only status 3, or error status 4 or 5, triggers a replay; 0 means cleared, and 1 or 2
        // means a load or playback is already under way.
        if (urlCache != null && (status != 1 && status != 2 && status != 0)) {
            play(urlCache)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (status == 1 || status == 2) {
            applyStatus(3)
        }
    }

    interface RecoveryCallback {
        fun onRecover(view: SvgaImageViewRes)
    }

    /** Stops and drops the animation (the room screen calls this when its views go). */
    fun releaseAnimation() = clear()
}

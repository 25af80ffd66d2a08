/*
 * Plays an animated emotion in a VImageView held weakly, through a new Fresco controller for each
 * URI. A play is refused while the view's current animation is running. When the final image
 * arrives its animation is started and then stopped after 4000 ms if still running. A decode
 * failure deletes the local file behind the URI and reports an analytics event, and the ON_DESTROY
 * lifecycle event sets cleared.
 */
package com.telvilia.selmeria.module.room.component.emotion

import android.content.ContentResolver
import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.decoder.DecodeException
import com.facebook.imagepipeline.image.ImageInfo
import app.log.LogUtil as Logger
import app.threading.HandlerThreads as ThreadUtils
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.widget.widget.view.VImageView

import java.io.File
import java.lang.ref.WeakReference

/**
 * 自动清理表情播放内容及表情播放时的行为：
 * 同一个表情View播放不能打断
 */
class EmotionPlayViewWrapper(view: VImageView) : LifecycleObserver {

    /**
     * Held weakly so the wrapper does not keep the view alive; each access goes through get() and
     * does nothing once the view is gone.
     */
    val viewRef = WeakReference(view)
    var cleared = false
    var playState: Boolean? = null

    /**
     * 播放一个表情
     */
    fun playEmotion(uri: Uri): Boolean {
        val controller = viewRef.get()?.controller
        val animatable = controller?.animatable
        // A second call during a running animation returns false and its URI is dropped, not
        // queued.
        if (animatable != null && animatable.isRunning) return false

        val controllerListener = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(
                id: String,
                imageInfo: ImageInfo?,
                animatable: Animatable?
            ) {
                if (animatable != null) {
                    // The animation is started here by hand once Fresco delivers the final image.
                    animatable.start()
                }
                // After LIFETIME (4000 ms) the animation is stopped if it is still running.
                ThreadUtils.getMainHandler().postDelayed({
                    viewRef.get()?.run {
                        if (animatable != null) {
                            if (animatable.isRunning) {
                                animatable.stop()
                            }
                        }
                    }
                }, LIFETIME)
            }

            override fun onFailure(id: String?, throwable: Throwable?) {
                // 去除解码不了的文件
                if (throwable is DecodeException) {
                    Logger.debug(
                        TAG,
                        "file format error, delete file:${uri.path}"
                    )
                    try {
                        val path = when (uri.scheme) {
                            null -> uri.path
                            ContentResolver.SCHEME_FILE -> uri.path
                            else -> null
                        }
                        path?.let {
                            File(path).delete()
                        }
                    } catch (e: Exception) {
                        Logger.logError(
                            TAG,
                            "delete unknown format file error:${e.message}"
                        )
                    }
                    // The analytics event is reported only for decode failures; other failures are
                    // just logged below.
                    AnalyticsEvent("resource_play_error", 7).apply {
                        putString("type", "1")
                        putString("msg", "decode exception, e:${throwable.message ?: ""}")
                        report()
                    }
                }
                // This debug line is written for every failure, decode or not.
                Logger.debug(TAG, "onFailure id:$id throwable:${throwable?.message}")
            }

            override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
                Logger.debug(
                    TAG,
                    "onIntermediateImageFailed id:$id throwable:${throwable?.message}"
                )
            }
        }

        val newController = Fresco.newDraweeControllerBuilder().apply {
            setUri(uri)
            setControllerListener(controllerListener)
        }.build()
        // The view is made visible before the new controller is set; setting the controller starts
        // the load, and the listener above runs later.
        viewRef.get()?.visibility = View.VISIBLE
        viewRef.get()?.controller = newController
        // If the view has already been collected, both lines above do nothing and the method still
        // returns true.
        return true
    }

    /**
     * Runs only if this wrapper was added as an observer of a lifecycle, when that lifecycle
     * reaches ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onClear() {
        // Marks the owner as destroyed; it is never reset, so a wrapper is not
        // reused after destroy.
        cleared = true
    }

    companion object {
        const val TAG = "EmotionPlayViewWrapper"
        private const val LIFETIME = 4000L

    }

}

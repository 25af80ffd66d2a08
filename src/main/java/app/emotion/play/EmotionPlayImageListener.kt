/*
 * Reacts to the Fresco load of one emotion uri that a wrapper started, and acts only while that
 * wrapper still plays the same uri. When the final image is set, it hides the panel, starts any
 * animation and schedules stopPlaying 4000 ms later. On an intermediate or final failure, it stops
 * playback at once. A decode failure on a local file also deletes that file and reports an
 * analytics event before the stop.
 */
package app.emotion.play

import android.graphics.drawable.Animatable
import android.net.Uri
import app.ui.dispatch3.AnalyticsEvent
import com.facebook.drawee.controller.BaseControllerListener
import app.log.LogUtil
import app.threading.HandlerThreads
import com.facebook.imagepipeline.decoder.DecodeException
import com.facebook.imagepipeline.image.ImageInfo
import java.io.File

class EmotionPlayImageListener(private val wrapper: EmotionPlayViewWrapper, private val uri: Uri) : BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(id: String, info: ImageInfo?, animatable: Animatable?) {
        if (EmotionPlayViewWrapper.isPlayingUri(wrapper, uri)) {
            // 播放表情时隐藏面板
            wrapper.callbackHolder?.hidePanel(null)

            animatable?.start()
            val handler = HandlerThreads.getMainHandler()
            // The stop is posted on the main handler, so it runs there 4000 ms later whatever
            // thread delivered this callback.
            handler.postDelayed({ wrapper.stopPlaying() }, 4000)
        } else {
            LogUtil.debug(TAG, "onFinalImageSet but cur playing uri not matched")
        }
    }

    override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
        if (EmotionPlayViewWrapper.isPlayingUri(wrapper, uri)) {
            wrapper.stopPlaying()
        } else {
            LogUtil.debug(TAG, "onFinalImageSet but cur playing uri not matched")
        }
        LogUtil.debug(TAG, "onIntermediateImageFailed id:$id throwable:${throwable?.message}")
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        if (throwable is DecodeException) {
            LogUtil.warn(TAG, "file format error, delete file:${uri.path}")
            try {
                val scheme = uri.scheme
                // Only a uri with no scheme or with the file scheme maps to a path; content or
                // http uris give null, and nothing is deleted.
                val path = if (scheme == null || "file" == scheme) uri.path else null
                if (path != null) {
                    val f = File(path)
                    f.delete()
                }
            } catch (e: Exception) {
                LogUtil.warn(TAG, "delete unknown format file error:${e.message}")
            }
            // This is reported after the delete attempt, even when that attempt threw; the type is
            // always 1 here.
            loadEmotionFail(1, throwable.message ?: "")
        }
        if (EmotionPlayViewWrapper.isPlayingUri(wrapper, uri)) {
            wrapper.stopPlaying()
        } else {
            LogUtil.debug(TAG, "onFinalImageSet but cur playing uri not matched")
        }
        LogUtil.debug(TAG, "onFailure id:$id throwable:${throwable?.message}")
    }

    private fun loadEmotionFail(type: Int, msg: String) {
        AnalyticsEvent("resource_play_error", 7).apply {
            putString("type", type.toString())
            putString("msg", "decode exception, e:$msg")
        }.report()
    }

    companion object {
        private const val TAG = "EmotionPlayViewWrapper"
    }

}

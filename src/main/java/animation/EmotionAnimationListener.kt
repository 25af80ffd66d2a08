package animation

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import app.chat.holder.CustomEmotionHolder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import com.facebook.imagepipeline.image.ImageInfo

/**
 * Listener of an emotion animation load; [kind] tells what [target] is:
 * 14: a room message's custom emotion ([CustomEmotionHolder]): the animation plays once over the
 * static image, which is hidden while it runs and shown again when it ends or fails to load.
 */
class EmotionAnimationListener(@JvmField val kind: Int, @JvmField val target: Any?) :
    BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
        when (kind) {
            14 -> {
                val holder = target as CustomEmotionHolder
                if (animatable == null) {
                    showStatic(holder)
                    return
                }
                holder.animationView.visibility = View.VISIBLE
                holder.emotionImageView.visibility = View.INVISIBLE
                if (animatable is AnimatedDrawable2) {
                    // one pass only: the first repeat stops it
                    animatable.setAnimationListener(object : BaseAnimationListener() {
                        override fun onAnimationRepeat(drawable: Drawable) {
                            animatable.stop()
                        }

                        override fun onAnimationStop(drawable: Drawable) {
                            showStatic(holder)
                        }
                    })
                }
                animatable.start()
            }
        }
    }

    override fun onFailure(id: String, throwable: Throwable) {
        when (kind) {
            14 -> showStatic(target as CustomEmotionHolder)
        }
    }

    private fun showStatic(holder: CustomEmotionHolder) {
        holder.animationView.visibility = View.GONE
        holder.emotionImageView.visibility = View.VISIBLE
    }
}

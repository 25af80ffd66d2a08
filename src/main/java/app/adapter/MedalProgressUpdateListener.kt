/*
 * Applies each frame's animatedValue to a target chosen by `kind`. Both the value and the target
 * are cast to the types that the branch expects, so a mismatch throws. Kind 0 and every kind above
 * 6 change a height through layout params. The other kinds change a rotation angle, a text width,
 * a scrubber scale, a uniform view scale, progress with formatted text, or a view's top position.
 */
package app.adapter

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import com.valvoza.component.wheelfortune.DiskLayout
import com.valvoza.component.wheelfortune.DiskTray
import com.telvilia.vgo.module.moment.view.MomentPublishStatusBarView
import app.binding2.FollowMomentBinding
import app.binding2.MedalDetailBinding
import app.taltenor.FadeInView

class MedalProgressUpdateListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(p0: ValueAnimator) {
        when (kind) {
            0 -> {
                // The animator must produce Int values; a Float animator throws here.
                val height = p0.animatedValue as Int
                val view: View = target as MomentPublishStatusBarView
                val layoutParams = view.layoutParams
                layoutParams.height = height
                // Assigning the layout params again is what makes the view lay out at the new
                // height.
                view.layoutParams = layoutParams
            }
            1 -> {
                val angle = p0.animatedValue as Float
                val layout = target as DiskLayout
                // The angle is stored on the layout and passed on to the tray if there is one, and
                // then a new layout pass is requested.
                layout.f = angle
                val tray: DiskTray? = layout.a
                if (tray != null) {
                    tray.setRotateAngle(angle)
                }
                layout.requestLayout()
            }
            2 -> {
                val width = p0.animatedValue as Int
                (target as TextView).setWidth(width)
            }
            3 -> {
                val timeBar = target as androidx.media3.ui.PlayerTimeBar
                timeBar.scrubberScale = p0.animatedValue as Float
                // Only the seek bounds are redrawn, not the whole bar.
                timeBar.invalidate(timeBar.seekBounds)
            }
            4 -> {
                val scale = p0.animatedValue as Float
                val view = target as View
                view.scaleX = scale
                // animatedValue is read a second time, but it has the same value within one frame,
                // so the scaling stays uniform.
                view.scaleY = p0.animatedValue as Float
            }
            5 -> {
                // A frame whose value is not an Int is ignored rather than throwing.
                val progress = p0.animatedValue as? Int
                if (progress != null) {
                    val binding = target as MedalDetailBinding
                    binding.progressBar.setProgress(progress)
                    val template = binding.root.context.getString(2131887227)
                    // The progress is divided by 100 and shown with two decimals, for example 4567
                    // becomes "45.67", and that text is then inserted into the string resource
                    // template.
                    val text = androidx.media3.common.h_2.o(
                        arrayOf<Any?>(androidx.media3.common.h_2.o(arrayOf<Any?>(progress / 100.0f), 1, "%.02f", "format(...)")),
                        1,
                        template,
                        "format(...)"
                    )
                    binding.progressText.text = text
                }
            }
            6 -> {
                val top = p0.animatedValue as Int
                val view = target as FadeInView
                val left = view.xOffset
                // Left stays at xOffset and the current width and height are kept, so only the top
                // edge moves.
                view.layout(left, top, view.width + left, view.height + top)
            }
            else -> {
                // Every kind above 6 ends up here and animates the container's height.
                val height = p0.animatedValue as Int
                val binding = target as FollowMomentBinding
                val layoutParams = binding.container.layoutParams
                layoutParams.height = height
                binding.container.layoutParams = layoutParams
            }
        }
    }
}

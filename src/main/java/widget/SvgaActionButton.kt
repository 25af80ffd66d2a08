package widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.telvilia.selmeria.module.common.SvgaImageViewRes

/**
 * A button that shows an icon which breathes while idle ([animator]) and plays an SVGA
 * ([Binding.svgaView]) in the icon's place when pressed; when the SVGA ends the icon, its animation
 * and the button come back (app.ui.binding.CallbackAdapter.z).
 */
class SvgaActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The button's two views. */
    class Binding(val icon: ImageView, val svgaView: SvgaImageViewRes)

    val binding = Binding(ImageView(context), SvgaImageViewRes(context))

    /** The icon's idle breathing, a slight grow and shrink every second. */
    val animator: ValueAnimator = ObjectAnimator.ofFloat(binding.icon, "scaleX", 1f, 1.1f, 1f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { binding.icon.scaleY = binding.icon.scaleX }
    }

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER)
        addView(binding.svgaView, params)
        addView(binding.icon, LayoutParams(params))
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}

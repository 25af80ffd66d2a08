/*
 * Inflates a tip layout with an icon and a text view, wraps it in this ConstraintLayout, and
 * builds one AnimatorSet from four ValueAnimators, each reporting to its own
 * TipAnimatorUpdateListener. Translation and alpha run side by side, and the two scale steps run
 * in sequence. The set is built but not started here, so the owner must call animatorSet.start().
 */
package app.animatedview

import com.telvilia.vgo.R
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.ObvaNiaListener
import app.ui.binding.ImageTextBinding
import app.util2.AppUtils
import views.ViewLookup

class AnimatedTipView(context: Context) :
    ConstraintLayout(context) {
    /**
     * Its root is the inflated child view, not this layout, since the layout is inflated
     * unattached and then added with addView.
     */
    val binding: ImageTextBinding
    val animatorSet: AnimatorSet
    /**
     * A nullable hook that takes this view; the owner sets it.
     */
    var callback: ((AnimatedTipView) -> Unit)? = null

    init {
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.view_animated_tip, this, false)
        addView(view)
        // Starts as the icon id and switches to the text id only once the icon is found, so the
        // exception names the first view that is missing.
        var missingId = R.id.iv_tip_icon
        val icon = ViewLookup.findChildViewById(R.id.iv_tip_icon, view) as ImageView?
        var text: TextView? = null
        if (icon != null) {
            missingId = R.id.tv_tip
            text = ViewLookup.findChildViewById(R.id.tv_tip, view) as TextView?
        }
        if (icon == null || text == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = ImageTextBinding(view as ConstraintLayout, icon, text, 1)
        // slide in horizontally, mirrored for RTL layouts
        val tfUp: ValueAnimator =
            ValueAnimator.ofFloat(
                AppUtils.dpToPxRoundedInt(104).toFloat() * if (AppUtils.isRtl(context)) -1 else 1,
                0f
            )
        // The start offset is AppUtils.dpToPxRoundedInt(104) as a float, negated when isRtl is
        // true, and it runs to 0 over 300 ms.
        tfUp.duration = 300 // 翻译动画时间
        tfUp.addUpdateListener(TipAnimatorUpdateListener(this, 0))
        // scale up, then down
        val tfScale0: ValueAnimator = ValueAnimator.ofFloat(0.7f, 1.1f)
        // The two scale steps take 300 ms each, so the scale goes 0.7 → 1.1 → 0.9 over 600 ms.
        tfScale0.duration = 300 // 放大动画时间
        tfScale0.addUpdateListener(TipAnimatorUpdateListener(this, 1))
        val tfScale1: ValueAnimator = ValueAnimator.ofFloat(1.1f, 0.9f)
        tfScale1.duration = 300 // 缩小动画时间
        tfScale1.addUpdateListener(TipAnimatorUpdateListener(this, 2))
        val tfAlpha: ValueAnimator =
            ValueAnimator.ofFloat(0f, 1f, 0.9f)
        // With three values the 600 ms is split evenly: the alpha rises 0 → 1 by 300 ms and then
        // eases to 0.9 by 600 ms.
        tfAlpha.duration = 600 // 淡入淡出动画时间
        tfAlpha.addUpdateListener(TipAnimatorUpdateListener(this, 3))
        // 动画集合
        animatorSet = AnimatorSet()
        animatorSet.play(tfAlpha).with(tfUp)
        // Neither group depends on the other, so tfAlpha, tfUp and tfScale0 all start at time 0.
        // The whole set ends at 600 ms.
        animatorSet.play(tfScale1).after(tfScale0)
        animatorSet.addListener(ObvaNiaListener(5, this))
    }
}

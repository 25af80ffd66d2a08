/*
 * A tappable bag that falls down the screen in a rain effect. It starts invisible, and an
 * endlessly repeating 3 s linear animator moves it down while the animator's listener gives it a
 * new random horizontal position. A tap disables it, reports to the callback, plays a one-shot
 * effect in tertiary and stops the fall. The view hides again when that effect's SVGA finishes.
 */
package app.taltenor

import android.animation.ValueAnimator
import android.app.Application
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import app.animation.ObvaNiaListener
import com.telvilia.selmeria.module.common.SvgaFinishedCallback
import app.ui.component.FadeInComponent
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.component.valnoto.BagAnimView
import kotlin.random.Random
import kotlin.random.nextInt
import kotlin.ranges.IntRange

class FadeInView(
    context: Application,
    private val bagId: Long,
    private val callback: BagAnimView.ClickCallBack,
) : FrameLayout(context), View.OnClickListener {
    private val binding: FadeInComponent
    internal var xOffset: Int = 0
    /**
     * Each cycle moves translationY from -100 to screen height minus 100 at constant speed; on a
     * 2000 px screen it reaches 900 px after 1500 ms.
     */
    private val fallAnimator: ValueAnimator =
        ValueAnimator.ofInt(0, Resources.getSystem().displayMetrics.heightPixels).apply {
            duration = 3000L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                translationY = it.animatedValue as Int - 100.0f
            }
            addListener(ObvaNiaListener {
                placeRandomly()
                translationX = xOffset.toFloat()
            })
        }

    /** How long after the rain starts this view begins to fall: the constructor's second value. */
    val delay: Long
        get() = bagId

    /** The fall animation: the rain starts it after [delay] and cancels it when the rain is cleared. */
    val animator: ValueAnimator
        get() = fallAnimator

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_rain_item, this, false)
        addView(view)
        // 1. 初始化 ViewBinding
        binding =
            FadeInComponent.bind(view)
        isInvisible = true
        // 2. 设置点击事件
        setOnClickListener(this)
        binding.tertiary.setCallback(object : SvgaFinishedCallback() {
            override fun onFinished() {
                isInvisible = true
            }
        })
    }

    // Picks a random horizontal position that keeps the view on screen.
    private fun placeRandomly() {
        // The range is inclusive. On a 1080 px wide screen a 120 px view gets an x from 0 to 960,
        // which keeps its right edge on screen.
        val range = IntRange(0, Resources.getSystem().displayMetrics.widthPixels - width)
        xOffset = Random.Default.nextInt(range)
    }

    override fun onClick(view: View) {
        // A disabled view no longer delivers clicks, so each bag is handled once.
        isEnabled = false
        callback.onClick()
        binding.tertiary.playAsset("luc_rain.data", 1000L, 0L)
        binding.secondary.isInvisible = true
        fallAnimator.cancel()
    }
}

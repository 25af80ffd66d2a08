/*
 * Abstract FrameLayout base for a banner bound to data of type T; subclasses supply the SVGA,
 * touchable and content views, the SVGA asset, the binding and the URL resolution. Construction
 * calls createContentView, then gives the SVGA view a DeviceInfoReader made with this view.
 * playFadeSequence fades a given view in and out and keeps the running set in animatorSet, which
 * AnimationEndCallbackListener cancels when its own animation ends or is cancelled. setupSwipe
 * installs a TouchForwarder on touchableContentView and attaches touchGestureHelper to this view.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import app.chat3.GestureSwipeHelper
import app.invite.InviteHandler
import app.webcache.DeviceInfoReader
import com.telvilia.selmeria.module.obvania.IGestureSwipeCallback
import com.telvilia.selmeria.module.obvania.components.base.`BaseObvaNiaWidget$OnClickListener`
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.widget.widget.CustomConstraintLayout
import java.net.URL

abstract class BaseObvaNiaView<T>(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    abstract val svgaView: SvgaNetView?
    abstract val touchableContentView: CustomConstraintLayout
    abstract val contentView: View?
    abstract val svgaAsset: String

    abstract fun bindData(data: T)
    abstract fun createContentView(): View
    abstract fun resolveSvgaUrl(data: T): URL?

    val animListener = ObvaNiaListener(2, this)
    @JvmField
    val touchGestureHelper = GestureSwipeHelper()

    var componentAnimListener: Animator.AnimatorListener? = null
    var swipeEnabled = false
    var onClickContentListener: `BaseObvaNiaWidget$OnClickListener`? = null
    var gestureSwipeCallback: IGestureSwipeCallback? = null
    /**
     * Holds the set from the latest playFadeSequence call; each new call replaces the reference.
     */
    var animatorSet: AnimatorSet? = null

    init {
        val svgaCallback = DeviceInfoReader(1, this)
        createContentView()
        svgaView?.setCallback(svgaCallback)
    }

    fun playFadeSequence(view: View) {
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.1f, 0.95f).apply {
            duration = 1200
            interpolator = AccelerateInterpolator()
        }

        // Because fadeOut plays after fadeIn, its 2800 ms delay counts from the end of fadeIn: the
        // view reaches 0.95 at 1200 ms, holds until 4000 ms and is fully transparent at 5000 ms.
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 0.95f, 0.0f).apply {
            duration = 1000
            startDelay = 2800
            interpolator = AccelerateInterpolator()
        }

        AnimatorSet().apply {
            play(fadeIn)
            play(fadeOut).after(fadeIn)
            addListener(animListener)
        }.also {
            animatorSet = it.apply { start() }
        }
    }

    /** Whether the banner is still on screen (attached to a window), so a decoded SVGA may start on it. */
    val isActive: Boolean
        get() = isAttachedToWindow

    companion object {
        /** Runs [owner]'s fade sequence on [view] (the form the SVGA decode and play listeners call). */
        @JvmStatic
        fun playFadeSequence(owner: BaseObvaNiaView<*>, view: View) = owner.playFadeSequence(view)
    }

    /**
     * Returns null for null, empty or whitespace-only input; any other string goes to the URL
     * constructor, which throws MalformedURLException when it cannot parse it.
     */
    fun parseUrl(url: String?): URL? {
        return if (url.isNullOrBlank()) null
        else URL(url)
    }

    fun setupSwipe() {
        touchableContentView.setTouchEventHandler(TouchForwarder(this))

        touchGestureHelper.apply {
            // The helper starts disabled, and the this passed to InviteHandler below is the helper
            // itself, not the view.
            enabled = false
            verticalMoveArea = 200f
            horizontalMoveArea = 500f
            attach(
                swipedView = this@BaseObvaNiaView,
                onSwipeStopCallback = InviteHandler(this@BaseObvaNiaView, 2, this)
            )
        }
    }
}

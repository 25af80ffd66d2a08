/*
 * Flies a gift icon across the chat room. Each startGiftAnimation call takes an image view from
 * the GiftAnimationView's recycle list, or builds one, and registers an AnimationHolder for it. A
 * chain of six ObjectAnimators then drives that holder's x, y and scale. The animators change only
 * the holder: each update invalidates the GiftAnimationView, whose dispatchDraw paints every
 * active holder. initGiftNormalAnimComponent must run first, because while giftAnimationView is
 * null every start request is dropped. When the set ends, GiftAnimatorListener unregisters and
 * recycles the holder and may play an SVGA on the destination view.
 */
package com.telvilia.selmeria.module.room.component.selrilio.normalanim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.component.selrilio.normalanim.GiftAnimationView.AnimationHolder
import com.telvilia.widget.widget.view.VImageView
import com.facebook.drawee.generic.GenericDraweeHierarchy as ImageHierarchy
import app.log.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.facebook.drawee.drawable.ScalingUtils.ScaleType

/**
 * The chat room container is the coordinate origin and the midpoint of each flight; the selrilio
 * container receives the animation view.
 */
internal class GiftAnimationLauncher(
    private val context: Context,
    private val chatRoomContainerView: ConstraintLayout,
    private val selriLioContainerView: FrameLayout,
) {

    /**
     * Set once by initGiftNormalAnimComponent; while null, startGiftAnimation returns without
     * effect.
     */
    var giftAnimationView: GiftAnimationView? = null

    /**
     * Computes three top-left points relative to the chat room container: origin centre, container
     * centre and dest centre. Each is shifted by half the icon size so the icon is centred on the
     * point. Example: origin centre at window x 300, container at window x 20 and a 144 px icon
     * give startX = 300 - 20 - 72 = 208.
     */
    fun startGiftAnimation(
        origin: View, dest: View, duration: Long, giftUrl: String?, cacheFileUrl: String?,
    ) {
        val animationSize: Int = context.resources.getDimensionPixelSize(R.dimen.margin_size_72)
        val windowParamOffset = IntArray(2)
        // Subtracting this offset below turns window coordinates into positions relative to the
        // container's top-left.
        chatRoomContainerView.getLocationInWindow(windowParamOffset)

        val giftBtnCenterLoc = getCenterLocation(origin)
        val chatRoomCenterLoc = getCenterLocation(chatRoomContainerView)
        val destViewCenterLoc = getCenterLocation(dest)

        val startX = giftBtnCenterLoc[0] - windowParamOffset[0] - animationSize / 2
        val startY = giftBtnCenterLoc[1] - windowParamOffset[1] - animationSize / 2
        val centerX = chatRoomCenterLoc[0] - windowParamOffset[0] - animationSize / 2
        val centerY = chatRoomCenterLoc[1] - windowParamOffset[1] - animationSize / 2
        val endX = destViewCenterLoc[0] - windowParamOffset[0] - animationSize / 2
        val endY = destViewCenterLoc[1] - windowParamOffset[1] - animationSize / 2
        // The AnimatorSet built here runs 180 + 144 + 144 + 900 + 900 + 144 + 144 + 180 = 2736 ms
        // in all.
        giftAnimationView?.let { animationView: GiftAnimationView ->
            val size: Int = animationView.resources.getDimensionPixelSize(R.dimen.margin_size_72)
            val itemViewCacheList = animationView.recycledViews
            // Only the head of the cache is checked: it is reused just when it is no longer a
            // child of the animation view, otherwise a new view is built even if later entries are
            // free.
            val itemView: VImageView = if (itemViewCacheList.isNotEmpty() && (animationView.indexOfChild(
                    itemViewCacheList[0]
                ) == -1)
            ) {
                LogUtil.debug(GiftAnimationView.TAG, "startGiftAnimation  getView from cache ")
                val cacheView = itemViewCacheList[0] as VImageView?
                itemViewCacheList.removeAt(0)
                cacheView!!.setImageURI(giftUrl)
                cacheView
            } else {
                LogUtil.debug(GiftAnimationView.TAG, "startGiftAnimation  getView from new View ")
                val item = VImageView(animationView.context, null)
                val scaleType = ScaleType.FIT_CENTER
                // Only touched when the type differs, to avoid resetting and redrawing the
                // drawable needlessly (the actual image layer's scale drawable does this check).
                (item.hierarchy as ImageHierarchy).setActualImageScaleType(scaleType)

                // A defaultImage of 0 means none was set, so the bundled default avatar becomes
                // the placeholder.
                if (animationView.defaultImage != 0) {
                    (item.hierarchy as ImageHierarchy)
                        .setPlaceholderImage(animationView.defaultImage)
                } else {
                    (item.hierarchy as ImageHierarchy).setPlaceholderImage(R.drawable.vc_default_avatar)
                }

                item.setImageURI(giftUrl)
                item
            }

            // GiftAnimationView.dispatchDraw does not call super, so this child is painted only
            // through its holder's translate and scale.
            animationView.addView(itemView, FrameLayout.LayoutParams(size, size))
            val holder = AnimationHolder().apply {
                view = itemView
            }

            // Appending keeps draw order, so later gifts are painted over earlier ones.
            animationView.activeHolders.add(animationView.activeHolders.size, holder)

            val itemAnimSet = AnimatorSet()
            // unit is 180 ms (900 × 0.2); the short steps below use unit × 0.8 = 144 ms.
            val unit = 900L * 0.2f
            // Step 1, 180 ms: pops the icon from scale 0 to 0.8; the constant x and y values place
            // the holder at the start point before it is first drawn.
            val animatorAlpha = ObjectAnimator.ofPropertyValuesHolder(
                holder,
                PropertyValuesHolder.ofFloat("scaleX", 0f, .8f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, .8f),
                PropertyValuesHolder.ofInt("x", startX, startX),
                PropertyValuesHolder.ofInt("y", startY, startY),
            ).apply {
                this.duration = unit.toLong()
                addUpdateListener(animationView)
            }

            // Step 2, 144 ms: shrinks in place from 0.8 to 0.48.
            val animatorDelay = ObjectAnimator.ofPropertyValuesHolder(
                holder,
                PropertyValuesHolder.ofFloat("scaleX", .8f, 0.48000002f),
                PropertyValuesHolder.ofFloat("scaleY", .8f, 0.48000002f),
            ).apply {
                this.duration = (unit * 0.8f).toLong()
                addUpdateListener(animationView)
            }

            // Step 3: after a further 144 ms pause, flies to the container centre over 900 ms
            // while growing to 1.8.
            val animatorStart = ObjectAnimator.ofPropertyValuesHolder(
                holder,
                PropertyValuesHolder.ofInt("x", startX, centerX),
                PropertyValuesHolder.ofInt("y", startY, centerY),
                PropertyValuesHolder.ofFloat("scaleX", 0.48000002f, 1.8f),
                PropertyValuesHolder.ofFloat("scaleY", 0.48000002f, 1.8f),
            ).apply {
                this.duration = 900L
                this.startDelay = (unit * 0.8f).toLong()
                this.interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(animationView)
            }

            // Step 4, 900 ms: flies from the centre to the destination while shrinking to 0.64.
            val animatorEnd = ObjectAnimator.ofPropertyValuesHolder(
                holder,
                PropertyValuesHolder.ofInt("x", centerX, endX),
                PropertyValuesHolder.ofInt("y", centerY, endY),
                PropertyValuesHolder.ofFloat("scaleX", 1.8f, 0.64000005f),
                PropertyValuesHolder.ofFloat("scaleY", 1.8f, 0.64000005f),
            ).apply {
                this.duration = 900L
                this.interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(animationView)
            }

            // Step 5, 144 ms: settles at 0.8 on the destination.
            val animatorApply = ObjectAnimator.ofPropertyValuesHolder(
                holder,
                PropertyValuesHolder.ofFloat("scaleX", 0.64000005f, .8f),
                PropertyValuesHolder.ofFloat("scaleY", 0.64000005f, .8f),
            ).apply {
                this.duration = (unit * 0.8f).toLong()
                addUpdateListener(animationView)
            }

            // Step 6: after a 144 ms hold, shrinks to 0 over 180 ms.
            val animatorDismiss = ObjectAnimator.ofPropertyValuesHolder(
                holder,
                PropertyValuesHolder.ofFloat("scaleX", .8f, 0f),
                PropertyValuesHolder.ofFloat("scaleY", .8f, 0f)
            ).apply {
                this.duration = unit.toLong()
                this.startDelay = (unit * 0.8f).toLong()
                addUpdateListener(animationView)
            }

            // These before() links make the six steps run strictly one after another.
            itemAnimSet.play(animatorAlpha).before(animatorDelay)
            itemAnimSet.play(animatorDelay).before(animatorStart)
            itemAnimSet.play(animatorStart).before(animatorEnd)
            itemAnimSet.play(animatorEnd).before(animatorApply)
            itemAnimSet.play(animatorApply).before(animatorDismiss)
            // Tracked so onDetachedFromWindow can cancel it; the listener removes it again on end.
            animationView.runningAnimators.add(itemAnimSet)

            // The listener is added before start so its onAnimationStart fires for this run.
            itemAnimSet.addListener(GiftAnimatorListener(holder, animationView, cacheFileUrl, dest, duration))
            itemAnimSet.start()
        }
    }

    /** Adds the view the flying gift icons are drawn in, once, over the gift animation container. */
    fun initGiftNormalAnimComponent() {
        // Repeat calls return here, so this launcher adds only one animation view.
        if (giftAnimationView != null) return
        val view = GiftAnimationView(context)
        selriLioContainerView.addView(
            view,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        giftAnimationView = view
    }

    /**
     * Flies the gift icon [giftUrl] from the sender's view [anchor] to the receiver's view [target];
     * [seatMediaUrl], when set, is the SVGA then played on the receiver's seat.
     */
    fun showGiftNormalAnimation(anchor: View, target: View, giftId: Long, giftUrl: String?, seatMediaUrl: String?) {
        // seatMediaUrl reaches GiftAnimatorListener as its url, which decides whether an SVGA
        // plays at the end.
        startGiftAnimation(anchor, target, giftId, giftUrl, seatMediaUrl)
    }

    /** As [showGiftNormalAnimation] for several receivers, one icon each, 100 ms apart. */
    fun showMultiGiftNormalAnimation(
        anchor: View, targets: List<View>, giftId: Long, giftUrl: String?, seatMediaUrl: String?,
    ) {
        // Runs on the main dispatcher because every start touches views; GlobalScope ties the loop
        // to no lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            giftStaggerCoroutine(targets, this@GiftAnimationLauncher, anchor, giftId, giftUrl, seatMediaUrl)
        }
    }

    companion object {
        /**
         * Returns the view's centre in window coordinates; for example, a 100×40 view at (10, 200)
         * gives (60, 220).
         */
        fun getCenterLocation(view: View): IntArray {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            location[0] = (location[0] + view.width / 2f).toInt()
            location[1] = (location[1] + view.height / 2f).toInt()
            return location
        }
    }
}

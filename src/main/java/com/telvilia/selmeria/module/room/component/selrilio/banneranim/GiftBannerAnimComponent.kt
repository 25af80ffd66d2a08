/*
 * Shows gift-send events as banner views inside binding.extra, reusing finished banners from a
 * small pool instead of building new ones. accepts passes each event to showBannerAnim, which
 * takes the most recently freed banner or creates one, then calls setData on it. When a banner's
 * animation ends, the shared listener returns it to recycledWidgets, trims the pool to three and
 * tells animationListener which end animation to play. updateBannerWidget changes a banner that is
 * already showing.
 */
package com.telvilia.selmeria.module.room.component.selrilio.banneranim

import app.gift.banner.GiftBannerAnimQueue
import app.log.LogUtil
import com.telvilia.chatroom.repository.room.imnotify.proto.MultipleSendGiftEvent
import com.telvilia.selmeria.module.room.component.gift.common.SelriLioImplInterface
import com.telvilia.selmeria.module.room.component.selrilio.normalanim.GiftAnimationView
import room.gift2.GiftBannerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewbinding.ComponentGiftBannerAnimBinding
import java.util.LinkedList
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class GiftBannerAnimComponent(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet),
    SelriLioImplInterface<MultipleSendGiftEvent> {
    /**
     * Inflated detached and then added by hand; binding.extra is the container that new banners go
     * into.
     */
    val binding = ComponentGiftBannerAnimBinding.inflate(
        LayoutInflater.from(getContext()),
        this,
        false
    ).also {
        addView(it.root)
    }

    /**
     * One instance is shared by every banner built here, and it is the only place banners return
     * to the pool.
     */
    private val bannerAnimListener = object : `GiftBannerAnimWidget$BannerAnimListener` {
        override fun onBannerAnimStart(banner: GiftBannerView) {
        }

        override fun onBannerAnimEnd(banner: GiftBannerView) {
            LogUtil.debug("GiftBannerAnimComponent", "onBannerAnimEnd addAnimWidget")
            // Freed banners go to the head and showBannerAnim polls from the head, so the latest
            // finished banner is reused first; it stays attached while pooled.
            recycledWidgets.addFirst(banner)
            if (recycledWidgets.size > 3) {
                // removeLast drops the tail entry, and that same view is taken off the layout.
                val dropped = recycledWidgets.removeLast()
                (dropped.parent as? ViewGroup)?.removeView(dropped)
            }
            // A banner whose data is not a MultipleSendGiftEvent reports no end animation.
            val event = banner.data as? MultipleSendGiftEvent
            LogUtil.debug(
                "GiftBannerAnimComponent",
                "onBannerAnimEnd  recycler size:${recycledWidgets.size}"
            )
            if (event != null) {
                // A positive rate wins over the seat and level checks: the multiplier animation
                // gets the rate, resultCoin and sender name.
                if (event.rate > 0) {
                    animationListener?.onAnimationEnd(
                        anim = GiftAnimationInfo.BelriLor(
                            rate = event.rate,
                            resultCoin = event.resultCoin,
                            userName = event.fromUserName
                        ),
                        recordId = event.recordId
                    )
                } else if (seatUserIdProvider?.getSeatUserIds()?.any { userID ->
                        (userID == event.fromUserId ||
                                userID == event.toUserSingle?.namingUserId ||
                                userID == event.toUserSingle?.id)
                    } == true || event.roomAnimationLevel >= 2
                ) {
                    // Reached when a seated user is the sender, the receiver's namingUserId or the
                    // receiver's id, or when roomAnimationLevel is 2 or more. For example, level 1
                    // with no seated user involved reports nothing. Without a provider, only the
                    // level test applies.
                    animationListener?.onAnimationEnd(
                        anim = GiftAnimationInfo.Static(null),
                        recordId = event.recordId
                    )
                }
            }
        }
    }

    internal var animationListener: GiftAnimationView.OnAnimationListener? = null

    internal var seatUserIdProvider: SeatUserIdProvider? = null

    val animQueue = GiftBannerAnimQueue(this)

    override fun setAnimationListener(animListener: GiftAnimationView.OnAnimationListener?) {
        animationListener = animListener
    }

    internal val recycledWidgets = LinkedList<GiftBannerView>()

    /**
     * Never rejects an event: each one is shown at once.
     */
    override fun accepts(data: MultipleSendGiftEvent): Boolean {
        LogUtil.debug("GiftBannerAnimComponent", "playAnim recycler size: ${recycledWidgets.size}")
        showBannerAnim(animData = data)
        return true
    }

    fun showBannerAnim(animData: MultipleSendGiftEvent) {
        // pollFirst gives null on an empty pool, which leads to building and attaching a new
        // banner.
        val widget = recycledWidgets.pollFirst() ?: run {
            LogUtil.debug("GiftBannerAnimComponent", "createAnimWidget")
            GiftBannerView(getContext()).apply {
                visibility = View.VISIBLE
                this.bannerAnimListener = this@GiftBannerAnimComponent.bannerAnimListener
                // 3 dp converted by hand: at 480 dpi, 480 / 160 * 3 = 9 px.
                setPadding(
                    0,
                    0,
                    0,
                    (context.resources.displayMetrics.densityDpi.toFloat() / 160 * 3.0f).toInt()
                )
                setOnAvatarClickListener {
                    // The avatar shown is the sender's, so the click reports the sender's id.
                    val userId = it.fromUserId.toString()
                    if (!userId.isNullOrBlank()) {
                        animationListener?.onAvatarClick(userId)
                    }
                }
                setOnGiftClickListener {
                    animationListener?.onSendGift()
                }
            }.also { animWidget ->
                binding.extra.addView(animWidget)
            }
        }
        widget.setData(animData, true)
    }

    /**
     * The same provider instance goes to animQueue, so both read one source of seat ids.
     */
    fun setProvider(seatUserIdProvider: SeatUserIdProvider) {
        this.seatUserIdProvider = seatUserIdProvider
        animQueue.seatUserIdProvider = seatUserIdProvider
    }

    interface SeatUserIdProvider {
        fun getSeatUserIds(): List<Long>
    }

    companion object {

        /**
         * When isBannerNew is true, the count rolls from curCount to the new count and the banner
         * hides a second later. Otherwise the event is reloaded through setData(newData, false).
         */
        @JvmStatic
        fun updateBannerWidget(
            newData: MultipleSendGiftEvent,
            widget: GiftBannerView,
            isBannerNew: Boolean
        ) {

            // play or update
            widget.hideJob?.cancel()

            // The pending hide was cancelled above, so repeated updates keep pushing the dismissal
            // back.
            if (isBannerNew) {
                val lastCount = widget.curCount

                val content = widget.binding.content as GiftBannerAnimContent

                if (newData.rate > 0) {
                    (widget.binding.content as GiftBannerAnimContent).showRate(newData.rate)
                }

                val oldValue = lastCount.toInt()
                val newValue = newData.count.toInt()
                with(content.binding.tvGiftQuantity) {
                    // The view is sized once for the final value at 1.4 times its text width, so
                    // it does not resize while the digits change.
                    width = (paint.measureText(newValue.toString()) * 1.4).toInt()
                    text = oldValue.toString()
                }

                // A step of exactly one sets the final text and only pulses the scale. Any other
                // change, for example 5 to 9 or a decrease, also runs countAnimator between the
                // two values.
                if (newValue - oldValue == 1) {
                    content.binding.tvGiftQuantity.text = newValue.toString()
                    content.scaleAnimator.start()
                } else {
                    content.countAnimator.setIntValues(oldValue, newValue)
                    content.animatorSet.start()
                }

                with(newData) {
                    widget.curCount = count
                }

                // Runs on the main thread after 1000 ms; the only cancellation here is at the
                // start of the next call for this banner.
                widget.hideJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(1000)
                    widget.dismiss()
                }
            } else {
                widget.setData(newData, false)
            }
        }
    }
}

/*
 * Renders one lucky-gift broadcast event as a banner row. The layout is inflated once in init, and
 * setData fills the avatar, an HTML-styled message and a rate icon from the event, and sets a
 * click handler. Clicks go to the optional OnClickListener, which receives the event's room id and
 * seat type. BelriLorClickAdapter is the implementation that BelriLorObvaNiaWidget installs.
 */
package com.telvilia.selmeria.module.obvania.components.belrilor

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.telvilia.chatroom.repository.belrilor.proto.BelriLorBroadcastEvent
import com.telvilia.selmeria.R
import com.telvilia.widget.widget.CustomConstraintLayout
import contentbinding.AnimationBroadcastLuckyGiftBinding
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import app.view.ViewUtils

internal class BelriLorBroadcastContent(
    context: Context,
    attributeSet: AttributeSet?
) : CustomConstraintLayout(context, attributeSet) {

    var onClickListener: OnClickListener? = null

    private val binding: AnimationBroadcastLuckyGiftBinding

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the binding is
     * built from that inflated root. Because binding is a val, this has to happen in init.
     */
    init {
        val rootView =
            LayoutInflater.from(context)
                .inflate(R.layout.animation_broadcast_lucky_gift, this, false)
        addView(rootView)

        binding = AnimationBroadcastLuckyGiftBinding.bind(rootView)

        // The banner fills the parent's width and wraps its content's height.
        layoutParams = ConstraintLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * This can be called many times on the same view. Each call overwrites every bound view and
     * replaces the click handler, so nothing from an earlier event stays visible or clickable.
     */
    fun setData(event: BelriLorBroadcastEvent) {
        binding.avatar.loadWhenAttached(event.faceImage, false, true)
        // Square brackets are stripped from the resource text before it is used as a format
        // string. It gets four arguments in this order: nickname, gift name, rate and total coins.
        val format = context.getString(R.string.gift_event)
            .replace("[", "")
            .replace("]", "")
        // The nickname is user-supplied, so it is escaped before being rendered as HTML
        val holder1 = String.format(
            "<font color='#fae835'><b>%s</b></font>",
            event.nickName?.let { TextUtils.htmlEncode(it) }
        )
        val holder2 = event.giftName
        // Rate and total coins go through %s into the same highlight markup as the nickname.
        val holder3 = String.format("<font color='#fae835'><b>%s</b></font>", event.rate)
        val holder4 = String.format("<font color='#fae835'><b>%s</b></font>", event.totalCoins)
        val msg = String.format(format, holder1, holder2, holder3, holder4)
        binding.text.text = Html.fromHtml(msg)
        // Only the six listed rates have an icon. Any other rate, for example 3, clears the
        // drawable so an icon from a previous event is not left showing.
        when (event.rate) {
            2 -> {
                binding.rateIcon.setImageResource(R.drawable.animation_double)
            }

            5 -> {
                binding.rateIcon.setImageResource(R.drawable.animation_quadratic)
            }

            10 -> {
                binding.rateIcon.setImageResource(R.drawable.animation_ten)
            }

            20 -> {
                binding.rateIcon.setImageResource(R.drawable.animation_twenty)
            }

            100 -> {
                binding.rateIcon.setImageResource(R.drawable.animation_hundreds)
            }

            500 -> {
                binding.rateIcon.setImageResource(R.drawable.animation_penta)
            }

            else -> {
                binding.rateIcon.setImageDrawable(null)
            }
        }
        // The lambda captures this event, so a click reports the room of the most recently bound
        // event. onClickListener is read at click time, so it can be set before or after setData.
        ViewUtils.setOnSafeClickListener(binding.contentRoot) {
            onClickListener?.onContentClick(event.roomId, event.seatType)
        }
    }

    /**
     * The second parameter is named roomCountry, but setData passes the event's seatType into it.
     */
    interface OnClickListener {
        fun onContentClick(roomId: String?, roomCountry: Int?)
    }
}

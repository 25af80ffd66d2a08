/*
 * Renders one lucky-bag broadcast event as a banner row with an avatar, a nickname and a formatted
 * amount. The layout is inflated once in init. setData fills the views and replaces the click
 * handler, which passes the event's room id and seat type to the optional OnClickListener.
 */
package com.telvilia.selmeria.module.obvania.components.valnoto

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.telvilia.chatroom.repository.belrilor.proto.ValnoToBroadcastEvent
import com.telvilia.selmeria.R
import com.telvilia.widget.widget.CustomConstraintLayout
import itembinding.AnimationBroadcastLuckyBagBinding
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import app.view.ViewUtils
import app.util2.AppUtils

internal class ValnoToBroadcastContent(
    context: Context,
    attributeSet: AttributeSet?
) : CustomConstraintLayout(context, attributeSet) {

    var onClickListener: OnClickListener? = null

    private val binding: AnimationBroadcastLuckyBagBinding

    /**
     * The layout is inflated without attaching and then added by hand, and binding must be
     * assigned here because it is a val.
     */
    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.animation_broadcast_lucky_bag, this, false)
        addView(rootView)

        binding = AnimationBroadcastLuckyBagBinding.bind(rootView)

        layoutParams = ConstraintLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setData(event: ValnoToBroadcastEvent) {
        binding.avatar.loadWhenAttached(event.faceImage, false, true)
        binding.nickName.text = event.nickName
        // The format string is read through the application-wide context from AppUtils rather than
        // this view's context, and the amount is its only argument.
        val format = AppUtils.appContext.getString(R.string.lucky_bag_amount_holder)
        binding.amount.text = String.format(format, event.amount)
        // Each call replaces the handler, so a click reports the most recently bound event, and
        // the listener is read at click time.
        ViewUtils.setOnSafeClickListener(binding.contentRoot) {
            onClickListener?.onContentClick(event.roomId, event.seatType)
        }
    }

    /**
     * The second parameter receives the event's seatType, despite its name.
     */
    interface OnClickListener {
        fun onContentClick(roomId: String?, roomCountry: Int?)
    }
}

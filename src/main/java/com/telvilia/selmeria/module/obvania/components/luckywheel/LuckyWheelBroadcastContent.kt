/*
 * Displays one lucky-wheel win: the winner's avatar, the lottery icon, the prize amount and the
 * prize icon, inflated from its own layout in init. bind fills those views and sets the root click
 * handler that passes the room id to onClickListener. Views are looked up through getCachedView,
 * which stores findViewById results per id.
 */
package com.telvilia.selmeria.module.obvania.components.luckywheel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.telvilia.selmeria.R
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

import java.util.HashMap

class LuckyWheelBroadcastContent : ConstraintLayout {

    var onClickListener: ContentClickListener? = null

    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.lucky_wheel_broadcast_content_layout, this, true)
        // These match-parent width and wrap-content height params apply when the view is built in
        // code; a parent that adds it with its own params replaces them.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Each call replaces the root click handler, which captures this call's roomId; the amount is
     * shown as a plain decimal, e.g. 1500 becomes "1500".
     */
    fun bind(fromFace: String, lotteryIcon: String, prizeAmount: Long, prizeIcon: String, roomId: String?) {
        (getCachedView(R.id.avatar_from) as VAvatar).setImageURI(fromFace)
        (getCachedView(R.id.viv_lottery_icon) as VImageView).setImageURI(lotteryIcon)
        (getCachedView(R.id.tv_amount) as TextView).text = prizeAmount.toString()
        (getCachedView(R.id.viv_prize_icon) as VImageView).setImageURI(prizeIcon)
        (getCachedView(R.id.contentRoot) as ConstraintLayout).setOnClickListener {
            onClickListener?.onContentClick(roomId)
        }
    }

    /**
     * The map is made on first use; a null result is stored but re-searched on the next call for
     * that id.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        if (viewCache?.get(id) == null) {
            val view = findViewById<View>(id)
            viewCache?.set(id, view)
            return view
        }
        return viewCache?.get(id)
    }

    /**
     * Receives the room id of the clicked broadcast; it may be null.
     */
    interface ContentClickListener {
        fun onContentClick(roomId: String?)
    }

}

/*
 * Shows one broadcast row with an avatar, an amount, a prize icon and a second icon, and turns
 * taps on its container into a callback carrying a target string and a seat type. Construction
 * inflates the row layout, attaches it, and looks up each required child in a fixed order; the
 * first one absent aborts construction with an exception naming that id. bindData fills the views
 * and replaces the tap handler, so it can be called again to rebind the same row.
 */
package com.telvilia.selmeria.module.obvania.components.solnoto

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.widget.widget.CustomConstraintLayout
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.view.setOnSafeClickListener
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import ui.ItemSolnoToBroadcastContainerBinding
import views.ViewLookup

class SolnoToBroadcastContent : CustomConstraintLayout {

    /**
     * Built in a property initializer, so it runs during construction and any lookup failure
     * surfaces as an exception thrown from the constructor.
     */
    val binding: ItemSolnoToBroadcastContainerBinding = run {
        val view = LayoutInflater.from(context).inflate(2131559307, this, false)
        addView(view)
        // Tracks the view id being looked up so a missing one can be reported
        var missingId = 2131361919
        val avatar = ViewLookup.findChildViewById(2131361919, view) as VAvatar?
        if (avatar != null) {
            val layout = view as ConstraintLayout
            missingId = 2131363537
            // This child is only checked for presence and is not handed to the binding.
            if ((ViewLookup.findChildViewById(2131363537, view) as LinearLayout?) != null) {
                missingId = 2131363561
                val llRoot = ViewLookup.findChildViewById(2131363561, view) as LinearLayout?
                if (llRoot != null) {
                    missingId = 2131364455
                    val amountText = ViewLookup.findChildViewById(2131364455, view) as TextView?
                    if (amountText != null) {
                        missingId = 2131365435
                        val iconView = ViewLookup.findChildViewById(2131365435, view) as VImageView?
                        if (iconView != null) {
                            missingId = 2131365472
                            val prizeIconView = ViewLookup.findChildViewById(2131365472, view) as VImageView?
                            if (prizeIconView != null) {
                                return@run ItemSolnoToBroadcastContainerBinding(layout, avatar, llRoot, amountText, iconView, prizeIconView, 9)
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the lookup that failed; for example, if the avatar and both
        // linear layouts are found but the amount text is not, it names the amount text's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }.apply {
        layoutParams = ConstraintLayoutParams(ConstraintLayoutParams.MATCH_PARENT, ConstraintLayoutParams.WRAP_CONTENT)
    }

    /**
     * Read when the tap fires, so setting it after bindData still takes effect; while it is null,
     * taps do nothing.
     */
    var onClickListener: OnClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun interface OnClickListener {
        fun onClick(targetValue: String?, seatType: Int?)
    }

    fun bindData(
        userFace: String?,
        amount: Long,
        prizeIcon: String,
        roomId: String?,
        iconUrl: String?,
        seatType: Int?,
    ) {
        (binding.avatar as VAvatar).loadWhenAttached(userFace, false, true)
        (binding.amountText as TextView).text = amount.toString()
        (binding.prizeIconView as VImageView).setImageURI(prizeIcon)
        (binding.iconView as VImageView).setImageURI(iconUrl)
        (binding.llRoot as LinearLayout).setOnSafeClickListener {
            onClickListener?.onClick(roomId, seatType)
        }
    }
}

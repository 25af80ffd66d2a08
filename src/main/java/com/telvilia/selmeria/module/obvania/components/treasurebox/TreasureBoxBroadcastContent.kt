/*
 * Shows one treasure-box broadcast row with a sender avatar, a room image and a box icon, and
 * turns taps on its container into a callback with the room id and seat type. Construction
 * inflates and attaches the row layout and looks up each required child in order, aborting with an
 * exception that names the first id not found. bindData may be called again; each call replaces
 * the tap handler with one capturing the new room id and seat type.
 */
package com.telvilia.selmeria.module.obvania.components.treasurebox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.widget.widget.CustomConstraintLayout
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.view.setOnSafeClickListener
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import views.ViewLookup
import widget.BannerTreasureBoxBinding

class TreasureBoxBroadcastContent : CustomConstraintLayout {

    val binding: BannerTreasureBoxBinding = run {
        val view = LayoutInflater.from(context).inflate(2131559345, this, false)
        addView(view)
        // Tracks the view id being looked up so a missing one can be reported
        var missingId = 2131361919
        val avatar = ViewLookup.findChildViewById(2131361919, view) as VAvatar?
        if (avatar != null) {
            val layout = view as ConstraintLayout
            missingId = 2131363561
            val llRoot = ViewLookup.findChildViewById(2131363561, view) as LinearLayout?
            if (llRoot != null) {
                missingId = 2131365487
                val roomFaceView = ViewLookup.findChildViewById(2131365487, view) as VImageView?
                if (roomFaceView != null) {
                    missingId = 2131365504
                    val boxIconView = ViewLookup.findChildViewById(2131365504, view) as VImageView?
                    if (boxIconView != null) {
                        return@run BannerTreasureBoxBinding(layout, avatar, llRoot, roomFaceView, boxIconView, 9)
                    }
                }
            }
        }
        // missingId names the failed lookup; if the room image is absent, for example, it holds
        // the room image's id and the box icon is never looked up.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }.apply {
        layoutParams = ConstraintLayoutParams(ConstraintLayoutParams.MATCH_PARENT, ConstraintLayoutParams.WRAP_CONTENT)
    }

    /**
     * Read when the tap fires; while it is null, taps are ignored.
     */
    var onClickListener: OnClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun interface OnClickListener {
        fun onClick(roomId: String?, seatType: Int?)
    }

    /**
     * The avatar and room image are loaded once the view is attached, while the box icon is set at
     * once from its URI string.
     */
    fun bindData(
        fromFace: String,
        boxIconUrl: String,
        roomFace: String,
        roomId: String?,
        seatType: Int?,
    ) {
        (binding.avatar as VAvatar).loadWhenAttached(fromFace, false, true)
        (binding.boxIconView as VImageView).setImageURI(boxIconUrl)
        (binding.roomFaceView as VImageView).loadWhenAttached(roomFace, false, true)
        (binding.llRoot as LinearLayout).setOnSafeClickListener {
            onClickListener?.onClick(roomId, seatType)
        }
    }

}

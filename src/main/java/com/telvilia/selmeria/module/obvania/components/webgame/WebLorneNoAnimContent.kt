/*
 * Renders one web-game event as a row with an avatar, a game icon, a count and a prize icon, and
 * turns a tap on its root into an OnClickListener callback. The layout is inflated once at
 * construction, and setData can be called again for each new event.
 */
package com.telvilia.selmeria.module.obvania.components.webgame

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.telvilia.chatroom.repository.room.imnotify.proto.WebGameEvent
import com.telvilia.selmeria.R
import com.telvilia.widget.widget.CustomConstraintLayout
import app.ui.binding.ContentWebgameBinding
import app.view.setOnSafeClickListener as action

class WebLorneNoAnimContent : CustomConstraintLayout {
    var onClickListener: OnClickListener? = null
    private val binding: ContentWebgameBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        // The layout is inflated without attaching and then added explicitly, so the binding wraps
        // exactly the inflated root.
        val v = LayoutInflater.from(context).inflate(R.layout.content_webgame, this, false)
        addView(v)
        binding = ContentWebgameBinding.bind(v)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun setData(event: WebGameEvent) {
        event.apply {
            // When mysteriousManInfo has an icon, that icon is shown instead of faceImage.
            val faceUrl = mysteriousManInfo?.iconUrl ?: faceImage
            binding.avatar.loadWhenAttached(faceUrl, false, true)
            binding.gameIcon.setImageURI(gameIconUrl)
            binding.countText.text = count.toString()

            binding.prizeIcon.setImageURI(prizeIconUrl)

            // Each call rebinds the click action to the current event, so a tap reports the latest
            // roomId, type, webGameType and roomType.
            binding.llRoot.action {
                onClickListener?.onContentClick(roomId, type, webGameType, roomType)
            }
        }
    }

    interface OnClickListener {
        fun onContentClick(roomId: String?, type: Int, code: Int, roomType: Int?)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

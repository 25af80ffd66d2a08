/*
 * Custom constraint layout that inflates its view binding when built and exposes a close button, a
 * chat bubble setter and an animation listener hook. Both constructors run the same inflation, so
 * binding is set before any public method can be called.
 */
package com.telvilia.vgo.common.web.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding2.SvgaDialogViewBinding
import app.chatroom.proto.ChatBubbleParser

import com.telvilia.chatroom.repository.room.proto.DynamicChatBubbleDto
import com.telvilia.selmeria.module.common.SvgaAnimListener as RoomSwitchRequest

class SvgaDialogView : ConstraintLayout {
    lateinit var binding: SvgaDialogViewBinding

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initViews()
    }

    private fun initViews() {
        // Attaches the inflated views directly to this layout, making it their parent.
        binding = SvgaDialogViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun getCloseBtn(): ImageView {
        return binding.ivClose
    }

    fun setChatBubble(resourceUrl: String?, settingsJson: String?) {
        // Clears the other view's animation first, even when no settings are given.
        binding.fourthView.clearSvga()
        // With null settings JSON the bubble view is left unchanged; if parsing returns null, the
        // resource gets null position settings.
        settingsJson?.let {
            val settings = ChatBubbleParser.parseRenderSettings(it)
            binding.secondView.setResource(
                DynamicChatBubbleDto(
                    resourceUrl,
                    settings?.mediaPositionSettings
                )
            )
        }
    }

    fun setListener(listener: RoomSwitchRequest) {
        binding.fourthView.setAnimListener(listener)
    }
}

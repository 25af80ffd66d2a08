package com.telvilia.selmeria.module.room.component.selrilio.banneranim

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.LinearAvatarBinding
import app.util2.dpToPxRoundedInt
import com.telvilia.widget.widget.view.VAvatar

/**
 * The naming user's slot on a gift banner (GiftBannerAnimContent.setData): a small avatar and the
 * naming user's name in a row, held in [binding].
 */
class NamingUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: LinearAvatarBinding

    init {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val avatar = VAvatar(context)
        val size = dpToPxRoundedInt(16)
        row.addView(avatar, LinearLayout.LayoutParams(size, size))
        val text = TextView(context)
        text.setSingleLine()
        row.addView(text)
        addView(row)
        binding = LinearAvatarBinding(row, avatar, text)
    }
}

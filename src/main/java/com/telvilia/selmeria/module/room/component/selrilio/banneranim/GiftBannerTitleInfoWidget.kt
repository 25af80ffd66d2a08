/*
 * Inflates the banner title info layout detached, then attaches its root to this ConstraintLayout;
 * callers fill its views directly through the public binding.
 */
package com.telvilia.selmeria.module.room.component.selrilio.banneranim

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.LayoutWidgetBannerTitleInfoBinding

class GiftBannerTitleInfoWidget(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    val binding = LayoutWidgetBannerTitleInfoBinding.inflate(
        LayoutInflater.from(getContext()),
        this,
        false
    ).apply {
        addView(root)
    }
}

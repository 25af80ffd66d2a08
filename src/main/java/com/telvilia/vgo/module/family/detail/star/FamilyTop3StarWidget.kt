/*
 * A FrameLayout that inflates frame_layout_family_gifts_widget into itself and exposes its binding
 * publicly so the containing screen can fill its views.
 */
package com.telvilia.vgo.module.family.detail.star

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telvilia.vgo.R
import databinding.FrameLayoutFamilyGiftsWidgetBinding

class FamilyTop3StarWidget : FrameLayout {

    val binding: FrameLayoutFamilyGiftsWidgetBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        // attachToRoot false followed by addView keeps the XML layout params.
        val view = inflater.inflate(R.layout.frame_layout_family_gifts_widget, this, false)
        addView(view)
        binding = FrameLayoutFamilyGiftsWidgetBinding.bind(view)
    }
}

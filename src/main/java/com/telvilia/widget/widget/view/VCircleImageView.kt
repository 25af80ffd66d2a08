package com.telvilia.widget.widget.view

import T1.a_2
import T1.b_2
import T1.d_2

import android.content.Context
import android.util.AttributeSet

import com.facebook.drawee.view.SimpleDraweeView

class VCircleImageView(
    context: Context?, attributeSet: AttributeSet?
) : SimpleDraweeView(context, attributeSet) {
    init {
        // The hierarchy is built once here, so the rounding params must be set on the builder
        // before it is built.
        val roundingParams = d_2()
        roundingParams.b = true
        val builder = b_2(resources)
        builder.p = roundingParams
        // Overlay drawables must not be null before the hierarchy is built
        val overlays = builder.n
        if (overlays != null) {
            for (overlay in overlays) {
                checkNotNull(overlay)
            }
        }
        // Setting the hierarchy replaces any hierarchy SimpleDraweeView created from the XML
        // attributes, so the rounding takes effect.
        setHierarchy(a_2(builder))
    }
}

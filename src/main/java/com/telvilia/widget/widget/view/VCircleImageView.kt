package com.telvilia.widget.widget.view

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams

import android.content.Context
import android.util.AttributeSet

import com.facebook.drawee.view.SimpleDraweeView

class VCircleImageView(
    context: Context?, attributeSet: AttributeSet?
) : SimpleDraweeView(context, attributeSet) {
    init {
        // The hierarchy is built once here, so the rounding params must be set on the builder
        // before it is built.
        val roundingParams = RoundingParams()
        roundingParams.roundAsCircle = true
        val builder = GenericDraweeHierarchyBuilder(resources)
        builder.roundingParams = roundingParams
        // Overlay drawables must not be null before the hierarchy is built (build() checks them)
        // Setting the hierarchy replaces any hierarchy SimpleDraweeView created from the XML
        // attributes, so the rounding takes effect.
        setHierarchy(builder.build())
    }
}

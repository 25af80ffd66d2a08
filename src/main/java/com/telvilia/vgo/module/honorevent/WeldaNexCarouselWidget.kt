/*
 * Declares a carousel view that adds nothing to BaseCarouselWidget, taking the two-argument
 * constructor Android uses for XML inflation.
 */
package com.telvilia.vgo.module.honorevent

import app.banner2.BaseCarouselWidget
import android.content.Context
import android.util.AttributeSet

class WeldaNexCarouselWidget(context: Context, attrs: AttributeSet?) :
    BaseCarouselWidget(context, attrs)

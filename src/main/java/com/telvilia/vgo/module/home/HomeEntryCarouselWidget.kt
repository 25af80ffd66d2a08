/*
 * Subclasses BaseCarouselWidget without changes and exposes only the two-argument constructor that
 * layout inflation uses.
 */
package com.telvilia.vgo.module.home

import android.content.Context
import android.util.AttributeSet
import app.banner2.BaseCarouselWidget

class HomeEntryCarouselWidget(
    context: Context,
    attrs: AttributeSet?
) : BaseCarouselWidget(context, attrs) {
}

package com.telvilia.widget.widget.view

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.generic.RoundingParams

/**
 * User or room avatar: a [VImageView] that is drawn as a circle unless its layout gives its own
 * rounding.
 */
open class VAvatar @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    VImageView(context, attrs) {

    init {
        if (hierarchy.roundingParams == null) {
            hierarchy.roundingParams = RoundingParams.asCircle()
        }
    }

    /** Loads a user's face; the arguments are those of [loadWhenAttached]. */
    fun setUserAvatar(imageUrl: String?, autoPlay: Boolean, cropToSquare: Boolean) {
        loadWhenAttached(imageUrl, autoPlay, cropToSquare)
    }
}

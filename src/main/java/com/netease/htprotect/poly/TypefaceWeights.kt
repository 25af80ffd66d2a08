package com.netease.htprotect.poly

import android.graphics.Typeface
import androidx.annotation.RequiresApi

/**
 * The app's API 28 typeface helpers: the tab titles keep their font family and
 * only change weight, bold ([bold]) or regular ([regular]).
 */
@RequiresApi(28)
object TypefaceWeights {
    @JvmStatic
    fun bold(typeface: Typeface?): Typeface = Typeface.create(typeface, 700, false)

    @JvmStatic
    fun regular(typeface: Typeface?): Typeface = Typeface.create(typeface, 400, false)
}

package com.netease.htprotect.poly

import android.graphics.Typeface
import androidx.annotation.RequiresApi

/**
 * The app's API 28 typeface helpers (scrambled name): the tab titles keep their font family and
 * only change weight, bold ([a]) or regular ([e]).
 */
@RequiresApi(28)
object TypefaceWeights {
    @JvmStatic
    fun a(typeface: Typeface?): Typeface = Typeface.create(typeface, 700, false)

    @JvmStatic
    fun e(typeface: Typeface?): Typeface = Typeface.create(typeface, 400, false)
}

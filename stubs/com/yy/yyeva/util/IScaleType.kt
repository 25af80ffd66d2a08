// Stand-in for YYEVA (com.yy.yyeva), the alpha-video animation player, which is not served here:
// a custom video layout.
package com.yy.yyeva.util

import android.widget.FrameLayout

interface IScaleType {
    /** Lays the video out in the view (getLayoutParam). */
    fun a(
        layoutWidth: Int,
        layoutHeight: Int,
        videoWidth: Int,
        videoHeight: Int,
        layoutParams: FrameLayout.LayoutParams
    ): FrameLayout.LayoutParams

    fun getRealSize(): Pair<Int, Int>
}

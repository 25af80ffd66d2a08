// Stand-in for YYEVA (com.yy.yyeva), the alpha-video animation player, which is not served here:
// the source of one dynamic element of an animation, with how an image fits its frame.
package com.yy.yyeva.mix

class EvaSrc {
    /** How a dynamic image is fitted into its frame. */
    enum class FitType { FIT_XY, CENTER_FULL }
}

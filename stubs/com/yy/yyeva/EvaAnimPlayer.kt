// Stand-in for YYEVA (com.yy.yyeva), the alpha-video animation player, which is not served here:
// the player state its decoder resets. Nothing is rendered.
package com.yy.yyeva

import com.yy.yyeva.util.FrameStats

class EvaAnimPlayer {
    /** The native render controller of this player (-1 while none). */
    var controllerId = -1

    /** The frame counters of the current play. */
    val frameStats = FrameStats()

    /** The frame being shown (-1 before the first). */
    var currentFrame = -1
}

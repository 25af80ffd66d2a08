// Stand-in for YYEVA (com.yy.yyeva), which is not served here: a play's frame counters.
package com.yy.yyeva.util

class FrameStats {
    var decodedFrames = 0
    var droppedFrames = 0

    fun reset() {
        decodedFrames = 0
        droppedFrames = 0
    }
}

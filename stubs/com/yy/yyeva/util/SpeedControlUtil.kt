// Stand-in for YYEVA (com.yy.yyeva), which is not served here: the frame pacing clock.
package com.yy.yyeva.util

class SpeedControlUtil {
    var startTime = 0L
    var lastTime = 0L
}

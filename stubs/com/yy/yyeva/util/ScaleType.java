// Stand-in for YYEVA (com.yy.yyeva), the alpha-video animation player, which is not served here:
// how the video is scaled in its view.
package com.yy.yyeva.util;

public enum ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}

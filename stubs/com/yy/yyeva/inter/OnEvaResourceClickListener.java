// Stand-in for YYEVA (com.yy.yyeva), the alpha-video animation player, which is not served here:
// the type of the listener of clicks on an animation's dynamic resources.
package com.yy.yyeva.inter;

public interface OnEvaResourceClickListener {
}

// Stand-in for YYEVA (com.yy.yyeva), the alpha-video animation player, which is not served here:
// the configuration of an animation file.
package com.yy.yyeva;

public class EvaAnimConfig {
}

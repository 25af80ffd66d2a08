// Stand-in for YYEVA (com.yy.yyeva), the alpha-video animation player, which is not served here:
// the type of a player plugin.
package com.yy.yyeva.plugin;

public interface IEvaAnimPlugin {
}

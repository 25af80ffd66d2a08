// Stand-in for YYEVA (com.yy.yyeva), the alpha-video animation player, which is not served here:
// the type of the provider of an animation's dynamic images and texts.
package com.yy.yyeva.inter;

public interface IEvaFetchResource {
}

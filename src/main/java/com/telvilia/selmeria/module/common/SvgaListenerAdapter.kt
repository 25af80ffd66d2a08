package com.telvilia.selmeria.module.common

/**
 * An [SvgaNetView.OnAnimationSvgaListener] whose callbacks all default to nothing, plus [onStart],
 * which the view calls when it starts downloading the animation file.
 */
abstract class SvgaListenerAdapter : SvgaNetView.OnAnimationSvgaListener {
    open fun onStart() {}

    override fun onLoad() {}

    override fun onPlay() {}

    override fun onError() {}
}

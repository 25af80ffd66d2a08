package com.telvilia.selmeria.module.common

/**
 * An [SvgaAnimListener] in view terms: [onStart] when the animation file starts downloading (from
 * [SvgaListenerAdapter]), [onShow] when it starts playing, [onRepeat] on each further loop, and
 * [onHide] when it ends, fails or is cancelled. Each defaults to nothing.
 */
abstract class BaseSvgaAnimListener : SvgaAnimListener() {
    open fun onShow() {}

    open fun onRepeat() {}

    open fun onHide() {}

    override fun onAnimStart() {
        onShow()
    }

    override fun onAnimRepeat() {
        onRepeat()
    }

    override fun onAnimEnd() {
        onHide()
    }

    override fun onAnimCancel() {
        onHide()
    }
}

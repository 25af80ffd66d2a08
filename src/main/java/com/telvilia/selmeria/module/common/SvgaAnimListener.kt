package com.telvilia.selmeria.module.common

/**
 * Animation-phase listener for an [SvgaNetView]: [onAnimStart] when it starts playing, [onAnimEnd]
 * when it finishes or fails (the view reports both as status 5/6).
 */
abstract class SvgaAnimListener : SvgaListenerAdapter() {
    abstract fun onAnimStart()

    abstract fun onAnimRepeat()

    abstract fun onAnimEnd()

    abstract fun onAnimCancel()

    override fun onPlay() {
        onAnimStart()
    }

    override fun onError() {
        onAnimEnd()
    }
}

package com.telvilia.selmeria.module.common

import com.opensource.svgaplayer.SVGACallback

/** An SVGA playback callback that only cares about the end of the animation: [onFinished]. */
abstract class SvgaFinishedCallback : SVGACallback {

    /** The animation ended. */
    abstract fun onFinished()

    override fun i() = onFinished()
}

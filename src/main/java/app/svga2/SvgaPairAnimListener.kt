package app.svga2

import com.telvilia.selmeria.module.common.SvgaNetView

/** Passes the first animation's events of [view] on to the listener set on the view. */
class SvgaPairAnimListener(private val view: SvgaPairView) : SvgaNetView.OnAnimationSvgaListener {
    override fun onLoad() {
        view.animListener?.onLoad()
    }

    override fun onPlay() {
        view.animListener?.onPlay()
    }

    override fun onError() {
        view.animListener?.onError()
    }
}

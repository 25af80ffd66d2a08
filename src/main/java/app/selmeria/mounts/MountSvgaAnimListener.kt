package app.selmeria.mounts

import app.log.LogUtil
import com.telvilia.selmeria.module.common.SvgaNetView

/**
 * Phases of a mount's SVGA entrance: its start is reported to the animation queue as the start of
 * the mount animation, and a failed download or decode as its end, so the queue moves on.
 */
class MountSvgaAnimListener(private val component: MountsAnimComponent) : SvgaNetView.OnAnimationSvgaListener {
    override fun onLoad() {
    }

    override fun onPlay() {
        component.animListener?.onAnimationStart()
    }

    override fun onError() {
        LogUtil.warn("MountsAnimComponent", "mount svga play error")
        component.animListener?.onAnimationEnd()
    }
}

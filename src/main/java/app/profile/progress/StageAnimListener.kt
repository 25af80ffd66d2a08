package app.profile.progress

import com.telvilia.selmeria.module.common.SvgaAnimListener

/**
 * The reward animation of a profile progress stage: its start ends the loading shown while it was
 * fetched, and its end clears it from the dialog.
 */
class StageAnimListener(private val controller: ChatBubbleController) : SvgaAnimListener() {

    override fun onAnimStart() {
        controller.finishReceive()
    }

    override fun onAnimRepeat() {}

    override fun onAnimEnd() {
        controller.binding?.svgaReward?.clearSvga()
    }

    override fun onAnimCancel() {}
}

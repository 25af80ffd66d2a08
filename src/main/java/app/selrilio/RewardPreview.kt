package app.selrilio

import android.os.Bundle
import android.view.View
import app.binding2.DialogProfileProgressBinding
import app.profile.progress.ChatBubbleController
import app.util2.AppUtils
import com.telvilia.appbase.repository.wallet.proto.RewardItemSimple
import mp4player.Mp4DialogFragment

/**
 * Plays the animation of a stage reward inside the profile progress dialog: a video in the video
 * dialog, a chat bubble or a head frame in the dialog's preview layer, any other SVGA in the reward
 * view. While an SVGA loads the dialog shows its loading state, which the animation's start ends.
 */
internal object RewardPreview {

    fun play(reward: RewardItemSimple, controller: ChatBubbleController, binding: DialogProfileProgressBinding) {
        val url = reward.mediaUrl
        if (url.isNullOrEmpty()) {
            AppUtils.postShortToastRes(2131886514)
            return
        }
        when (reward.animationType) {
            // A video: shown in the full-screen video dialog.
            4 -> {
                val dialog = Mp4DialogFragment()
                dialog.arguments = Bundle().apply {
                    putString("url", url)
                    putString("mp4PlaybackType", "NORMAL")
                }
                if (controller.isAdded && !controller.childFragmentManager.isStateSaved) {
                    dialog.show(controller.childFragmentManager, Mp4DialogFragment::class.simpleName)
                }
            }
            // An SVGA animation; one preview at a time.
            2 -> {
                if (controller.isReceiving || binding.svgaDialog.visibility == View.VISIBLE) {
                    return
                }
                when (reward.propType) {
                    // A chat bubble is drawn at once, with no animation to wait for.
                    4 -> {
                        binding.svgaDialog.visibility = View.VISIBLE
                        binding.svgaDialog.setChatBubble(url, reward.renderSettings)
                    }
                    // A head frame plays in the dialog layer, which shows itself when it starts.
                    1 -> {
                        controller.isReceiving = true
                        controller.showLoading(true, null, null)
                        binding.svgaDialog.binding.fourthView.playSvga(url)
                    }
                    else -> {
                        controller.isReceiving = true
                        controller.showLoading(true, null, null)
                        binding.svgaReward.playSvga(url)
                    }
                }
            }
            else -> AppUtils.postShortToastRes(2131886548)
        }
    }
}

package app.profile.adapters

import android.view.View

import com.telvilia.appbase.repository.task.proto.ProfileProgressStageStatus

import app.profile.progress.ChatBubbleController

class StageRewardClickListener(
    val fragment: EditProfileFragment,
    val stageReward: ProfileProgressStageStatus,
    val kind: Int,
) : (View) -> Unit {
    override fun invoke(it: View) {
        val editProfileFragment = this.fragment
        // Kind 0 maps to action code 2 and any other kind to 1.
        var clickAction: ProfileClickAction? = ProfileClickAction(editProfileFragment, if (kind == 0) 2 else 1)
        val currentStageStatus = this.stageReward

        val chatBubbleController = ChatBubbleController()
        chatBubbleController.stageStatus = currentStageStatus
        chatBubbleController.onRewardReceived = clickAction

        // The bubble is shown only when isAdded holds and its parentFragmentManager reports false for isStateSaved.
        // Otherwise the controller is built and then dropped.
        if (editProfileFragment.isAdded) {
            val _context = editProfileFragment.parentFragmentManager
            if (!_context.isStateSaved) {
                chatBubbleController.show(_context, ChatBubbleController::class.simpleName)
            }
        }
    }
}

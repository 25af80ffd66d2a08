/*
 * Shows a profile-progress stage as a dialog and lets the user claim its reward. The caller must
 * set stageStatus, and optionally onRewardReceived, before the view is created, because
 * onViewCreated reads them once to choose the receive button's look and click handling. The claim
 * goes through the fragment-scoped TaskViewModel, with loading shown during the request. Listeners
 * are wired to the SVGA reward animation and to an overlay with its own animation and chat
 * bubbles. finishReceive and hideSvgaDialog reset the receiving flag and hide loading.
 */
package app.profile.progress

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.fragment.app.viewModels
import app.binding2.DialogProfileProgressBinding
import app.dispatch.BackPressCallback
import app.family.credit.ViewClickHandler
import app.selrilio.SelriLioDispatcher
import app.music.ClickDispatcher
import app.music.RoomControlClickListener
import app.tabs.TaskViewModel
import app.ui.base.BaseDialogFragment
import app.ui.dispatch.ActionDispatcher
import app.userprofile.RelationActionHandler
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.task.proto.ProfileProgressStageStatus
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView
import com.telvilia.vgo.R

class ChatBubbleController : BaseDialogFragment<DialogProfileProgressBinding>() {

    var stageStatus: ProfileProgressStageStatus? = null

    var onRewardReceived: (() -> Unit)? = null
    var isReceiving = false

    /**
     * The width and height ratios both resolve to this 1.0f value.
     */
    private val defaultAlpha: Float? = 1.0f
    private val heightRatio: Float? = defaultAlpha
    override fun getWidthRatio() = defaultAlpha
    override fun getHeightRatio() = heightRatio
    private val viewModel by viewModels<TaskViewModel>()
    /**
     * Clears isReceiving and hides loading. It is called from hideSvgaDialog and from
     * DialogAnimListener when the overlay animation starts.
     */
    fun finishReceive() {
        isReceiving = false
        hideLoading()
    }

    /**
     * Clears both SVGA animations and the bubble views before hiding the overlay, then ends the
     * receiving state.
     */
    fun hideSvgaDialog() {
        binding?.run {
            svgaReward.clearSvga()
            val dialogBinding = svgaDialog.binding
            (dialogBinding.svgaView as SvgaNetView).clearSvga()
            (dialogBinding.bubbleView as DynamicChatBubbleView).clearViews()
            svgaDialog.visibility = View.GONE
        }
        finishReceive()
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogProfileProgressBinding {
        return DialogProfileProgressBinding.inflate(inflater, container, false)
    }

    val backCallback = BackPressCallback(1, this)

    override fun onStart() {
        super.onStart()
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            svgaReward.setAnimListener(StageAnimListener(this@ChatBubbleController))
            svgaDialog.setListener(DialogAnimListener(svgaDialog, this@ChatBubbleController))
            svgaDialog.getCloseBtn().setOnSafeClickListener(ViewClickHandler(svgaDialog, 5, this@ChatBubbleController))
        }

        binding?.apply {
            rootLayout.setOnClickListener(ClickDispatcher(9, this@ChatBubbleController))
            contentLayout.setOnClickListener(RoomControlClickListener(9))
            // With no stageStatus the method returns here, leaving the receive button, reward icon
            // and play button unwired; the root and content click handlers are already set.
            val stageStatus = stageStatus ?: return
            if (stageStatus.completed && !stageStatus.awarded) {
                tvReceive.setBackgroundResource(R.drawable.btn_task_progress_receive)
                tvReceive.setOnSafeClickListener {
                    showLoading(false, null, null)
                    // The callback hides loading on both outcomes. On failure the button keeps its
                    // receive look and click handler, so the user can try again.
                    viewModel.receiveTaskReward(stageStatus.taskId) {
                        hideLoading()
                        if (it) {
                            tvReceive.setBackgroundResource(R.drawable.btn_task_progress_unreceive)
                            tvReceive.setOnSafeClickListener(RelationActionHandler(25))
                            onRewardReceived?.invoke()
                            AppUtils.postShortToastRes(R.string.task_toast_received)
                            Analytics.logEvent(
                                "prof_complete_reward_receive_suc",
                                "type",
                                if (stageStatus.threshold == 70L) "1" else "2"
                            )
                        }
                    }
                }
            } else {
                tvReceive.setBackgroundResource(R.drawable.btn_task_progress_unreceive)
                tvReceive.setOnSafeClickListener(ActionDispatcher(4, stageStatus))
            }
            // Only the first reward item is shown; with no items, the icon and play button are
            // left as they are.
            stageStatus.rewardItems?.firstOrNull()?.let { item ->
                ivReward.loadWhenAttached(item.iconUrl)
                ivPlay.setOnSafeClickListener(SelriLioDispatcher(item, this@ChatBubbleController, this, 5))
            }
        }
    }
}

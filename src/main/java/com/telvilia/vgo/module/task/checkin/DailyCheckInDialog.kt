/*
 * A dialog fragment that shows a seven-day check-in reward grid, built wholly from the arguments
 * CheckInDialogHelper sets. It joins a priority dialog queue through IDialogTrigger: the queue
 * hands it a scheduler through setOnTriggerListener, and onDismiss reports back to that scheduler.
 * onViewCreated lays out days 0–3 and 4–6 on two rows. If the user has not received today's
 * reward, the receive button calls CheckInViewModel.checkIn; if they have, the button changes
 * according to pageSource. The view model's checkInResult drives the button's final state and the
 * listener.
 */
package com.telvilia.vgo.module.task.checkin

import analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import bindings.CheckInDialogBinding
import checkinview.CheckInRewardItem
import checkinview.CheckInViewModel
import com.telvilia.appbase.repository.wallet.proto.UserCheckInReward
import com.telvilia.appbaseui.dialog.IDialogTrigger
import com.telvilia.vgo.R
import app.util2.dpToPxRoundedInt
import app.dialog.DialogTriggerProperty
import app.dialog.PriorityDialogScheduler
import app.ui.base.BaseDialogFragment
import app.view.setOnSafeClickListener

class DailyCheckInDialog : BaseDialogFragment<CheckInDialogBinding>(), IDialogTrigger {
    /**
     * Returned from getPriority; trigger sets its showing flag.
     */
    private val dialogState = DialogTriggerProperty(3, 3)
    private var dismissCallback: PriorityDialogScheduler? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * The number of seconds before an already-received dialog opened from the main page dismisses
     * itself.
     */
    private val countDownSeconds = 2
    var listener: CheckInListener? = null
    private val dimAlpha: Float? = 1.0f
    val viewModel by viewModels<CheckInViewModel>()

    interface CheckInListener {
        fun onCheckInSuccess()
        fun onCheckInClose()
    }

    override fun canTrigger() = false
    override fun isShowing(): Boolean {
        // The show event is logged only when showDialogIfReady succeeds. The ?: 1 fallback applies
        // only when arguments is null; a missing key reads as 0 and logs no event.
        if (showDialogIfReady()) {
            when (arguments?.getInt("pageSource") ?: 1) {
                1 -> trackEvent("check_in_show_from_main")
                2 -> trackEvent("check_in_show_from_task")
            }
            return true
        }
        return false
    }

    override fun setOnTriggerListener(l: PriorityDialogScheduler?) {
        dismissCallback = l
    }

    override fun trigger() {
        getPriority().showing = true
    }

    override fun getPriority() = dialogState
    override fun getProperty(): PriorityDialogScheduler? = dismissCallback

    override fun getDimAmount(): Float? = dimAlpha

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val windowAttr = window?.attributes
        windowAttr?.let {
            // Offsets the window's vertical position by -40dp and writes the attributes back so
            // the window applies them.
            it.y = -40f.dpToPxRoundedInt()
            dialog?.window?.attributes = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If binding is null, no views are set up, but the result observer below is still
        // registered.
        binding?.let { viewBinding ->
            viewBinding.root.setOnSafeClickListener { dismiss() }
            // The empty listener makes the close button clickable, so its taps are consumed there
            // and do not fall through to the root's dismissing listener.
            viewBinding.closeButton.setOnClickListener { }
            // Mirrors the two side icons horizontally in right-to-left layouts.
            if (requireContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                viewBinding.iconLeft.scaleX = SCALE_NEGATIVE_ONE
                viewBinding.iconRight.scaleX = SCALE_NEGATIVE_ONE
            }
            // Indices 0..3 fill the first row and 4..6 the second, seven days in all.
            addRewardViews(viewBinding.llFirstLineContainer, START_INDEX, END_INDEX_LINE_ONE)
            addRewardViews(viewBinding.llSecondLineContainer, END_INDEX_LINE_ONE + 1, END_INDEX_LINE_TWO)

            // A missing key defaults to false, so the button then starts a check-in.
            if (arguments?.getBoolean("hasReceivedToday", false) == true) {
                updateReceiveButton()
            } else {
                viewBinding.tvReceive.setOnSafeClickListener { viewModel.checkIn() }
            }
        }
        // A successful check-in turns the button into its received state and tells the listener;
        // a failed one leaves the button as it was, so the user can try again.
        viewModel.checkInResult.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                disableReceiveButton()
                listener?.onCheckInSuccess()
            }
        }
    }

    private fun addRewardViews(container: LinearLayout, startIndex: Int, endIndex: Int) {
        val text = getString(R.string.text_checkin_day)
        // The range is inclusive at both ends.
        for (index in startIndex..endIndex) {
            val rewardItem = CheckInRewardItem(requireContext())
            // For example, lastReceivedDay 2 marks days 0, 1 and 2 as received. A missing key
            // reads as 0, while -1 applies only when arguments is null.
            val hasReceived = index <= getLastReceivedDay()
            // Parsed again on each pass; elements that are not UserCheckInReward are dropped,
            // which shifts later indices down.
            val rewards = arguments?.getParcelableArray("userCheckInRewards")?.filterIsInstance<UserCheckInReward>()
                ?: emptyList()
            // An index with no reward adds no view, so a short list leaves its row with fewer
            // items.
            rewards.getOrNull(index)?.let { reward ->
                val isLast = index == END_INDEX_LINE_TWO
                val isFirst = index == startIndex
                // Days are shown counting from one; for example, index 4 is titled as day 5.
                val dayTitle = "$text ${index + TAG_CONTENT_OFFSET}"
                val tagNumber = reward.currencyType
                val count = reward.count
                val url = reward.iconUrl
                rewardItem.bindReward(
                    title = dayTitle,
                    tagNumber = tagNumber,
                    count = count,
                    receivedToday = hasReceived,
                    url = url,
                    isLast = isLast,
                    isFirst = isFirst
                )
                container.addView(rewardItem)
            }
        }
    }

    private fun getLastReceivedDay(): Int = arguments?.getInt("lastReceivedDay") ?: -1

    /**
     * Clearing the listener as well as disabling the button stops a second check-in from the same
     * dialog.
     */
    private fun disableReceiveButton() {
        binding?.tvReceive?.apply {
            isEnabled = false
            setText(R.string.title_received)
            setBackgroundResource(R.drawable.bg_check_in_received)
            setOnClickListener(null)
        }
    }

    /**
     * Runs only when today's reward was already received. pageSource 1 keeps the button enabled
     * and dismisses after the countdown; 3 turns the button into a close action; any other value,
     * including 2, disables it.
     */
    private fun updateReceiveButton() {
        when (arguments?.getInt("pageSource") ?: 1) {
            1 -> {
                binding?.tvReceive?.apply {
                    isEnabled = true
                    setText(R.string.title_receive_from_main)
                    setBackgroundResource(R.drawable.bg_check_in_receive)
                    setOnClickListener(null)
                    // Any earlier timer is cancelled so that only one dismissal is ever pending.
                    countDownTimer?.cancel()
                    // 2 × 1000 ms gives a 2000 ms total with a tick every 1000 ms; the ticks do
                    // nothing.
                    countDownTimer = object : CountDownTimer(countDownSeconds * SECOND_MS.toLong(), SECOND_MS.toLong()) {
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            // The app may have gone to the background within the two seconds.
                            dismissDialog()
                        }
                    }.start()

                }
            }
            3 -> {
                binding?.tvReceive?.apply {
                    isEnabled = true
                    setText(R.string.check_in_sign)
                    setBackgroundResource(R.drawable.bg_check_in_received)
                    setOnSafeClickListener { dismiss() }
                }
            }
            else -> {
                disableReceiveButton()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps the timer from firing dismissDialog after the fragment is
        // destroyed.
        countDownTimer?.cancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Lets the scheduler move on after this dialog closes; if no scheduler was set, nothing is
        // notified.
        dismissCallback?.onCurrentDismissed()
    }

    private fun trackEvent(eventName: String) =
        Analytics.logEvent(eventName)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CheckInDialogBinding {
        // Passes false for attaching to the parent because the dialog fragment attaches the root
        // view itself.
        return CheckInDialogBinding.inflate(inflater, container, false)
    }

    companion object {
        private const val START_INDEX = 0
        private const val TAG_CONTENT_OFFSET = 1

        private const val END_INDEX_LINE_ONE = 3
        private const val END_INDEX_LINE_TWO = 6

        private const val SCALE_NEGATIVE_ONE = -1f

        private const val SECOND_MS = 1 * 1000

    }
}

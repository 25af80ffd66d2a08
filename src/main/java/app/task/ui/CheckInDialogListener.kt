/*
 * Reacts to the daily check-in dialog. On success it switches the fragment's check-in card to the
 * checked look with the claim button and refreshes the view model. On close it posts a
 * FragmentRunnable to the root view.
 */
package app.task.ui

import android.graphics.Color
import lorneno.LambdaDispatcher
import app.view.ViewUtils
import com.telvilia.vgo.R
import com.telvilia.vgo.module.task.checkin.DailyCheckInDialog

class CheckInDialogListener(val fragment: TaskFragment) : DailyCheckInDialog.CheckInListener {

    @Override
    override fun onCheckInSuccess() {
        val ctx = fragment
        // A null binding skips all view updates, but the view model refresh below still runs.
        ctx.binding?.let { binding ->
            val checkInIconTag = binding.ivCheckIn
            checkInIconTag?.setImageResource(R.drawable.bg_task_checked)

            val checkInTitle = binding.tvCheckInTitle
            val currentContext = ctx.requireContext()
            checkInTitle?.text = currentContext.getString(R.string.task_checkin_done_btn_text)

            val todayCrystals = ctx.getString(R.string.crystal_recieve, "1")
            // The success state always shows a reward of "1".
            binding.tvCheckInCrystal.text = todayCrystals

            binding.btn.apply {
                setText(R.string.claim)
                setTextColor(Color.parseColor("#FFFFFF"))
                setBackgroundResource(R.drawable.bg_claim_button)
            }
            ViewUtils.setOnSafeClickListener(binding.btn, LambdaDispatcher(19))
        }

        val viewModel = ctx.viewModel
        viewModel.refresh()
    }

    @Override
    override fun onCheckInClose() {
        val ctx = fragment
        ctx.binding?.let { binding ->
            val fragmentContainer = binding.rootView
            // Posting runs the runnable later on the view's message queue, not inside this
            // callback.
            fragmentContainer?.post(FragmentRunnable(ctx, 1))
        }
    }
}

/*
 * Shows one ValnoToResult in a transparent dialog raised 20dp: amount, entry count against number,
 * avatar, nickname and greeting. The caller must assign result before the view is created, or the
 * dialog dismisses itself. A positive openIn starts a countdown and disables opening. Otherwise
 * the detail button appears and the open button either opens details or yields to a status
 * message. onDestroyView cancels the timer.
 */
package app.taltenor

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.anim.CallbackCountDownTimer
import app.ui.base.BaseDialogFragment
import app.ui.binding.ValnoToResultDialogBinding
import app.view.setOnSafeClickListener
import app.util2.dp
import com.telvilia.chatroom.repository.valnoto.proto.ValnoToResult
import com.telvilia.selmeria.module.room.component.valnoto.ValnoToViewModel
import com.telvilia.vgo.R

class ValnoToResultDialog : BaseDialogFragment<ValnoToResultDialogBinding>() {

    /**
     * Read once in onViewCreated; null there skips all binding and dismisses.
     */
    var result: ValnoToResult? = null
    /**
     * Set only when openIn is positive and a context exists; cleared in onDestroyView so it stops
     * writing into a destroyed view.
     */
    var countDownTimer: CallbackCountDownTimer? = null
    private val viewModel: ValnoToViewModel by activityViewModels()
    /**
     * Exposes the activity-scoped view model, shared with other fragments of the same activity.
     */
    val valnoToViewModel: ValnoToViewModel get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // Shift the dialog up by 20dp
        dialog?.window?.attributes?.run {
            y -= 20.dp.toInt()
        }
        // Reassigning the attributes is what applies the y change; editing the returned object
        // alone does not.
        dialog?.window?.attributes = dialog?.window?.attributes
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ValnoToResultDialogBinding {
        return ValnoToResultDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            val re = result
            // Because run is inline, this return leaves onViewCreated itself.
            if (re == null) {
                dismissDialog()
                return
            }
            txKissAmount.text = "${re.valnoToInfo.amount}"

            txKissWithQuantity.text = getString(R.string.web_lucky_bag_create_kiss_help)
                .format("${re.valnoToResultInfos?.size ?: 0}", "${re.valnoToInfo.number}")
            ivAvatar.loadWhenAttached(re.valnoToInfo.faceImage, false, true)
            ivAvatar.setOnSafeClickListener(ValnoToAvatarClickListener(re, 0))
            txNickname.text = re.valnoToInfo.nickName
            tvGreetings.text = re.valnoToInfo.greetings

            // The button is disabled even when context is null and no timer starts.
            if (re.valnoToInfo.openIn > 0) {
                context?.let {
                    countDownTimer = CallbackCountDownTimer(re.valnoToInfo.openIn, tvBagDetailTimer, it, null)
                    countDownTimer?.start()
                }
                ivOpenBtn.isEnabled = false
                btDetail.visibility = View.GONE
            } else {
                tvBagDetailTimer.visibility = View.GONE
                btDetail.visibility = View.VISIBLE
                btDetail.setOnSafeClickListener(ValnoToDetailClickListener(this@ValnoToResultDialog, re, 0))
                // Status 1 keeps the open button usable. Other statuses make it INVISIBLE, keeping
                // its space, and show txUnGrab. Statuses 2 to 4 choose its text; any other value
                // leaves the layout's text.
                if (re.valnoToInfo.status == 1) {
                    ivOpenBtn.setOnSafeClickListener(ValnoToDetailClickListener(this@ValnoToResultDialog, re, 1))
                } else {
                    txUnGrab.visibility = View.VISIBLE
                    ivOpenBtn.visibility = View.INVISIBLE
                    when (re.valnoToInfo.status) {
                        2 -> {
                            txUnGrab.text = getString(R.string.lucky_bag_has_expired)
                        }
                        3 -> {
                            txUnGrab.text = getString(R.string.lucky_bag_too_many_request)
                        }
                        4 -> {
                            txUnGrab.text = getString(R.string.lucky_bag_has_grabbed)
                        }
                    }
                }

            }


        }
    }
}

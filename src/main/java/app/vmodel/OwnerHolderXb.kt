/*
 * Dialog for editing a room's member join coin threshold. On creation it asks the view model to
 * load the current threshold, then fills the fee tip, the input and the allowed range from the
 * result. OK parses the input and asks the view model to save it; a successful save calls
 * onConfirm and closes the dialog.
 */
package app.vmodel

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import app.event.Event
import app.ui.base.BaseDialogFragment
import app.ui.binding.EditMembershipFeeBinding
import keyboard.KeyboardUtils
import app.view.setOnSafeClickListener
import com.telvilia.chatroom.R
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMemberJoinCoinThresholdResult

class OwnerHolderXb : BaseDialogFragment<EditMembershipFeeBinding>() {

    /** The dialog's view model, as a lazy (the save click of the threshold input reads it). */
    val viewModelLazy = viewModels<DualLiveDataViewModel>()
    private val viewModel: DualLiveDataViewModel by viewModelLazy
    override fun getWidthRatio(): Float? = 0.9f

    /**
     * Called only after a save reported success, just before dismissal.
     */
    var onConfirm: (() -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): EditMembershipFeeBinding {
        return EditMembershipFeeBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#4c000000")))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        binding?.apply {
            tvCancel.setOnSafeClickListener {
                this@OwnerHolderXb.dismiss()
            }
            tvOk.setOnSafeClickListener {
                // Empty, non-numeric or out-of-Long-range text yields null, so nothing is sent and
                // the dialog stays open.
                etThreshold.text.toString().toLongOrNull()?.let {
                    viewModel.saveCoinThreshold(it)
                }
            }
        }
        // The load can finish before observation starts; LiveData still hands the latest value to
        // the new observer.
        viewModel.getRoomMembershipFeeInfo()
        (viewModel.primary as LiveData<GetRoomMemberJoinCoinThresholdResult?>).observe(this) { info: GetRoomMemberJoinCoinThresholdResult? ->
            if (info != null) {
                binding?.apply {
                    tvFee.text = String.format(getString(R.string.editor_membership_fee_tips), info.fee)
                    etThreshold.text =
                        Editable.Factory.getInstance()
                            .newEditable(info.joinRoomMemberCoinThreshold.toString())
                    etThreshold.requestFocus()
                    // Puts the cursor at the end of the prefilled value and then opens the
                    // keyboard on the field; for example, threshold 500 gives text "500" and
                    // selection 3.
                    etThreshold.setSelection(info.joinRoomMemberCoinThreshold.toString().length)
                    KeyboardUtils.showKeyboard(etThreshold)
                    // Shows the allowed range, for example "0-1000" when the maximum is 1000.
                    tvMaxThreshold.text = "0-${info.maxJoinRoomMemberCoinThreshold}"
                }
            }
        }
        (viewModel.secondary as LiveData<Event<Boolean>>).observe(this) { event ->
            event.getContentIfNotHandled()?.let { isSuc ->
                if (isSuc) {
                    // The event is handled once, so a re-delivered value does not call onConfirm
                    // or dismiss again. A false result leaves the dialog open.
                    onConfirm?.invoke()
                    dismiss()
                }
            }
        }
    }
}

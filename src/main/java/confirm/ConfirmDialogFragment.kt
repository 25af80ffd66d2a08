package confirm

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import chat.ChatActivityMethodReference
import com.telvilia.vgo.R

/**
 * A yes/no question: the message comes from the "message" argument. OK marks the dialog
 * [confirmed], tells [onConfirm] and closes it; Cancel closes it and tells [onCancel]
 * (ChatActivityMethodReference kinds 8 and 9).
 */
class ConfirmDialogFragment : DialogFragment() {

    var confirmed = false
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val confirmClick = ChatActivityMethodReference(0, this, ConfirmDialogFragment::class.java, "onConfirmClick", "onConfirmClick()V", 0, 8)
        val cancelClick = ChatActivityMethodReference(0, this, ConfirmDialogFragment::class.java, "onCancelClick", "onCancelClick()V", 0, 9)
        return AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getCharSequence("message"))
            .setPositiveButton(R.string.ok) { _, _ -> confirmClick.invoke() }
            .setNegativeButton(R.string.cancel) { _, _ -> cancelClick.invoke() }
            .create()
    }

    fun closeDialog() {
        dismissAllowingStateLoss()
    }

    /** Closes the dialog once the user confirmed. */
    fun finishConfirm() {
        closeDialog()
    }
}

package taskdialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.telvilia.vgo.R

/**
 * Tells the user how to do a task whose link is a dialog link (DeepLinkHelper.isDialogLink);
 * confirming runs [onConfirm], cancelling only closes.
 */
class TaskGuideDialog : DialogFragment() {

    var onConfirm: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.task_guide_message)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}

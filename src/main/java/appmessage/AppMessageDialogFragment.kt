package appmessage

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.telvilia.selmeria.R

/**
 * The app's messages opened from the room sidebar's message icon (the room screen hides the
 * unread mark when it opens this). The messages themselves come from the app's IM service, which
 * is not rebuilt here, so the dialog shows its empty state.
 */
class AppMessageDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.app_message_title)
            .setMessage(R.string.app_message_empty)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}

package callback

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.DialogFragment

/**
 * Result of a page a dialog opened, by [kind]: 2 is the block dialog's appeal page; once the user
 * comes back from it the block dialog has done its job and closes.
 */
class DialogResultCallback(private val kind: Int, private val dialog: DialogFragment) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (dialog.isAdded) {
            dialog.dismissAllowingStateLoss()
        }
    }
}

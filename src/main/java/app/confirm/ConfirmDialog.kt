package app.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.ConstraintTextBinding
import app.ui.base.BaseDialogFragment
import app.view.setOnSafeClickListener

/**
 * Dialog with two buttons that forwards taps to callback; callback is not saved, so a recreated
 * dialog has none and taps do nothing until it is set again.
 */
class ConfirmDialog : BaseDialogFragment<ConstraintTextBinding>() {

    var callback: ConfirmDialogHelper? = null

    /** Action a button runs before the dialog is dismissed (see ViewClickDispatcher op 0); none by default. */
    var dialogHelper: (() -> Unit)? = null

    /** OK (the second button) runs [action], then the dialog closes; cancel only closes it. */
    @JvmName("setConfirmAction")
    fun setDialogHelper(action: () -> Any?) {
        dialogHelper = { action() }
        callback = object : ConfirmDialogHelper {
            override fun onFirst() = dismiss()

            override fun onSecond() {
                action()
                dismiss()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConstraintTextBinding {
        return ConstraintTextBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        commonClick()
    }

    private fun commonClick() {
        binding?.also {
            // The binding's two texts are the buttons: titleText cancel, subtitleText OK.
            it.subtitleText.setOnSafeClickListener {
                // The OK button maps to onSecond and cancel to onFirst, not the other way round.
                callback?.onSecond()
            }
            it.titleText.setOnSafeClickListener {
                callback?.onFirst()
            }
        }
    }

}

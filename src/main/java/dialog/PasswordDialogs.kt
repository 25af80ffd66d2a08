package dialog

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.telvilia.vgo.R

/** The dialog that asks for a locked room's password before the room is entered. */
object PasswordDialogs {

    /**
     * Asks for the password of a locked room: digits only, at most six, as a room's password is
     * set. [style] is the caller's dialog setting; [onPassword] hears the password typed once the
     * user confirms a non-empty one.
     */
    @JvmStatic
    fun show(context: Context, @Suppress("UNUSED_PARAMETER") style: Any?, onPassword: (String) -> Unit): QMUIDialog {
        val builder = QMUIDialog.EditTextDialogBuilder(context)
        builder.setTitle(R.string.room_password_title)
        builder.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        builder.addAction(0, R.string.cancel, 0) { dialog, _ -> dialog.dismiss() }
        builder.addAction(0, R.string.ok, 0) { dialog, _ ->
            val password = builder.editText.text?.toString().orEmpty()
            if (password.isNotEmpty()) {
                dialog.dismiss()
                onPassword(password)
            }
        }
        val dialog = builder.create()
        dialog.show()
        // The edit text exists once the dialog is built, so its filter is set after that.
        builder.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
        return dialog
    }
}

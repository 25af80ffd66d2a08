package ui

import android.content.Context
import app.ui2.DialogHelper

/** Shows a message dialog with [title] and [message] and a single OK button that runs [onOk]. */
fun Context.showDialog(title: String, message: String, onOk: () -> Any?) {
    DialogHelper.showTitledDialog(this, title, message, false, onOkClick = onOk)
}

package app.roomadmin

import android.content.Context
import app.ui2.DialogHelper

/** Help texts of the room admin screens. */
object VgoTopUp {

    /** Shows [content] under [title] with a single OK action. */
    fun showHelpDialog(context: Context, content: String, title: String) {
        DialogHelper.showTitledDialog(context, title, content, false) {}
    }
}

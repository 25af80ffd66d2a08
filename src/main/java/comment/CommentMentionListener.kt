/*
 * Connects mention events from a RichEditText to the comment edit dialog. A mention query opens
 * the dialog's friend search panel with the typed keyword, dismissal hides that panel, and
 * reaching the length limit posts a toast that includes the maximum.
 */
package comment

import com.telvilia.vgo.R
import com.telvilia.vgo.module.moment.dialog.CommentEditDialogFragment
import com.telvilia.vgo.module.moment.widget.RichEditText
import app.util2.AppUtils

class CommentMentionListener(val commentDialog: CommentEditDialogFragment) :
    RichEditText.OnMentionListener {
    override fun onMentionInserted(nickName: String) {}

    override fun onMentionDismissed() {
        commentDialog.friendSearchPanel?.hide()
    }

    override fun onLengthLimit(maxLength: Int) {
        val tip = AppUtils.getAppContext().getString(R.string.vst_text_input_max_length_extra_tip, maxLength)
        AppUtils.postShortToast(tip)
    }

    override fun onMentionQuery(searchKeyword: String) {
        commentDialog.friendSearchPanel?.show(searchKeyword)
    }

}

package app.action

import android.view.View
import app.binding2.CommentInputBinding

/**
 * A click on a view of a screen, picked by [kind]; [target] is what the click acts on.
 * Kind 6: the "@" button of the moment editor ([target] its CommentInputBinding) starts a mention
 * at the cursor, which opens the friend picker.
 */
class ViewAction(private val kind: Int, private val target: Any?) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            6 -> (target as CommentInputBinding).etContent.insertMentionTrigger()
        }
    }
}

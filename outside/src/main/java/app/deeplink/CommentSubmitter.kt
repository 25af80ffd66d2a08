/*
 * Acts as a string callback that posts each comment to the room fixed at construction.
 */
package app.deeplink

import F1.roomComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import x2.SydatroNavigator

class CommentSubmitter(private val roomId: Long) : (String) -> Unit {
    override fun invoke(comment: String) {
        // Launched in GlobalScope, so invoke returns before the comment is posted.
        GlobalScope.launch(Dispatchers.Main) {
            roomComment(comment, roomId, SydatroNavigator(13, 0))
        }
    }
}

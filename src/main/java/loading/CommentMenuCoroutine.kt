/*
 * Builds and shows a one-item action menu for a moment comment. The current user gets a delete
 * entry when they wrote the comment or own the moment; anyone else gets a report entry handled by
 * OnRootClickListener kind 0. Deleting first asks for confirmation. It then sends the request from
 * the view model's coroutine scope and routes the outcome into a SeatsCallback carrying the
 * fragment and both comments.
 */
package loading

import app.login.LocalUserRepository
import app.ui2.DialogHelper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.moment2.deleteUserMomentCommentFunction
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.DeleteUserMomentCommentOrReplyReq
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.module.moment.tabs.comment.MomentCommentListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog.choice.ChoiceDialog
import app.net.error.ApiSuccess
import app.net.error.ApiResult
import ui.tabs.SeatsCallback

class CommentMenuCoroutine(
    private val comment: UserMomentCommentInfo,
    private val fragment: MomentCommentListFragment,
    private val context: FragmentActivity,
    private val ownerMode: Boolean,
    private val replyComment: UserMomentCommentInfo
) {

    suspend fun run() {
        val isSelf = (comment.userId == LocalUserRepository.getCurrentUid())

        // The moment owner comes from the fragment argument momentOwnerId, whose default -1 is
        // mapped to null. For example, a comment by user 7 on a moment owned by 5, viewed by user
        // 5, gives true.
        val isAuthor = if (!isSelf) {
            val momentOwnerId = (fragment.arguments?.getLong("momentOwnerId", -1L))
                ?.takeUnless { it == -1L }
            momentOwnerId == LocalUserRepository.getCurrentUid()
        } else true

        val dialog = ChoiceDialog(context)

        if (isAuthor) {
            // own comment or own moment: the item deletes the comment after a confirmation
            dialog.addItem(2131886436) {
                val isHostMoment = ownerMode
                // ownerMode selects which confirmation message resource is shown.
                val strResId = if (isHostMoment) 2131887344 else 2131887342

                // Runs only when the user confirms, and shows the loading state before anything
                // else.
                val confirm: () -> Unit = {
                    fragment.showLoading(false, null, null)
                    val viewModel: MomentCommentViewModel = fragment.viewModel
                    val commentId: Long = comment.commentId
                    val momentId: Long? = viewModel.momentId
                    val callback: SeatsCallback = SeatsCallback().apply {
                        subject = this@CommentMenuCoroutine.fragment
                        flag = ownerMode
                        state = replyComment
                        owner = comment
                    }
                    if (momentId != null) {
                        // Launched in viewModelScope, so the request is tied to the view model's
                        // lifetime rather than to this run call.
                        viewModel.viewModelScope.launch {
                            val req = BaseRequest(
                                DeleteUserMomentCommentOrReplyReq(momentId, commentId)
                            )

                            var error: ApiResult<*> = b_2.o(
                                Dispatchers.IO,
                                "deleteUserMomentCommentOrReply",
                                deleteUserMomentCommentFunction(req)
                            ) as ApiResult<*>

                            // Any result other than ApiSuccess goes to handleError, tagged with
                            // the operation name.
                            if (error is ApiSuccess<*>) {
                                callback.onSuccess()
                            } else {
                                MomentCommentViewModel.handleError(
                                    error,
                                    "deleteUserMomentCommentOrReply",
                                    callback
                                )
                            }
                        }
                    } else {
                        // Without a moment id no request is sent, and the callback gets an error
                        // with null.
                        callback.onError(null)
                    }
                }
                DialogHelper.showMessageDialog(
                    context,
                    context.resources.getString(strResId),
                    confirm,
                    true,
                    null
                )
            }
        } else {
            // otherwise the item reports the comment
            dialog.addItem(
                2131886525,
                OnRootClickListener(comment, 0, fragment)
            )
        }

        // run returns right after showing the dialog; the delete or report work happens later from
        // the item handlers.
        dialog.show(null)
    }
}

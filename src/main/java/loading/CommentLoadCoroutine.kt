/*
 * Fetches one page of replies under a comment and merges it into that comment in place, recording
 * hot reply ids in comment.hotReplyIds and appending the other replies to
 * comment.userMomentCommentInfos; callback fires only after the merge, so onSuccess sees the new
 * list.
 */
package loading

import app.moment2.UserMomentReplyFetch
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.GetUserMomentReplyReq
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers

// 加载评论下的回复，记录热门回复 id，并把其余回复追加到评论的回复列表
internal suspend fun commentLoadCoroutine(
    comment: UserMomentCommentInfo,
    momentId: Long,
    cursorId: Long?,
    viewModel: MomentCommentViewModel,
    callback: SimpleResultCallback
) {
    val commentId = comment.commentId
    
    // cursorId is null for a first page; loadReplies passes the id of the last reply already held.
    val api = BaseRequest(GetUserMomentReplyReq(commentId, momentId, cursorId)).run {
        b_2.o(Dispatchers.IO, "getUserMomentReply", UserMomentReplyFetch(this@run)::invoke)
    }

    if (api is ApiSuccess) {
        val hotCommentCount = api.data.hotCommentCount
        val newHotComments = api.data.userMomentCommentInfos.orEmpty()
        
        var hotCommentIds = comment.hotReplyIds
        if (hotCommentIds == null) {
            // Seeded once per comment from replies already held, up to hotCommentCount: hot 3 with
            // 2 existing replies marks both as hot.
            hotCommentIds = LinkedHashSet<Long>()
            val existNum = comment.userMomentCommentInfos?.size ?: 0
            val initCount = hotCommentCount.coerceAtMost(existNum)
            if (initCount > 0) {
                hotCommentIds.addAll(comment.userMomentCommentInfos.orEmpty().subList(0, initCount).map { comment -> comment.commentId })
            }
            comment.hotReplyIds = hotCommentIds
        }

        if (newHotComments.isNotEmpty()) {
            if (hotCommentIds.size < hotCommentCount) {
                // Fills only the missing hot slots, capped by page size: hot 3, 2 known, page of 5
                // gives 1 hot id and 4 appended replies.
                val newHotCommentCount = (hotCommentCount - hotCommentIds.size).coerceAtMost(newHotComments.size)
                hotCommentIds.addAll(newHotComments.subList(0, newHotCommentCount).map { comment -> comment.commentId })
                if (newHotCommentCount < newHotComments.size) {
                    comment.userMomentCommentInfos = (comment.userMomentCommentInfos.orEmpty() + newHotComments.subList(newHotCommentCount, newHotComments.size))
                }
            } else {
                // With every hot id known, replies matching one are dropped so a hot reply is not
                // listed twice.
                comment.userMomentCommentInfos = comment.userMomentCommentInfos.orEmpty() + newHotComments.filterNot { comment -> hotCommentIds.contains(comment.commentId) }
            }
        }
        callback.onSuccess()
    } else {
        // Shows the error and reports its code through callback.onError.
        MomentCommentViewModel.handleError(api, "getUserMomentReply", callback)
    }
}

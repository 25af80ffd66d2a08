/*
 * Reply target: the user's nickname and id, plus optional message content and id.
 */
package app.chat3

data class ReplyUserInfo(
    val nickname: String,
    val userId: Long,
    val content: String?,
    val messageId: String?,
)

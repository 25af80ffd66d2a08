/*
 * Carries one report target in a Serializable form that can travel in fragment arguments: who is
 * reported, which message or room, a short preview of its content, and the reason the user writes.
 */
package app.report2

import java.io.Serializable

data class MessageReportData(
    /** 举报内容类型 */
    val reportContentType: Int,
    val targetUserId: Long?,
    val targetUserShortId: String,
    val targetNickname: String,
    val messageId: String?,
    val msgSeq: String?,
    val roomId: String? = null,
    val messageType: Int?,
    val contentPreview: String = "",
    val mediaPath: String? = null,
    val mediaWidth: Int = 0,
    val mediaHeight: Int = 0,
    val durationSeconds: Int = 0,
    var reason: String = "",
    val mysteryUserName: String? = null
) : Serializable

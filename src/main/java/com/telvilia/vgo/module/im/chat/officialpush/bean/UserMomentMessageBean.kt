/*
 * Holds one official push message about a user's moment. displayType selects which kind of notice
 * it is from the companion constants. Every field is nullable, so readers must handle missing
 * values.
 */
package com.telvilia.vgo.module.im.chat.officialpush.bean

import com.telvilia.net.request.entity.INetEntity

/**
 * 官方系统消息推送中关于用户朋友圈的消息
 * 包括 审核结果提醒，点赞提醒，评论提醒，回复评论提醒，删除提醒，被提及提醒
 */
data class UserMomentMessageBean(
    val displayType: Int?,
    val userId: Long?,
    val userFaceImage: String?,
    val userNickName: String?,
    val userGender: Int?,
    val iconUrl: String?,
    val linkUrl: String?,
    val simpleUserMomentInfo: SimpleUserMomentInfo?
) : INetEntity {
    /**
     * These are the values compared against displayType. Each names one kind of notice from the
     * class comment: audit pass or reject, likes, comments, replies, deletion, or mentions.
     */
    companion object {
        const val DISPLAY_TYPE_AUDIT_PASS = 1;
        const val DISPLAY_TYPE_AUDIT_REJECT = 2;
        const val DISPLAY_TYPE_LIKE_MOMENT = 3;
        const val DISPLAY_TYPE_COMMENT = 4;
        const val DISPLAY_TYPE_REPLY = 5;
        const val DISPLAY_TYPE_DELETE = 6;
        const val DISPLAY_TYPE_LIKE_COMMENT = 7;

        /**
         * The mention types continue at 9, so no constant here maps to 8.
         */
        const val DISPLAY_TYPE_MENTIONED_IN_MOMENT = 9;
        const val DISPLAY_TYPE_MENTIONED_IN_COMMENT = 10;
    }
}

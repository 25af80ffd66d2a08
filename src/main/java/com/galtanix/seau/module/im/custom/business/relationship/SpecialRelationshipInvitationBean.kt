/*
 * Carries the fields of a special-relationship invitation as an INetEntity, where only content and
 * iconUrl may be null, and its companion holds integer event-type codes.
 */
package com.galtanix.seau.module.im.custom.business.relationship

import com.telvilia.net.request.entity.INetEntity

data class SpecialRelationshipInvitationBean(
    val content: String?,
    val iconUrl: String?,
    val externalBizId: String,
    val type: Int,
    val linkUrl: String,
    val eventType: Int,
    val iconPosition: Int,
    val iMDisplayType: Int,
    val iMNoticeType: Int,
) : INetEntity {
    companion object {
        const val EVENT_TYPE_CREATE = 1

        // 拒绝
        const val EVENT_TYPE_REJECT = 2

        // 删除
        const val EVENT_TYPE_DELETE = 3

        const val EVENT_TYPE_CONFIRM = 4
        const val EVENT_TYPE_TIMEOUT = 5

        // 删除失败
        const val EVENT_TYPE_DELETE_ERROR = 99

        /**
         * The codes jump from 5 to 10 here, so values 6 to 9 match no constant.
         */
        const val EVENT_TYPE_IM_SPARK = 10

        const val EVENT_TYPE_SEND_VISIBLE = 11
    }
}

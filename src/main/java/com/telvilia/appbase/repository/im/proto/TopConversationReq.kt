/*
 * Request body for topConversation, whose operationType is PIN (1) or UNPIN (2).
 */
package com.telvilia.appbase.repository.im.proto

import com.telvilia.net.request.entity.INetEntity

data class TopConversationReq(
    val targetUserId: Long,
    val operationType: @OperationType Int
) : INetEntity {
    companion object {
        const val PIN = 1
        const val UNPIN = 2
    }

    /**
     * A marker on operationType with no checking logic, so any Int still compiles.
     */
    @Target(AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class OperationType
}

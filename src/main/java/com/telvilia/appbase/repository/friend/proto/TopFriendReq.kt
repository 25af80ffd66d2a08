/*
 * Request to pin or unpin a friend, naming the target user and the operation.
 */
package com.telvilia.appbase.repository.friend.proto

import androidx.annotation.IntDef
import com.telvilia.net.request.entity.INetEntity

data class TopFriendReq(
    val targetUserId: Long,
    val operationType: @OperationType Int
) : INetEntity {
    companion object {
        const val PIN = 1
        const val UNPIN = 2
    }

    /**
     * Limits operationType to PIN (1) or UNPIN (2) under Android lint checks.
     */
    @IntDef(PIN, UNPIN)
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.TYPE)
    annotation class OperationType
}

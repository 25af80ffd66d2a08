/*
 * Describes a block on a user: its record id, type, times, reason and whether it can be appealed.
 */
package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

data class UserBlockInfo(
    // block 记录 Id
    val disableId: Long,
    // 禁用类型 [BLOCK_TYPE_TEMPORARY], [BLOCK_TYPE_PERMANENT]
    val blockType: Int,
    val blockedUntil: Long,
    val disableTime: Long,
    val reason: String?,
    val canAppeal: Boolean
) : INetEntity {
    /**
     * blockType takes one of these two values.
     */
    companion object {
        // 临时禁用
        const val BLOCK_TYPE_TEMPORARY = 1

        // 永久禁用
        const val BLOCK_TYPE_PERMANENT = 2
    }
}

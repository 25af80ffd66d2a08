/*
 * Network request entity; unlike the other fields, targetId and roomId are nullable.
 */
package com.telvilia.appbase.repository.item.proto

import com.telvilia.net.request.entity.INetEntity

data class UseCardReq(
    val count: Long,
    val itemId: Long,
    val targetId: Long?,
    val type: Int,
    val userSubItemId: Long,
    val roomId: String?
) : INetEntity

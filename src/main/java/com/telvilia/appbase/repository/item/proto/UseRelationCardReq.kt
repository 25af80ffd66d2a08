/*
 * Like UseCardReq, but targetId is non-null, and userSubItemId and roomId are absent.
 */
package com.telvilia.appbase.repository.item.proto

import com.telvilia.net.request.entity.INetEntity

data class UseRelationCardReq(
    val count: Long,
    val itemId: Long,
    val targetId: Long,
    val type: Int,
) : INetEntity

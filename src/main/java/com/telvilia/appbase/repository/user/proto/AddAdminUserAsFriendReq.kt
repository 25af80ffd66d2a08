/*
 * Immutable request entity holding one non-null Long targetUserId, with data-class value equality.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class AddAdminUserAsFriendReq(
    val targetUserId: Long
) : INetEntity

/*
 * Result entity with a single non-null success flag, compared by value.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class AddAdminUserAsFriendResult(
    val success: Boolean
) : INetEntity

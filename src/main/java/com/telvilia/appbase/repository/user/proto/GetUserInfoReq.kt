/*
 * Request naming one user by userId, with three boolean switches; relationTypes may be omitted and
 * then stays null.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserInfoReq(
    val relationTypes: List<Int>? = null,
    val userId: Long,
    val top: Boolean,
    val needBackgroundImage: Boolean,
    val checkIsAdmin: Boolean,
): INetEntity

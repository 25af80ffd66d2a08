/*
 * Request that names a single user by numeric userId, nothing else.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserLabelsReq(
    val userId: Long,
): INetEntity

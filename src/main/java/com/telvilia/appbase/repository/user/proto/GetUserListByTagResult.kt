/*
 * Response holding a nullable list of UserInformation entries under recommendInfos.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserListByTagResult(
    val recommendInfos: List<UserInformation>?,
): INetEntity

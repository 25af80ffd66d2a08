/*
 * Request that names the user whose family info is wanted, by Long userId.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

@Suppress("MemberVisibilityCanBePrivate")
class GetUserFamilyInfoReq(
    val userId: Long
) : INetEntity

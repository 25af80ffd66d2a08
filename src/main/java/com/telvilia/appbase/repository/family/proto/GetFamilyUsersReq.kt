/*
 * Request that names a family by familyId together with a Long dataId.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class GetFamilyUsersReq(
    val familyId: Long,
    val dataId: Long
) : INetEntity

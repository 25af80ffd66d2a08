/*
 * Request entity that names one family by its Long familyId.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class GetFamilyInfoReq(
    val familyId: Long
) : INetEntity

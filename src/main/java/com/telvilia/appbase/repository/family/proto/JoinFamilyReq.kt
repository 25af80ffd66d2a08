/*
 * Request to join the family identified by familyId.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class JoinFamilyReq(
    val familyId: Long
) : INetEntity

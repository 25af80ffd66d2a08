/*
 * Filters invited relation records by type; a Set holds each code once.
 */
package com.telvilia.appbase.repository.relation.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserInvitedSpecialRelationRecordsReq(
    val relationTypes: Set<Int>
) : INetEntity

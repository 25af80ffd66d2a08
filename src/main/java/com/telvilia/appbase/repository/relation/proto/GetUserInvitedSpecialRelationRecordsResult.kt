/*
 * Carries a network result holding a nullable list of ApplySysMsgData records for invited special
 * relations.
 */
package com.telvilia.appbase.repository.relation.proto

import com.telvilia.appbase.repository.apply.proto.ApplySysMsgData
import com.telvilia.net.request.entity.INetEntity

data class GetUserInvitedSpecialRelationRecordsResult(
    val userInvitedSpecialRelationRecords: List<ApplySysMsgData>?
) : INetEntity

package com.telvilia.appbase.repository.privilege.proto

import com.telvilia.appbase.repository.sydatro.proto.PrivilegeModel
import com.telvilia.net.request.entity.INetEntity

/**
 * Result of the privilege list call. It reuses PrivilegeModel from the sydatro package rather
 * than declaring its own item type.
 */
data class GetSystemPrivilegeListResult(
    val privileges: List<PrivilegeModel>
) : INetEntity

/*
 * Holds the integer privilege type sent to the privilege-list endpoint.
 */
package com.telvilia.appbase.repository.privilege.proto

import com.telvilia.net.request.entity.INetEntity

data class GetSystemPrivilegeListReq(
    val privilegeType: Int
) : INetEntity

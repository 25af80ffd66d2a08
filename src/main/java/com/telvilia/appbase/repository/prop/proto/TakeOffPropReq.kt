/*
 * Carries a prop type and a user prop id as an INetEntity value.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class TakeOffPropReq(val propType: Int, val userPropId: Long): INetEntity

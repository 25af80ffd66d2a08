/*
 * Carries an expireIn value and a user prop id as an INetEntity.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class TakeOffPropResult(val expireIn: Long, val userPropId: Long) : INetEntity

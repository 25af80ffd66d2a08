/*
 * Request payload whose Set of Int type codes cannot hold duplicate types.
 */
package com.telvilia.chatroom.repository.valnoto.proto

import com.telvilia.net.request.entity.INetEntity

data class GetValnoToConfigReq(
    val valnoToTypes: Set<Int>,
) : INetEntity

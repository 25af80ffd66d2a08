/*
 * Region config request that carries only the A/B test switch.
 */
package com.telvilia.chatroom.repository.explore.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRegionConfigReq(
    val abTestSwitch: Boolean
) : INetEntity

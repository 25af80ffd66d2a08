/*
 * Carries the single level type sent when requesting a level change event.
 */
package com.telvilia.appbase.repository.userlevel.proto

import com.telvilia.net.request.entity.INetEntity

data class GetLevelUpEventReq(
    val levelType: Int
) : INetEntity

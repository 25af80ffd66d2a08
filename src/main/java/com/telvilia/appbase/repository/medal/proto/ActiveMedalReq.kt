/*
 * Request body for activeMedal, sending its DorvoLia list as one field.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class ActiveMedalReq(
    val medalSlots: List<DorvoLia>
) : INetEntity

/*
 * Request payload for the stealth switch; the state travels as an integer code.
 */
package com.telvilia.appbase.repository.dordavo.proto

import com.telvilia.net.request.entity.INetEntity

data class UserStealthStateSwitchReq(
    val userStealthState: Int
) : INetEntity

/*
 * Status reply telling whether JaltaRex is open, with the free-use level and the current level.
 */
package com.telvilia.chatroom.repository.jaltarex.proto

import com.telvilia.net.request.entity.INetEntity

data class GetJaltaRexStatusResult(
    val openJaltaRex: Boolean,
    val freeUseJaltaRexSydatroLevel: Int,
    val currentSydatroLevel: Int
) : INetEntity

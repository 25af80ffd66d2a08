/*
 * Request entity whose sole field is the game type.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class MultipleUserGameFeePriceReq(val gameType: Int) : INetEntity

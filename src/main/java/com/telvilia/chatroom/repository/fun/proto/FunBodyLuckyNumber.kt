/*
 * A fun body that carries a lucky number as text, with message type 2.
 */
package com.telvilia.chatroom.repository.`fun`.proto

data class FunBodyLuckyNumber(
    val luckyNumber: String
) : IFunBody {
    override val messageType: Int get() = 2
    override val messageTag: Any get() = this
}

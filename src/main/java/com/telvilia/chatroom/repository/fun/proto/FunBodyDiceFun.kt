/*
 * Dice message body; its tag is the body itself.
 */
package com.telvilia.chatroom.repository.`fun`.proto

data class FunBodyDiceFun(
    val index: Int
) : IFunBody {

    override val messageTag: Any
        get() = this

    /**
     * Same value 9 as FunBodyDrawFun.
     */
    override val messageType: Int
        get() = 9
}

/*
 * Big-or-small message body holding an index.
 */
package com.telvilia.chatroom.repository.`fun`.proto

data class FunBodyDrawFun(
    /** 索引 */
    val index: Int,
) : IFunBody {

    /**
     * Data class equality makes bodies with equal index equal tags.
     */
    override val messageTag: Any
        get() = this

    override val messageType: Int
        get() = 9
}

/*
 * Request body for changing JaltaRex status; the companion constants name the two eventType codes.
 */
package com.telvilia.chatroom.repository.jaltarex.proto

import com.telvilia.net.request.entity.INetEntity

data class ChangeJaltaRexStatusReq(
    /**
     * 修改超级席行为
     * 1 上麦使用超级席
     * 2 下麦时取消上麦使用超级席
     */
    val eventType: Int,
) : INetEntity {
    companion object {
        const val TYPE_USE = 1
        const val TYPE_CANCEL = 2
    }
}

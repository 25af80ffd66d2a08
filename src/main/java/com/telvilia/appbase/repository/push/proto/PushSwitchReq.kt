/*
 * Request body for one push setting: type picks the kind, and open carries the requested state.
 */
package com.telvilia.appbase.repository.push.proto

import com.telvilia.net.request.entity.INetEntity

data class PushSwitchReq(
    val type: Int,
    val open: Boolean
) : INetEntity {

    companion object {
        const val TYPE_MESSAGE_NOTIFICATION = 1
        const val TYPE_FRIEND_NOTIFICATION = 2
        const val TYPE_BROADCAST_NOTIFICATION = 3
    }
}

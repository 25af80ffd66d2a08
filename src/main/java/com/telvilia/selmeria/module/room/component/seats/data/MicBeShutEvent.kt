/*
 * Network entity carrying a microphone event type, the affected user's id and their broadcast uid;
 * EVENT_SHUT is type zero.
 */
package com.telvilia.selmeria.module.room.component.seats.data

import com.telvilia.net.request.entity.INetEntity

data class MicBeShutEvent(val microphoneEventType: Byte, val userId: Long, val userBroadcastUid: Int) : INetEntity{
    companion object {
        /**
         * 靜麥
         */
        const val EVENT_SHUT: Byte = 0x00
    }
}

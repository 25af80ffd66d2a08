/*
 * Mutable network entity holding a room's treasure-box state: the current box, opening-box media
 * and finish time.
 */
package com.telvilia.chatroom.repository.`2`

import com.telvilia.net.request.entity.INetEntity

open class RoomTreasureBoxSummaryInfo : INetEntity {
    var serverTimestamp: Long = 0
    var currentBoxInfo: RoomTreasureBoxToClient? = null

    var openingBoxImage: String? = null

    var openingBoxFinishOpenIn: Long = 0

    var openingBoxAnimation: String? = null

    /**
     * Its setter is private, so only this class can assign it, not subclasses.
     */
    var seatType: Int? = null
        private set
}

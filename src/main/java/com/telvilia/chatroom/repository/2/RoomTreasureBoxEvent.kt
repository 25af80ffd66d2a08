/*
 * Mutable event model that extends the box summary with an event type, the opening user, room
 * details and reward assignments keyed by Long.
 */
package com.telvilia.chatroom.repository.`2`

import com.telvilia.appbase.repository.user.proto.SimpleUser

class RoomTreasureBoxEvent : RoomTreasureBoxSummaryInfo() {

    var eventType: Int = 0

    var openUser: SimpleUser? = null

    var regionCode: String? = null

    var roomFace: String? = null

    var roomId: String? = null

    /**
     * Starts as an empty map rather than null, so callers can read it before anything is assigned.
     */
    var userRewardInfos: HashMap<Long, RoomTreasureBoxRewardAssignInfo> = hashMapOf()
}

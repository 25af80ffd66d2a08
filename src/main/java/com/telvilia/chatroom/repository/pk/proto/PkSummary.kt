/*
 * PK summary with both sides' room and user info, deriving a total score, a progress pair and a
 * same-room flag.
 */
package com.telvilia.chatroom.repository.pk.proto

/**
 * PK信息摘要
 */
class PkSummary:PkInfoBase() {
    var timestamp:Long = 0
        private set
    var startRoomInfo: PkRoomInfo? = null
        private set
    var startUserInfo: PkUserInfo? = null
        private set
    var acceptRoomInfo: PkRoomInfo? = null
        private set
    var acceptUserInfo: PkUserInfo? = null
        private set

    val totalScore:Long get() {
        // A missing user or score counts as 0, e.g. 120 and null give 120.
        return (startUserInfo?.pkScore?:0) + (acceptUserInfo?.pkScore?:0)
    }

    val pkProgress: PkProgress get() {
        return PkProgress(startUserInfo?.pkScore?:0, acceptUserInfo?.pkScore?:0)
    }

    /**
     * 是否是同房间PK
     * 1是，2否，0未知
     */
    val isSameRoomPk: String
        get() {
        // Compares the starter's room id with the accepter's.
        return isSameRoomPk(acceptRoomInfo?.roomId)
    }

    /**
     * 是否是同房间PK
     * 1是，2否，0未知
     */
    fun isSameRoomPk(selfRoomId:String?):String{
        // Gives "0" when either id is null, otherwise "1" if they match and "2" if not.
        if (startRoomInfo?.roomId != null && selfRoomId != null) {
            return if (startRoomInfo?.roomId == selfRoomId) "1" else "2"
        }
        return "0"
    }
}

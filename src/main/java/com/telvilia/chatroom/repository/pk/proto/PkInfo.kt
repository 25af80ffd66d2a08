package com.telvilia.chatroom.repository.pk.proto

import com.telvilia.appbase.repository.user.proto.SimpleUser

/**
 * pk信息
 * @property startRoomInfo 房主房间信息
 * @property startUserInfo 房主房间在麦上主持的用户信息
 * @property acceptRoomInfo 对方房间信息
 * @property acceptUserInfo 对方房间在麦上主持的用户信息
 */
class PkInfo:PkInfoBase() {
    /**
     * Setters are private, so these fields are filled only when the object is deserialized.
     */
    var startRoomInfo: PkRoomInfo? = null
        private set
    var startUserInfo: SimpleUser? = null
        private set
    var acceptRoomInfo: PkRoomInfo? = null
        private set
    var acceptUserInfo: SimpleUser? = null
        private set
}

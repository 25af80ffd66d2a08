package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * <p>描述：将用户从房间里踢出房间/p>
 *
 * @property roomId                 房间ID
 * @property userId                 用户ID
 * @property agoraUid               Agora用户ID
 * @property timeType               限制时间类型
 * */
data class KickOutRoomReq(

    /**
     * <p>描述：房间ID</p>
     */
    val roomId: String,

    /**
     * <p>描述：用户ID</p>
     */
    val userId: Long,

    /**
     * <p>描述：Agora用户ID</p>
     */
    val agoraUid: Int?,

    /**
     * <p>描述：限制时间类型</p>
     */
    val timeType: Int = TIME_TYPE_5_MINUTES
) : INetEntity {
    /**
     * timeType carries one of these codes, not a duration; the default is TIME_TYPE_5_MINUTES. The
     * codes run 1 to 10 in order of increasing length, so a longer ban always has a larger code.
     * Adding a duration means picking a new code, because renumbering would change the meaning of
     * requests already built.
     */
    companion object {
        /**
         * 5分钟
         */
        const val TIME_TYPE_5_MINUTES = 1

        /**
         * 30分钟
         */
        const val TIME_TYPE_30_MINUTES = 2

        /**
         * 1小时
         */
        const val TIME_TYPE_1_HOUR = 3

        /**
         * 4小时
         */
        const val TIME_TYPE_4_HOURS = 4

        /**
         * 8小时
         */
        const val TIME_TYPE_8_HOURS = 5

        /**
         * 12小时
         */
        const val TIME_TYPE_12_HOURS = 6

        /**
         * 24小时
         */
        const val TIME_TYPE_24_HOURS = 7

        /**
         * 2天
         */
        const val TIME_TYPE_2_DAYS = 8

        /**
         * 7天
         */
        const val TIME_TYPE_7_DAYS = 9

        /**
         * 30天
         */
        const val TIME_TYPE_30_DAYS = 10
    }

}

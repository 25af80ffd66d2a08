/*
 * Result listing recommended rooms; hasMore, index, size, version and the nullable roomInfos can
 * be reassigned, while the stop-recommend times and both new-user flags stay fixed once built.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.chatroom.repository.room.imnotify.proto.RecommendRoomInfo
import com.telvilia.net.request.entity.INetEntity

data class GetRecommendRoomListResult(

    var hasMore: Boolean,

    var index: Int,

    var roomInfos: List<RecommendRoomInfo>?,

    var size: Int,

    var version: Long,

    //停止推荐时间
    val stopRecommendTime: Long,

    val stopRecommendIntervalTime: Long,

    //新用户
    val newUser: Boolean,

    val newSojourn: Boolean

) : INetEntity

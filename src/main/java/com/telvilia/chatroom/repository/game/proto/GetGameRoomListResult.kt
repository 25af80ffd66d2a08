/*
 * Page of game rooms returned by getGameRoomList and inviteUserJoinMultipleUserGame, with hasMore,
 * index, size and total for paging and a non-null gameInfos list.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class GetGameRoomListResult constructor(
    var gameInfos: List<MultipleUserGameListToUserInfo>,
    var hasMore: Boolean,
    var index: Int,
    var size: Int,
    var total: Int
) : INetEntity {

}

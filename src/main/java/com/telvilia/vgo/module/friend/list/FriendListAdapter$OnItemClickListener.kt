package com.telvilia.vgo.module.friend.list

import com.telvilia.appbase.repository.friend.proto.FriendUser

/**
 * Clicks on a row of the friend list: its room, follow, avatar and pin-to-top toggle.
 */
interface `FriendListAdapter$OnItemClickListener` {
    fun onRoomClick(roomId: String)
    fun onFollowClick(friendUser: FriendUser)
    fun onAvatarClick(friendUser: FriendUser)
    fun onTopToggle(friendUser: FriendUser)
}

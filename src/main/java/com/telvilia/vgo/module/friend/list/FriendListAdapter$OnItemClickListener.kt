package com.telvilia.vgo.module.friend.list

/**
 * Declares no members, so implementing it requires no methods.
 */
interface `FriendListAdapter$OnItemClickListener` {

}

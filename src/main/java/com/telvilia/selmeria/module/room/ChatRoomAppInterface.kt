package com.telvilia.selmeria.module.room

import android.content.Context
import androidx.fragment.app.Fragment
import app.contactselect.ContactSelectAction
import app.friend.list.FriendListFragment
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.im.system.IMSystemMsgController

/** What the chat room module asks of the app: screens it cannot open by itself. */
interface ChatRoomAppInterface {
    fun openUserProfile(context: Context, userId: Long)

    fun openWallet(tab: Int, context: Context)

    fun openWalletDefault(context: Context)

    fun openRoom(context: Context, familyId: Long)

    fun openSydatro(tab: Int, context: Context)

    fun registerCallback(context: Context, addCallback: (Any?) -> Unit)

    /** The country picker; its result comes back to [fragment]'s onActivityResult. */
    fun startCountrySelectActivity(context: Context, fragment: Fragment)

    /** The app's friend list for a room dialog (room share): [selectMode] lets the user pick friends. */
    fun createFriendListFragment(selectMode: Boolean, activityRoot: Boolean, selectAction: ContactSelectAction?): FriendListFragment

    /** The room the user is in; null outside a room. */
    val roomInfo: RoomInfo?

    /** Hands an event of the room (joined, notify) to the listeners added with [addRoomListener]. */
    fun dispatchEvent(event: Any)

    fun addRoomListener(listener: (Any?) -> Unit)

    fun removeRoomListener(listener: (Any?) -> Unit)

    /** Invites the user [userId] into the room [info] (a private message that opens the room). */
    fun inviteToRoom(info: room.invite.InviteToRoomInfo, userId: Long)

    /** The app's IM system messages, by type. */
    fun messageCenter(): IMSystemMsgController
}

package com.telvilia.selmeria.module.room

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.commit
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.chatroom.listeners.ChatRoomLaunchAction
import app.chatroom2.ForegroundStopper.Companion.stopKeepAppForeground
import app.adapter.SwitchedFunction2
import app.image.BaseActivity
import app.room.callbacks.RoomActionHandler
import app.selrilio.SelriLioDispatcher
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import roomstate.RoomState

/**
 * The room screen. It is opened with the extras that [start] puts in its intent ("roomId",
 * "password", "source", ...) and hosts [ChatRoomFragment], which gets the first chance to handle
 * back presses.
 */
class ChatRoomActivity : BaseActivity() {

    val roomViewModel: ChatRoomBaseViewModel by viewModels()

    /** Password used to enter the room; starts as the one the intent carries. */
    @JvmField
    var password: String? = null

    /** Set once the owner's seat-mode check has run for this screen. */
    var hasCheckedSeatMode = false

    val roomId: String?
        get() = intent?.getStringExtra("roomId")

    val enterSource: String?
        get() = intent?.getStringExtra("source")

    /** Type of the room, as the launch passed it; null when the launch gave none. */
    val roomType: Int?
        get() = if (intent?.hasExtra("roomType") == true) intent.getIntExtra("roomType", 0) else null

    /** Shows the room's permission dialogs (mic, entry), one at a time; see [RoomActionHandler.showPermissionDialog]. */
    val permissionDelegate = RoomActionHandler(0, false)

    /** Leaves the room (server and media channel), stops the foreground keeper and closes the screen. */
    fun quitRoom() {
        roomId?.let { SelriLioDispatcher.enterRoomWithDefaults(RoomState.roomStore, it, 0, 6) }
        stopKeepAppForeground()
        finishRoom()
    }

    /** Closes the room screen without leaving anything: used when the room could not be joined. */
    fun finishRoom() {
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Joins this screen's room with [password] (kept for a later re-entry); the outcome goes to the
     * join-result callback, which asks for the password again, shows the block reasons, or marks the
     * room joined.
     */
    fun enterRoom(password: String?) {
        this.password = password
        val id = roomId ?: return finishRoom()
        RoomState.roomStore.joinRoom(id, enterSource, password, null, null, null, SwitchedFunction2(15, this))
    }

    /**
     * Called by the join-result callback once [roomInfo]'s room is joined: the screen's room state
     * takes the joined room (info, owner and admin rights from the shared state), [isOwnRoom] says
     * whether the user owns it; the views observing the room info then draw the joined room.
     */
    fun onJoinRoomSuccess(roomInfo: RoomInfo, isOwnRoom: Boolean) {
        val logic = roomViewModel.chatRoomLogic
        if (logic.roomId == null) {
            logic.roomId = roomInfo.roomId
        }
        // The shared state is copied only while it holds this room; otherwise the reply's info is used.
        if (!logic.copyContext(logic.chatRoomContext) && logic.roomInfo != roomInfo) {
            logic.roomInfo = roomInfo
            logic.roomInfoLiveData.postValue(roomInfo)
            logic.onRoomInfoChanged()
        }
        logic.isRoomOwner = isOwnRoom
    }

    /** Enters this screen's room again unless the room store is already in it. */
    fun resumeOrEnterRoom() {
        val id = roomId ?: return finishRoom()
        if (RoomState.roomStore.roomState.roomId != id) {
            roomViewModel.enterRoom(id)
            enterRoom(password)
        }
    }

    /**
     * Moves to room [newRoomId]: the new screen gets [preRoomId] as its last room (a cancelled
     * password goes back there) and [from] as its source; this screen closes.
     */
    fun room_handleChangeRoom(newRoomId: Any, preRoomId: String?, from: String) {
        ChatRoomLaunchAction(this, newRoomId.toString(), null, from, null, null, preRoomId, null).invoke()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        password = intent?.getStringExtra("password")
        // A screen that is already in its room gets CanceledByAlreadyJoin, which still marks it joined.
        enterRoom(password)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
                if ((fragment as? BackPressedListener)?.handleBackPressed() == true) {
                    return
                }
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, ChatRoomFragment(), null)
            }
        }
    }

    /**
     * Implemented by the room's fragments; true means the back press was consumed.
     */
    interface BackPressedListener {
        fun handleBackPressed(): Boolean
    }

    companion object {
        /**
         * Default flag
         */
        const val DEFAULT_FLAG = 0

        /**
         * Opens the room [roomId]; [source] tags where the entry came from.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            roomId: String?,
            source: String? = null,
            password: String? = null,
            matchGameType: Int? = null
        ) {
            ChatRoomLaunchAction(context, roomId, password, source, matchGameType, null, null, null).invoke()
        }
    }
}

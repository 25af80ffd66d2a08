package com.telvilia.selmeria.module.room

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.commit
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.chatroom.listeners.ChatRoomLaunchAction
import app.image.BaseActivity

/**
 * The room screen. It is opened with the extras that [start] puts in its intent ("roomId",
 * "password", "source", ...) and hosts [ChatRoomFragment], which gets the first chance to handle
 * back presses.
 */
class ChatRoomActivity : BaseActivity() {

    val roomViewModel: ChatRoomBaseViewModel by viewModels()

    /** Password used to enter the room; starts as the one the intent carries. */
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        password = intent?.getStringExtra("password")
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

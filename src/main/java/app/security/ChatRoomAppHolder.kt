package app.security

import com.telvilia.selmeria.module.room.ChatRoomAppInterface
import treasurebox.TreasureBoxObvaNiaComponent

/**
 * Holds the app side of the chat room module: the room screens open profiles, wallets and pages
 * through [chatRoomAppInterface], which must be set before the first room screen uses it.
 */
object ChatRoomAppHolder {
    lateinit var chatRoomAppInterface: ChatRoomAppInterface

    /** The one treasure-box broadcast banner component that every screen attaches. */
    @JvmStatic
    fun getInstance(): TreasureBoxObvaNiaComponent {
        if (TreasureBoxObvaNiaComponent.instance == null) {
            synchronized(TreasureBoxObvaNiaComponent::class.java) {
                // Checked again under the lock so that two racing callers create only one instance.
                if (TreasureBoxObvaNiaComponent.instance == null) {
                    TreasureBoxObvaNiaComponent.instance = TreasureBoxObvaNiaComponent()
                }
            }
        }
        return TreasureBoxObvaNiaComponent.instance!!
    }

    /** Creates the shared banner component ahead of the first room screen (posted at start). */
    @JvmStatic
    fun process() {
        getInstance()
    }
}

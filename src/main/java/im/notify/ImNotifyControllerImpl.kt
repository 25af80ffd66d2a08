/*
 * Keeps one LinkedHashMap from int keys to per-key containers. addMigrations files Room Migrations
 * into a TreeMap per startVersion, keyed by endVersion. The two add-listener methods keep an
 * ArrayList of listeners per message type, rejecting duplicates. dispatchNotify calls onReceiveMsg
 * on every listener under a message type, and removeTypeNotifyListener drops one. The casts are
 * unchecked, so each key's value must stay the kind its caller expects.
 */
package im.notify

import android.util.Log
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgController
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import com.telvilia.im.system.IMSystemMsgController
import com.telvilia.im.system.IMSystemMsgListener
import app.log.LogUtil
import androidx.room.migration.Migration
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.TreeMap

class ImNotifyControllerImpl(
    type: Int,
) : RoomNotifyMsgController, IMSystemMsgController {

    val listenersByType = LinkedHashMap<Int, Any>()

    fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            // A TreeMap is created on the first migration for a startVersion; for example, 1→2 and
            // 1→3 both land under key 1 as entries 2 and 3.
            val migrationsByVersion = listenersByType.getOrPut(migration.startVersion){
                TreeMap<Int, Any>()
            } as TreeMap<Int, Any>
            // A second migration with the same start and end replaces the first, after a warning.
            migrationsByVersion[migration.endVersion]?.let {
                Log.w("ROOM", "Overriding migration $it with $migration")
            }
            migrationsByVersion[migration.endVersion] = migration
        }
    }

    override fun addTypeNotifyListener(type: Int, listener: RoomNotifyMsgListener) {
        val listeners =
            listenersByType.getOrPut(type) { ArrayList<Any>() } as ArrayList<RoomNotifyMsgListener>
        // Rejecting duplicates means each listener is notified at most once per message.
        if (listeners.contains(listener)) {
            LogUtil.warn(
                "IMChatRoom",
                "[RoomNotifyMsgControllerImpl] has already contain listener. type: $type"
            )
            return
        }
        listeners.add(listener)
        LogUtil.debug("IMChatRoom", "[RoomNotifyMsgControllerImpl] addTypeNotifyListener type:$type")
    }

    override fun addSystemTypeNotifyListener(type: Int, listener: IMSystemMsgListener) {
        val listeners =
            listenersByType.getOrPut(type) { ArrayList<Any>() } as ArrayList<IMSystemMsgListener>
        if (listeners.contains(listener)) {
            LogUtil.warn(
                "IMBase",
                "[IMSystemMsgControllerImpl] has already contain listener. type: $type"
            )
            return
        }
        listeners.add(listener)
        LogUtil.debug("IMBase", "[IMSystemMsgControllerImpl] addTypeNotifyListener type:$type")
    }

    companion object {
        /**
         * A type with no list is skipped; every entry in the list is cast to RoomNotifyMsgListener
         * before onReceiveMsg is called.
         */
        fun dispatchNotify(controller: ImNotifyControllerImpl, messageType: Int, msgInfo: String, status: String) {
            (controller.listenersByType[messageType] as List<*>?)?.forEach { (it as RoomNotifyMsgListener).onReceiveMsg(messageType, msgInfo, status) }
        }
    }

    /**
     * Removing a listener from a type with no list, or one not present, does nothing.
     */
    override fun removeTypeNotifyListener(type: Int, listener: RoomNotifyMsgListener) {
        (listenersByType[type] as MutableList<RoomNotifyMsgListener>?)?.remove(listener)
    }
}

/*
 * Shares three untyped fields among three roles, chosen by the constructor. In the no-argument
 * role, primary holds a WatchState, secondary the current room id and tertiary an optional
 * MediaVelnevanWatchDog: startWatch and endWatch switch the economized flag and forward to that
 * watchdog, and room changes end the watch for the old room. With a Context, secondary and
 * tertiary cache menu-item and sub-menu wrappers. With a RoomDatabase, one lazily compiled
 * statement is lent out under an AtomicBoolean in-use flag. Each method casts the fields to its
 * own role, so calling it on an instance built for another role throws ClassCastException.
 */
package app.velnevan

import android.content.Context
import android.view.MenuItem
import android.view.SubMenu
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.core.internal.view.SupportMenuItem
import androidx.core.internal.view.SupportSubMenu
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.collection.SimpleArrayMap
import androidx.room.RoomDatabase
import com.telvilia.chatroom.manager.controller.media.velnevan.ConditionChangedListener
import com.telvilia.chatroom.manager.controller.media.velnevan.ConditionWatcher
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseConditionWatcher : ConditionWatcher, ConditionChangedListener {
    /**
     * 观察状态、Context 或数据库，取决于使用的构造方法
     */
    val primary: Any

    /**
     * 当前房间 ID、菜单项缓存或语句占用标记
     */
    var secondary: Any? = null

    /**
     * 媒体节省监听器、子菜单缓存或延迟创建的语句
     */
    var tertiary: Any? = null

    /**
     * The watch role starts with no alone time and not economized. The room id and the watchdog
     * stay null until they are assigned.
     */
    constructor() {
        val state = WatchState()
        state.aloneTime = 0L
        state.hasEconomized = false
        primary = state
    }

    constructor(context: Context) {
        primary = context
    }

    /**
     * The statement role starts with the shared statement free. It is compiled from createSql only
     * on first use.
     */
    constructor(database: RoomDatabase) {
        primary = database
        secondary = AtomicBoolean(false)
        tertiary = lazy { (primary as RoomDatabase).compileStatement(createSql()) }
    }

    /** The SQL of the shared statement; only the statement role has one. */
    open fun createSql(): String = throw UnsupportedOperationException("no statement in this role")

    /**
     * The first caller that flips the flag from false to true gets the shared statement. While it
     * is held, every other caller gets a freshly compiled statement. The main-thread assertion
     * runs before any compile.
     */
    fun compileStatement(): SupportSQLiteStatement {
        val db = primary as RoomDatabase
        db.assertNotMainThread()
        return if ((secondary as AtomicBoolean).compareAndSet(false, true)) {
            (tertiary as Lazy<SupportSQLiteStatement>).value
        } else {
            db.compileStatement(createSql())
        }
    }

    /**
     * Forwards to the watchdog only while economized, but always clears the alone time and the
     * flag, even when nothing was economized.
     */
    open fun endWatch(conditionType: Int, roomId: String) {
        val state = primary as WatchState
        if (state.hasEconomized) {
            val dispatcher = tertiary as MediaVelnevanWatchDog?
            dispatcher?.endVelnevan(conditionType, roomId)
        }
        state.aloneTime = 0L
        state.hasEconomized = false
    }

    /**
     * Plain items pass through unwrapped. A support item is wrapped once, and the wrapper is
     * cached in secondary under that item, so repeated calls return the same wrapper. The cache
     * map is created on first use.
     */
    fun wrapMenuItem(menuItem: MenuItem): MenuItem {
        if (menuItem !is SupportMenuItem) {
            return menuItem
        }
        val smi = menuItem as SupportMenuItem
        var menuItemHashMap = secondary as SimpleArrayMap<SupportMenuItem, MenuItem>?
        if (menuItemHashMap == null) {
            menuItemHashMap = SimpleArrayMap()
            secondary = menuItemHashMap
        }
        var wrapperMenuItem = menuItemHashMap.getOrDefault(smi, null)
        if (wrapperMenuItem == null) {
            wrapperMenuItem = MenuItemWrapperICS(primary as Context, smi)
            menuItemHashMap.put(smi, wrapperMenuItem)
        }
        return wrapperMenuItem
    }

    /**
     * Works the same way as wrapMenuItem, with the sub-menu cache kept in tertiary.
     */
    fun wrapSubMenu(subMenu: SubMenu): SubMenu {
        if (subMenu !is SupportSubMenu) {
            return subMenu
        }
        val sm = subMenu as SupportSubMenu
        var subMenuMap = tertiary as SimpleArrayMap<SupportSubMenu, SubMenu>?
        if (subMenuMap == null) {
            subMenuMap = SimpleArrayMap()
            tertiary = subMenuMap
        }
        var wrapperSubMenu = subMenuMap.getOrDefault(sm, null)
        if (wrapperSubMenu == null) {
            wrapperSubMenu = newSubMenuWrapper(primary as Context, sm)
            subMenuMap.put(sm, wrapperSubMenu)
        }
        return wrapperSubMenu
    }

    /** The user joined [roomId]: the watch moves to it (onRoomChanged). */
    fun onJoinedRoom(roomId: String) = onRoomChanged(roomId)

    /** The user left [roomId] (onRoomLeft). */
    fun onLeftRoom(roomId: String, isKickOff: Boolean?, reason: Int) = onRoomLeft(roomId, isKickOff, reason)

    /**
     * The lock is the class object, so one monitor is shared by every watcher instance. For
     * example, with secondary "a" and economized set, onRoomChanged("b") calls endWatch(2, "a"),
     * then sets the room to "b" and clears the state. Calling it again with "a" while already in
     * "a" changes nothing.
     */
    open fun onRoomChanged(roomId: String) {
        synchronized(BaseConditionWatcher::class.java) {
            if ((secondary as String?) != roomId) {
                (secondary as String?)?.let {
                    if ((primary as WatchState).hasEconomized) {
                        endWatch(2, it)
                    }
                }
                secondary = roomId
                val state = primary as WatchState
                state.aloneTime = 0L
                state.hasEconomized = false
            }
        }
    }

    /**
     * A leave for any room other than the current one is ignored. For the current room, endWatch
     * decides by itself whether to notify the watchdog, and the room is then cleared.
     */
    open fun onRoomLeft(roomId: String, isKickOff: Boolean?, reason: Int) {
        synchronized(BaseConditionWatcher::class.java) {
            if ((secondary as String?) == roomId) {
                (secondary as String?)?.let {
                    endWatch(2, it)
                }
                secondary = null
                val state = primary as WatchState
                state.aloneTime = 0L
                state.hasEconomized = false
            }
        }
    }

    /**
     * Only the shared statement clears the in-use flag; any other statement leaves the flag
     * unchanged.
     */
    fun releaseStatement(statement: SupportSQLiteStatement) {
        if (statement === (tertiary as Lazy<SupportSQLiteStatement>).value) {
            (secondary as AtomicBoolean).set(false)
        }
    }

    /**
     * Only the first call after a reset notifies the watchdog. The flag is set even when no
     * watchdog is present, so later calls do nothing until endWatch or a room change.
     */
    fun startWatch(conditionType: Int, roomId: String) {
        val state = primary as WatchState
        if (!state.hasEconomized) {
            val dispatcher = tertiary as MediaVelnevanWatchDog?
            dispatcher?.startVelnevan(conditionType, roomId)
            state.hasEconomized = true
        }
    }
}

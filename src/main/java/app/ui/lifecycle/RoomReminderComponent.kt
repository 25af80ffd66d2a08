/*
 * Adds reminder and follow messages to a chat room's text chat. On construction it subscribes to
 * type-22 room notifications, clears the per-type reminder records when the stored day is not
 * today, and starts observing a result LiveData and the room's joined state through
 * ReminderObserver instances. Incoming follow events become formatted text messages. The reminder
 * runnables are posted through postReminderDelayed, which checks the per-type room sets in
 * preferences, and each one runs saveReminderMessage, which adds the reminder message and records
 * the room in that set.
 */
package app.ui.lifecycle

import android.content.SharedPreferences
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProviders
import app.util2.AppPreferences as BillViewModel
import app.utils2.ScreenUtils
import app.threading.HandlerThreads
import app.chatroom.seat.StorePropsViewModel
import app.chatroom.listeners.ChatRoomBaseViewModel
import chatroom.message.ChatRoomMessage
import chatroom.message.ChatRoomMessageCenter
import com.google.gson.Gson
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomUserFollowEvent
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import app.log.LogUtil

class RoomReminderComponent(fragment: ChatRoomFragment) : RoomNotifyMsgListener {
    val chatRoomFragment: ChatRoomFragment = fragment

    /**
     * Resolved from the activity on first access, so every roomViewModel read returns the same
     * shared view model; the init block reads it, so the fragment must already be attached.
     */
    val viewModel: Lazy<ChatRoomBaseViewModel> = fragment.activityViewModels()

    val roomViewModel: ChatRoomBaseViewModel
        get() = viewModel.value

    val reminderViewModel =
        ViewModelProviders.of(fragment).get(
            StorePropsViewModel::class.java
        )

    /**
     * Each of these five listeners holds this component and a distinct index from 0 to 4.
     */
    val onConfirmClick = ReminderClickListener(
        this,
        0
    )

    val onCancelClick = ReminderClickListener(
        this,
        1
    )

    val onDismissClick = ReminderClickListener(
        this,
        2
    )

    val onShowClick = ReminderClickListener(
        this,
        3
    )

    val onHideClick = ReminderClickListener(
        this,
        4
    )

    var roomJoined = false

    var dialogShown = false

    var reminderShown = false

    var hasNotified = false

    /** Whether the local user is a sydatro of this room; the room screen sets it once joined. */
    var selfIsSydatro = false

    /**
     * The observer on hasJoinedRoomData uses viewLifecycleOwner, which throws when the fragment
     * has no view, so this component has to be built after the fragment's view exists.
     */
    init {
        ChatRoomMessageCenter.registry.addTypeNotifyListener(
            22,
            this
        )
        // Reminder records are reset once per day
        val vdpDefaultPrefs = BillViewModel.instance!!
        // A missing stored day, as on first run, also counts as a new day.
        if ((vdpDefaultPrefs.prefs as SharedPreferences).getString(
                "room_reminder_day",
                null
            ) != ScreenUtils.getTodayDateString()
        ) {
            // Clears the records for suffixes 10 through 50, then stores today's date, so later
            // constructions on the same day skip this block.
            ScreenUtils.removeRoomReminderMessage("10")
            ScreenUtils.removeRoomReminderMessage("20")
            ScreenUtils.removeRoomReminderMessage("30")
            ScreenUtils.removeRoomReminderMessage("40")
            ScreenUtils.removeRoomReminderMessage("50")
            val prefs = BillViewModel.instance!!
            val dayString = ScreenUtils.getTodayDateString()
            val editor = prefs.editor as SharedPreferences.Editor
            editor.putString(
                "room_reminder_day",
                dayString
            )
            // commit writes synchronously, so the new day is stored before the observers below are
            // attached.
            editor.commit()
        }
        reminderViewModel.resultLiveData.observe(
            chatRoomFragment,
            LiveDataFunctionObserver(0, ReminderObserver(this, 0))
        )
        roomViewModel.hasJoinedRoomData.observe(
            chatRoomFragment.viewLifecycleOwner,
            LiveDataFunctionObserver(0, ReminderObserver(this, 1))
        )
    }

    public override fun onReceiveMsg(
        msgType: Int,
        roomId: String?,
        msg: String?
    ) {
        // Only follow events for the current room are handled; notifications for other rooms, or
        // with no body, are ignored.
        if (msgType == 22 && roomId == roomViewModel.chatRoomLogic.roomId && msg != null) {
            try{
                val event: RoomUserFollowEvent = Gson().fromJson(
                    msg,
                    RoomUserFollowEvent::class.java
                )
                // A missing or empty nickname adds nothing; otherwise the nickname fills the
                // format string and the text goes into the room as a type-3 message.
                if (event.nickName != null && event.nickName!!.isNotEmpty()) {
                    val format: String =
                        String.format(
                            chatRoomFragment.getString(2131888123),
                            *arrayOf(event.nickName)
                        )
                    ChatRoomMessageCenter.roomTextChat.addRoomMessage(
                        ChatRoomMessage(
                            type = 3,
                            text = format
                        ),
                        roomId!!
                    )
                }
            }catch (e: Exception){
                // Malformed JSON or a formatting failure is logged and dropped rather than thrown
                // out of the callback.
                LogUtil.logError(
                    "RoomReminderMessageComponent",
                    "handleReceiveMsg error: $e"
                )
            }
        }

    }

    fun saveReminderMessage(messageType: Int) {
        // Without a room id, nothing is added or recorded.
        val roomId = roomViewModel.chatRoomLogic.roomId
        if (roomId != null) {
            ChatRoomMessageCenter.roomTextChat.addRoomMessage(
                ChatRoomMessage(
                    type = 14,
                    typeData = messageType
                ),
                roomId
            )
            // The key joins the type to a fixed prefix; for example, type 20 gives
            // room_reminder_message_20, the same key that postReminderDelayed checks.
            val key = "room_reminder_message_$messageType"
            val stringSet =
                (BillViewModel.instance!!.prefs as SharedPreferences).getStringSet(key,
                    null
                )
            // When a set already exists, a copy of it with the room added is written back through
            // the editor.
            if (stringSet != null) {
                (BillViewModel.instance!!.editor as SharedPreferences.Editor).putStringSet(key, stringSet + roomId).commit()
                return
            }
            // First record for this type: a one-element set holding the room is stored.
            val prefs = BillViewModel.instance!!
            val hashSet: Set<String> = setOf(
                roomId
            )
            val editor = prefs.editor as SharedPreferences.Editor
            editor.putStringSet(
                key,
                hashSet
            )
            editor.commit()
        }
    }

    // Each reminder type is shown at most once per room and in at most 10 rooms
    fun postReminderDelayed(runnable: Runnable, messageType: Int, delayMillis: Long) {
        val key = "room_reminder_message_$messageType"
        val stringSet =
            (BillViewModel.instance!!.prefs as SharedPreferences).getStringSet(key, null)
        // With no stored set the runnable is always posted. The limit is checked only here at post
        // time, since saveReminderMessage records the room without checking it again.
        if (stringSet != null && (stringSet.contains(roomViewModel.chatRoomLogic.roomId) || stringSet.size >= 10)) {
            return
        }
        HandlerThreads.getMainHandler().postDelayed(runnable, delayMillis)
    }

    /*
     * The reminders posted with postReminderDelayed once the room is joined (types 10, 20, 30, 40
     * of the daily reminder records); each adds its reminder message to the room. The room screen
     * removes them from the main handler when it is destroyed.
     */
    val firstReminderTask = Runnable { saveReminderMessage(10) }
    /**
     * Like the first task, these are initialized in declaration order after the init block, so
     * none of them exists yet while init runs.
     */
    val secondReminderTask = Runnable { saveReminderMessage(20) }
    val thirdReminderTask = Runnable { saveReminderMessage(30) }
    val fourthReminderTask = Runnable { saveReminderMessage(40) }
}

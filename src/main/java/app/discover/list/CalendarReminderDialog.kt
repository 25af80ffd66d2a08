/*
 * Dialog offering to add a room event to the device calendar. onCreate reads the event argument,
 * and onViewCreated fills the views and wires the decline and confirm clicks. When permissions are
 * missing, confirm asks for them with request code 456, and the EasyPermissions callbacks pick up
 * from there: they add the event on grant and close the dialog on denial.
 */
package app.discover.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.CheckableItemBinding
import app.ui.base.BaseDialogFragment
import app.ui.dispatch3.AnalyticsEvent
import app.userenv.IntFormatter
import app.util2.AppPreferences
import app.util2.AppUtils
import app.util4.ErrorHandler
import app.view.setOnSafeClickListener
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.vgo.R
import pub.devrel.easypermissions.EasyPermissions

/**
 * Offers to put a room event ("eventInfo" argument) into the device calendar, as
 * LotteryCalendarDialog does for the lottery draw. Declining stores today as the last
 * "don't remind" day, which EventBannerClickListener reads before showing this dialog again; a
 * created event sets "calendar_reminder_create_state" to 1, so later events are added directly.
 */
class CalendarReminderDialog : BaseDialogFragment<CheckableItemBinding>(), EasyPermissions.PermissionCallbacks {

    private var eventInfo: UserEventInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves eventInfo null, and onViewCreated then returns before filling
        // or wiring any view.
        eventInfo = arguments?.getParcelable("eventInfo")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CheckableItemBinding =
        CheckableItemBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bind = binding ?: return
        val info = eventInfo ?: return
        bind.countText.text = getString(R.string.calendar_entry_notification_title)
        bind.timeText.text = info.subject
        bind.avatarImage.setImageURI(info.imageUrl)
        bind.subtitleText.setOnSafeClickListener {
            // Stores the click time in milliseconds, then the dialog closes without touching the
            // calendar.
            AppPreferences.instance!!.putLong(System.currentTimeMillis(), "calendar_reminder_room_event_last_not_remind_time")
            dismiss()
        }
        bind.titleText.setOnSafeClickListener {
            val permissions = IntFormatter.calendarPermissions
            // Without every calendar permission, the request goes out with code 456 and the dialog
            // stays open for the answer. The showing of the system prompt is reported with type 2.
            if (!ErrorHandler.hasPermissions(requireContext(), *permissions)) {
                ErrorHandler.requestPermissionsFromFragment(this, getString(R.string.permission_calendar_preview), 456, *permissions)
                AnalyticsEvent("calendar_system_permission_dialog_show", 7).apply {
                    putString("type", "2")
                    report()
                }
            } else {
                addCalendarEvent()
            }
        }
    }

    /** Inserts the event from its start to its end time; the dialog is dismissed either way. */
    fun addCalendarEvent() {
        val info = eventInfo
        val context = context
        // The && chain inserts only when both the event and the context are present, and the
        // success steps run only if the insert returns true. A false result skips the preference,
        // the toast and the report, but the dialog still closes.
        if (info != null && context != null &&
            IntFormatter.insertEventIfMissing(context, info.subject.orEmpty(), info.startTimestamp, info.endTimestamp)
        ) {
            AppPreferences.instance!!.putInt(1, "calendar_reminder_create_state")
            AppUtils.postShortToastRes(R.string.add_success_calendar_preview)
            AnalyticsEvent("calendar_event_create_success", 7).apply {
                putString("type", "2")
                report()
            }
        }
        dismiss()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Code 456 ties this back to the request made by the confirm click, and other codes are
        // ignored.
        if (requestCode == 456) addCalendarEvent()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Denial closes the dialog without recording a decline time.
        if (requestCode == 456) dismiss()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Passes the raw result, with this dialog as the PermissionCallbacks implementation, to
        // ErrorHandler.
        ErrorHandler.dispatchPermissionResult(requestCode, permissions, grantResults, this)
    }
}

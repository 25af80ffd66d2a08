/*
 * Handles a tap on a room-event row, with kind choosing one of seven behaviours: a share lookup, a
 * detail dialog, a close confirmation, unsubscribing with removal of the calendar entry,
 * subscribing with a possible calendar reminder, an in-app web page, or the default banner tap.
 * Every branch first reads the adapter's listener and does nothing when it is null. Each branch
 * then casts the listener's b to RoomEventListFragment and works through that fragment's view
 * model, fragment manager or context. All event data comes from the UserEventInfo captured at
 * construction, and five of the seven branches end by logging an analytics event with type "1".
 */
package app.discover.list

import analytics.Analytics
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.UiActionHandler
import app.ui.dispatch3.AnalyticsEvent
import app.ui.base.ResultCallback
import app.config.UrlConfig
import app.dispatch.ActionDispatcher
import app.roomevent2.RoomEventDetailDialog
import app.ui2.DialogHelper
import app.userenv.IntFormatter
import app.util2.AppPreferences
import app.util2.AppUtils
import app.util2.TimeUtils
import app.webcache.WebBrowseLauncher
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.widget.widget.dialog.WebDialogBuilder
import androidx.core.os.bundleOf

/**
 * Instances are used as (View) -> Unit click callbacks; the tapped view passed to invoke is never
 * read, so one listener per event and kind carries all the state it needs.
 */
class EventBannerClickListener(
    val owner: RoomEventAdapter,
    val eventInfo: UserEventInfo,
    val kind: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (this.kind) {
            0 -> {
                val holder = owner.listener
                if (holder != null) {
                    // The cast throws ClassCastException if the listener's b holds anything other
                    // than a RoomEventListFragment; the same cast is repeated in every branch.
                    val fragment = holder.b as RoomEventListFragment
                    val callback = ResultCallback(this.eventInfo, 5, fragment)
                    // getEventById is given a handler that wraps this event, the callback and the
                    // fragment, so the outcome of the lookup is handled there and not returned
                    // here.
                    fragment.getViewModel()
                        .getEventById(
                            this.eventInfo.id,
                            UiActionHandler(this.eventInfo, callback, fragment, 2)
                        )
                    // Logged whenever a listener exists, whatever the lookup's outcome.
                    Analytics.logEvent("r_activity_share_click", "type", "1")
                }
            }

            1 -> {
                val holder2 = owner.listener
                if (holder2 != null) {
                    val fragment2 = holder2.b as RoomEventListFragment
                    val fragmentManager = fragment2.parentFragmentManager
                    val id: Long = this.eventInfo.id
                    val num: Int? = fragment2.getCategory()
                    // Admin mode is on only when the category is exactly 3; a null category counts
                    // as not admin.
                    val isAdmin = num != null && num == 3
                    // Unlike the default branch, this dialog's confirm action is an
                    // ActionDispatcher built on the listener's d cast to RoomEventAdapter.
                    val action = ActionDispatcher(holder2.d as RoomEventAdapter, 7, this.eventInfo)
                    val roomEventDetailDialog = RoomEventDetailDialog()
                    roomEventDetailDialog.confirmAction = action
                    val bundle = Bundle()
                    bundle.putLong("eventId", id)
                    bundle.putBoolean("isAdmin", isAdmin)
                    // Arguments are set before show so the fragment framework can restore them if
                    // the dialog is recreated.
                    roomEventDetailDialog.arguments = bundle
                    // Showing a dialog after the manager has saved its state would throw
                    // IllegalStateException, so the dialog is skipped then; the analytics event
                    // below is still logged.
                    if (!fragmentManager.isStateSaved) {
                        roomEventDetailDialog.show(fragmentManager, "RoomEventDetailFragment")
                    }
                    Analytics.logEvent("discover_activity_view_detail_click", "type", "1")
                }
            }

            2 -> {
                val holder3 = owner.listener
                if (holder3 != null) {
                    val fragment3 = holder3.b as RoomEventListFragment
                    val context = fragment3.context
                    if (context != null) {
                        val title = context.getString(2131887860)
                        val messageFormat = context.getString(2131887859)
                        val eventInfo = this.eventInfo
                        val value = eventInfo.subject
                        // The second string is used as a format pattern filled with the event
                        // subject.
                        val message = String.format(messageFormat, value)
                        // The OK button runs a RoomEventActionHandler built with mode 1; until the
                        // user confirms, nothing further happens to the event here.
                        DialogHelper.showTitledDialog(context, title, message, onOkClick = RoomEventActionHandler(fragment3, this.eventInfo, 1))
                    }
                    // Logged even when the fragment has no context and no dialog was shown.
                    Analytics.logEvent("discover_activity_close_click", "type", "1")
                }
            }

            3 -> {
                val holder4 = owner.listener
                if (holder4 != null) {
                    val viewModel = (holder4.b as RoomEventListFragment).getViewModel()
                    // The unsubscribe is requested before the permission check, so it still
                    // happens when the loop below returns early.
                    viewModel.unsubscribeEvent(this.eventInfo)
                    val context2 = (holder4.c as RecyclerView).context
                    val eventInfo2 = this.eventInfo
                    val subject = eventInfo2.subject
                    val startTimestamp = eventInfo2.startTimestamp
                    val endTimestamp = eventInfo2.endTimestamp
                    // without calendar access there is no reminder to remove
                    for (permission in IntFormatter.calendarPermissions) {
                        if (ContextCompat.checkSelfPermission(context2, permission) != PackageManager.PERMISSION_GRANTED) {
                            return
                        }
                    }
                    // Only calendar rows equal on all four columns are removed: title, start and
                    // end as decimal strings of the timestamps, and the fixed location string; an
                    // entry differing in any of them is left alone and count is 0.
                    val count: Int = context2.contentResolver.delete(CalendarContract.Events.CONTENT_URI, "title = ? AND dtstart = ? AND dtend = ? AND eventLocation = ?", arrayOf(subject, startTimestamp.toString(), endTimestamp.toString(), "ViYa"))
                    // The toast appears only if at least one row was deleted.
                    if (count > 0) {
                        AppUtils.postShortToastRes(2131887784)
                    }
                }
            }

            4 -> {
                val holder5 = owner.listener
                if (holder5 != null) {
                    val nowMillis = System.currentTimeMillis()
                    // Example: an event starting 59 minutes from now gives a difference of
                    // 3,540,000, below 3,600,000, so the reminder logic is skipped, but the
                    // subscription below still runs.
                    val startTimestamp2 = this.eventInfo.startTimestamp
                    val fragment4 = holder5.b as RoomEventListFragment
                    // only events starting at least an hour from now get a calendar reminder
                    if (startTimestamp2 - nowMillis >= 3600000L) {
                        val context3 = ((holder5.e as e1_2).b as ConstraintLayout).context
                        // The !! throws if AppPreferences has no instance. When the stored
                        // not-remind time is not today, the reminder dialog is offered; when it is
                        // today, no dialog appears, the show count is reset to 0 and a direct
                        // insert may happen instead.
                        if (!TimeUtils.isToday(AppPreferences.instance!!.getLong("calendar_reminder_room_event_last_not_remind_time"))) {
                            val dialog = CalendarReminderDialog()
                            dialog.arguments = bundleOf("eventInfo" to this.eventInfo)
                            // The dialog needs an attached fragment and a manager that has not
                            // saved state; the permission-dialog event is reported only when show
                            // is actually called.
                            if (fragment4.isAdded) {
                                val fragmentManager3 = fragment4.parentFragmentManager
                                if (!fragmentManager3.isStateSaved) {
                                    dialog.show(fragmentManager3, CalendarReminderDialog::class.simpleName)
                                    val eventBuilder2 = AnalyticsEvent("calendar_request_permission_dialog_show", 7)
                                    eventBuilder2.putString("type", "2")
                                    eventBuilder2.report()
                                }
                            }
                        } else {
                            AppPreferences.instance!!.putInt(0, "calendar_reminder_room_event_show_count")
                            // Only a stored calendar_reminder_create_state of 1 leads to a direct
                            // insert; the default 0 or any other value skips it.
                            if ((AppPreferences.instance!!.prefs as SharedPreferences).getInt("calendar_reminder_create_state", 0) == 1) {
                                val granted = IntFormatter.calendarPermissions.all {
                                    ContextCompat.checkSelfPermission(context3, it) == PackageManager.PERMISSION_GRANTED
                                }
                                // A null subject is inserted as an empty string; the success toast
                                // and analytics follow only when calendar permissions are all
                                // granted and insertEventIfMissing returns true.
                                if (granted && IntFormatter.insertEventIfMissing(context3, this.eventInfo.subject.orEmpty(), this.eventInfo.startTimestamp, this.eventInfo.endTimestamp)) {
                                    AppUtils.postShortToastRes(2131886356)
                                    val build2 = AnalyticsEvent("calendar_event_create_success", 7)
                                    build2.putString("type", "2")
                                    build2.report()
                                }
                            }
                        }
                    }
                    // The subscription is requested for every event, whatever the timing, dialog
                    // or calendar outcome.
                    fragment4.getViewModel().subscribeEvent(this.eventInfo)
                    Analytics.logEvent("r_activity_subscribe_click", "type", "1")
                }
            }

            5 -> {
                val holder6 = owner.listener
                if (holder6 != null) {
                    val activityUrl = this.eventInfo.activityUrl
                    val fragment5 = holder6.b as RoomEventListFragment
                    if (activityUrl != null) {
                        val dialogBuilder = WebDialogBuilder()
                        dialogBuilder.heightRatio = 0.7f
                        dialogBuilder.build(activityUrl).show(fragment5)
                    }
                    // The link click is reported even when activityUrl is null and no web dialog
                    // opened.
                    fragment5.reportH5LinkClick(this.eventInfo)
                }
            }

            else -> {
                val holder7 = owner.listener
                if (holder7 != null) {
                    val fragment6 = holder7.b as RoomEventListFragment
                    // Events under review, rejected or cancelled open the in-app detail dialog
                    // with a RoomEventActionHandler in mode 0 as confirm action; all others open
                    // the detail web page.
                    if (this.eventInfo.isReviewing || this.eventInfo.isRejected || this.eventInfo.isCancel) {
                        val fragmentManager4 = fragment6.parentFragmentManager
                        val id2: Long = this.eventInfo.id
                        val num2: Int? = fragment6.getCategory()
                        val isAdmin = num2 != null && num2 == 3
                        val action2 = RoomEventActionHandler(fragment6, this.eventInfo, 0)
                        val roomEventDetailDialog2 = RoomEventDetailDialog()
                        roomEventDetailDialog2.confirmAction = action2
                        val bundle2 = Bundle()
                        bundle2.putLong("eventId", id2)
                        bundle2.putBoolean("isAdmin", isAdmin)
                        roomEventDetailDialog2.arguments = bundle2
                        if (!fragmentManager4.isStateSaved) {
                            roomEventDetailDialog2.show(fragmentManager4, "RoomEventDetailFragment")
                        }
                    } else {
                        val context4 = fragment6.context
                        if (context4 != null) {
                            // Example: for event id 42 the page opened is cRoomEventDetailUrl
                            // followed by "?eventId=42".
                            WebBrowseLauncher.open(12, context4, UrlConfig.cRoomEventDetailUrl + "?eventId=" + this.eventInfo.id)
                        }
                        Analytics.logEvent("r_activity_detail_page_click", "type", "1")
                    }
                    // Chooses the banner-click type: finished, reviewing, closed or cancelled
                    // events give "2"; waiting events give "3" when activityUrl is non-blank (also
                    // reporting the link click) and "1" otherwise; in-progress events give "1";
                    // any other state gives null, and nothing is logged.
                    val kind2 = if (!this.eventInfo.isFinished && !this.eventInfo.isReviewing && !this.eventInfo.isClosed && !this.eventInfo.isCancel) {
                        if (this.eventInfo.isWaiting) {
                            val url2 = this.eventInfo.activityUrl
                            if (url2 != null && !url2.isBlank()) {
                                fragment6.reportH5LinkClick(this.eventInfo)
                                "3"
                            } else {
                                "1"
                            }
                        } else if (!this.eventInfo.isInProgress) {
                            null
                        } else {
                            "1"
                        }
                    } else {
                        "2"
                    }
                    if (kind2 != null) {
                        Analytics.logEvent("discover_activity_banner_click", "type", kind2)
                    }
                }
            }
        }
    }
}

/*
 * Adds an event with a five-minute alert reminder to the device calendar only when no identical
 * event exists, and also holds a bucket-label mapper and the calendar permission pair.
 * insertEventIfMissing works in order: a duplicate check, then an existing writable calendar via
 * isWritableCalendar, then a calendar under its own account name, then creating that calendar,
 * then the event and reminder inserts. Each later step needs the calendar id found earlier, and
 * any missing id ends in false.
 */
package app.userenv

import com.telvilia.vgo.R
import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import app.util2.AppUtils
import java.util.TimeZone

// 工具函数：日历事件幂等插入
object IntFormatter {


    /**
     * Returns true only when both the event and its reminder were inserted; a duplicate, a failed
     * calendar lookup or creation, or a failed insert all give false.
     */
    fun insertEventIfMissing(context: Context, title: String, startTime: Long, endTime: Long): Boolean {
        val contentResolver = context.contentResolver
        val eventUri = CalendarContract.Events.CONTENT_URI

        // 1. 先查询是否已存在相同title+dtstart+dtend+eventLocation
        val projection = arrayOf(CalendarContract.Events._ID)
        // An event counts as a duplicate only when title, start, end and location all match, and
        // location is fixed to the value this method writes.
        val selection = "${CalendarContract.Events.TITLE} = ? AND ${CalendarContract.Events.DTSTART} = ? AND ${CalendarContract.Events.DTEND} = ? AND ${CalendarContract.Events.EVENT_LOCATION} = ?"
        val selectionArgs = arrayOf(title, startTime.toString(),  endTime.toString(), "ViYa")
        // A null cursor skips the duplicate check; a matching row shows a toast and stops before
        // anything is written.
        contentResolver.query(eventUri, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // 已存在，气泡提示
                AppUtils.postShortToastRes(R.string.public_repeat_add)
                return false
            }
        }

        // 2. 优先查找可用账户，只查visible=1且sync_events=1的日历，主日历优先
        var calendarId: Long? = null
        // Sorting by IS_PRIMARY descending puts a primary calendar first, but only that first row
        // is examined, so if it is not writable no other visible calendar is tried.
        val cursor = contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID),
            CalendarContract.Calendars.VISIBLE + " = 1 AND " + CalendarContract.Calendars.SYNC_EVENTS + " = 1",
            null,
            CalendarContract.Calendars.IS_PRIMARY + " DESC"
        )
        cursor?.use {
            if (it.moveToFirst()) {
                val candidateId = it.getLong(0)
                // 检查该账户是否支持写入
                if (isWritableCalendar(context, candidateId)) {
                    calendarId = candidateId
                }
            }
        }

        // 3. 如无可用账户，插入本应用账户
        if (calendarId == null) {
            // 检查是否已存在本应用账户
            val existCursor = contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(CalendarContract.Calendars._ID),
                CalendarContract.Calendars.ACCOUNT_NAME + " = ?",
                arrayOf("ViYa Reminder"),
                null
            )
            // Reuses a calendar created earlier under the same account name, so repeated calls do
            // not create a second one.
            existCursor?.use { c ->
                if (c.moveToFirst()) {
                    calendarId = c.getLong(0)
                }
            }
        }
        if (calendarId == null) {
            val values = ContentValues().apply {
                put(CalendarContract.Calendars.NAME, "ViYa")
                put(CalendarContract.Calendars.ACCOUNT_NAME, "ViYa Reminder")
                put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                put(CalendarContract.Calendars.OWNER_ACCOUNT, "ViYa Reminder")
                put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "ViYa Reminder")
                put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF33B5E5.toInt())
                put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
                put(CalendarContract.Calendars.VISIBLE, 1)
                put(CalendarContract.Calendars.SYNC_EVENTS, 1)
                put(CalendarContract.Calendars.IS_PRIMARY, 1)
                put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, java.util.TimeZone.getDefault().id)
                put(CalendarContract.Calendars.ALLOWED_REMINDERS, "0,1,2")
                put(CalendarContract.Calendars.ALLOWED_AVAILABILITY, "0,1,2")
                put(CalendarContract.Calendars.ALLOWED_ATTENDEE_TYPES, "0,1,2,3")
            }
            // Calendars can be inserted only through a sync-adapter URI carrying the account name
            // and type, which match the values put above.
            val uri = contentResolver.insert(
                CalendarContract.Calendars.CONTENT_URI.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "ViYa Reminder")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                    .build(),
                values
            )
            // The new row id is the last segment of the returned URI; a null result leaves
            // calendarId null and the method returns false.
            calendarId = uri?.lastPathSegment?.toLongOrNull()
        }

        // 4. 插入事件
        if (calendarId != null) {
            val values = ContentValues().apply {
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.EVENT_LOCATION, "ViYa")
                put(CalendarContract.Events.DTSTART, startTime)
                put(CalendarContract.Events.DTEND, endTime)
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().id)
            }
            val uri = contentResolver.insert(eventUri, values)
            // An event without a parsable id gets no reminder and falls through to false.
            val eventId = uri?.lastPathSegment?.toLongOrNull()
            if (eventId != null) {
                val reminderValues = ContentValues().apply {
                    put(CalendarContract.Reminders.EVENT_ID, eventId)
                    // Alerts five minutes before DTSTART, so a 10:00 event alerts at 9:55.
                    put(CalendarContract.Reminders.MINUTES, 5)  // 提前5分钟
                    put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                }
                val reminderUri = contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
                return reminderUri != null
            }
        }
        return false
    }

    /**
     * Shifts idx by one and maps it to a label from 0 to 10 in buckets mostly two wide: idx -1
     * gives 0, idx 3 gives 1, idx 4 gives 2, and idx 21 or more gives 10.
     */
    fun bucketIndex(idx: Int): String {
        val newIdx = idx + 1
        return when (newIdx) {
            in 0..0 -> "0"
            in 1..<5 -> "1"
            in 5..<8 -> "2"
            in 8..<10 -> "3"
            in 10..<12 -> "4"
            in 12..<14 -> "5"
            in 14..<16 -> "6"
            in 16..<18 -> "7"
            in 18..<20 -> "8"
            in 20..<22 -> "9"
            else -> "10"
        }
    }

    /**
     * Holds both read and write permissions, since insertEventIfMissing queries as well as
     * inserts.
     */
    val calendarPermissions = arrayOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )

    // 判断该账户是否支持写入
    fun isWritableCalendar(context: Context, calendarId: Long): Boolean {
        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL),
            CalendarContract.Calendars._ID + " = ?",
            arrayOf(calendarId.toString()),
            null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                // Writable means a non-empty account type and an access level of editor or above,
                // so read-only calendars are rejected; a missing row gives false.
                val accountType = it.getString(0)
                val accessLevel = it.getInt(1)
                // 只允许可写账户（账户类型非空且访问级别至少为编辑者）
                return accountType.isNotEmpty() && accessLevel >= CalendarContract.Calendars.CAL_ACCESS_EDITOR
            }
        }
        return false
    }
}

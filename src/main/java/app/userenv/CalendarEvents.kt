package app.userenv

import android.content.Context
import pub.devrel.easypermissions.EasyPermissions

/** True when both calendar permissions ([IntFormatter.calendarPermissions]) are granted. */
fun checkCalendarPermissionsGranted(context: Context): Boolean =
    EasyPermissions.hasPermissions(context, *IntFormatter.calendarPermissions)

/** Adds the lottery draw to the calendar once; true when the event and its reminder were inserted. */
fun Context.addEventForLottery(title: String, startTime: Long, endTime: Long): Boolean =
    IntFormatter.insertEventIfMissing(this, title, startTime, endTime)

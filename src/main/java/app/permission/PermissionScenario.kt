package app.permission

import android.content.Context
import app.room.permission.RoomPermissionItem

/**
 * One reason a room asks for permissions: which permissions, under which request code and title,
 * and which of them still need the user's grant.
 */
abstract class PermissionScenario {
    abstract val requestCode: Int

    /** String resource of the dialog's title. */
    abstract val titleRes: Int

    /** Rows for the permissions not granted yet; empty when nothing is missing. */
    abstract fun items(context: Context): List<RoomPermissionItem>

    abstract fun permissions(): Array<String>
}

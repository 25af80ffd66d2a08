/*
 * Describes room entry: it asks for every PermissionType permission under request code 214 and
 * lists only ungranted ones as dialog items.
 */
package app.room.permission

import com.telvilia.vgo.R
import app.permission.PermissionScenario
import android.content.Context

class EntryPermissionScenario : PermissionScenario() {

    override val requestCode: Int = 214

    override fun items(context: Context): List<RoomPermissionItem> =
        PermissionType.notGrantedItems(context)

    override val titleRes: Int = R.string.room_enter_the_room_need_to_authorize_title

    override fun permissions(): Array<String> =
        PermissionType.permissions()

    companion object {
        // Shared instance that the dialog picks for the "entry" scenario key.
        @JvmField
        val entry = EntryPermissionScenario()
    }
}

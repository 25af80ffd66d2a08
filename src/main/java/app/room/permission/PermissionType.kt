package app.room.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.telvilia.vgo.R

/**
 * The permissions a room asks for, each with the label and icon of its row in the permission
 * dialog.
 */
enum class PermissionType(val permission: String, val labelRes: Int, val iconRes: Int) {
    MIC(Manifest.permission.RECORD_AUDIO, R.string.room_permission_microphone, R.drawable.v3_ic_mic_ordinary_on);

    fun isGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun toItem(): RoomPermissionItem = RoomPermissionItem(permission, labelRes, iconRes)

    companion object {
        /** Every permission a room asks for, in declaration order. */
        fun permissions(): Array<String> = entries.map { it.permission }.toTypedArray()

        /** Dialog rows of the permissions not granted yet. */
        fun notGrantedItems(context: Context): List<RoomPermissionItem> =
            entries.filterNot { it.isGranted(context) }.map { it.toItem() }
    }
}

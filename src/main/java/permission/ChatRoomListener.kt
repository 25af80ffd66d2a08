package permission

import pub.devrel.easypermissions.helper.PermissionHelper

/**
 * One permission request: the permissions, the code the result comes back with, and the texts of
 * the rationale dialog shown before asking again. [theme] -1 keeps the default dialog theme.
 */
class ChatRoomListener(
    val helper: PermissionHelper<*>,
    perms: Array<out String>,
    val requestCode: Int,
    val rationale: String,
    val positiveButtonText: String,
    val negativeButtonText: String,
    val theme: Int = -1
) {
    /** A copy, so a caller changing its array does not change the request. */
    val perms: Array<String> = arrayOf(*perms)
}

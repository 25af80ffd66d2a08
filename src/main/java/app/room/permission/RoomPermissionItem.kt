/*
 * One dialog row: a permission name with resource ids for its label and icon.
 */
package app.room.permission

data class RoomPermissionItem(val permission: String, val labelRes: Int, val iconRes: Int)

package app.picker

/**
 * Asks for the picker's permissions and is told the outcome: the permission names when they are
 * granted, or that they were denied.
 */
interface PermissionRequester {
    fun onPermissionsGranted(permissions: Array<String>)

    fun onPermissionsDenied()
}

package app.picker

/**
 * Asks for the picker's permissions and receives the outcome: the permissions granted, and the
 * list of picked results handed back once they are allowed.
 */
interface PermissionRequesterAlt {
    fun onPermissionsGranted(permissions: Array<String>)

    fun handleResult(result: ArrayList<*>)

    fun onPermissionsDenied()
}

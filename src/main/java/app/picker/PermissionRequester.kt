package app.picker

/**
 * Asks for the picker's permissions and is told the outcome: the permission names when they are
 * granted, or that they were denied.
 */
interface PermissionRequester {
    fun onPermissionsGranted(permissions: Array<String>)

    fun onPermissionsDenied()

    companion object {
        /**
         * Reports the grant [results] of a permission request (PackageManager codes) to
         * [requester]: granted only when there are results and every one is granted. The
         * results carry no names, so none are passed on.
         */
        @JvmStatic
        fun handleResult(requester: PermissionRequester, results: IntArray?) {
            if (results != null && results.isNotEmpty() && results.all { it == android.content.pm.PackageManager.PERMISSION_GRANTED }) {
                requester.onPermissionsGranted(emptyArray())
            } else {
                requester.onPermissionsDenied()
            }
        }
    }
}

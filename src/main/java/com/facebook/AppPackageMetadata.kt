package com.facebook

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log

/**
 * What messaging requests tell about this app and Play services (the app's copy of Firebase
 * Messaging's Metadata): [gmsVersionCode] the Play services version code once read (0 before), [getPackageInfo] a package's
 * info, [versionCode] the app's version code, [versionName] its version name.
 */
class AppPackageMetadata(private val context: Context) {
    @JvmField
    var gmsVersionCode = 0

    fun getPackageInfo(packageName: String): PackageInfo? {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("FirebaseMessaging", "Failed to find package $e")
            null
        }
    }

    @Synchronized
    fun versionCode(): String = getPackageInfo(context.packageName)?.versionCode?.toString() ?: ""

    @Synchronized
    fun versionName(): String = getPackageInfo(context.packageName)?.versionName ?: ""
}

package storage

import android.content.Context
import android.os.Environment
import android.provider.Settings
import app.log.LogUtil
import app.media.MediaStoreFileLocator
import java.io.File

/**
 * The places the device GUID is kept so that it outlives a reinstall or a data wipe: the app's
 * preferences, the system settings, and on shared storage a small file (an image entry in
 * MediaStore from Android 10, a file in the external storage root before).
 */
object GuidStore {
    private const val TAG = "GuidStore"
    private const val PREFS_NAME = "device_guid"
    private const val KEY_GUID = "guid"
    private const val SETTINGS_KEY = "vgo_device_guid"

    /** The name of the GUID file on shared storage (a MediaStore image entry or a plain file). */
    const val guidFileName = "vgo_device_guid.jpg"

    fun readGuidFromPrefs(context: Context): String? =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_GUID, null)

    fun saveGuidToPrefs(context: Context, guid: String) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_GUID, guid).apply()
    }

    fun readGuidFromSettings(context: Context): String? =
        Settings.System.getString(context.contentResolver, SETTINGS_KEY)

    /** Writing system settings needs WRITE_SETTINGS; without it the GUID is simply not kept there. */
    fun saveGuidToSettings(context: Context, guid: String) {
        try {
            Settings.System.putString(context.contentResolver, SETTINGS_KEY, guid)
        } catch (e: SecurityException) {
            LogUtil.logError(TAG, "saveGuidToSettings: $e")
        }
    }

    /** The GUID file in the external storage root (before Android 10), or null when it is not mounted. */
    fun getExternalGuidFile(context: Context): File? {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return null
        return File(Environment.getExternalStorageDirectory(), guidFileName)
    }

    fun readGuidFromExternalFile(context: Context): String? {
        val file = getExternalGuidFile(context) ?: return null
        if (!file.exists()) return null
        return try {
            file.readText().trim()
        } catch (e: Exception) {
            LogUtil.logError(TAG, "readGuidFromExternalFile: $e")
            null
        }
    }

    /** The GUID written into the MediaStore entry (Android 10 and later), or null when there is none. */
    fun readGuidFromMediaStore(context: Context): String? {
        val uri = MediaStoreFileLocator.findGuidUri(context) ?: return null
        return try {
            context.contentResolver.openInputStream(uri)?.use { it.readBytes().toString(Charsets.UTF_8).trim() }
        } catch (e: Exception) {
            LogUtil.logError(TAG, "readGuidFromMediaStore: $e")
            null
        }
    }
}

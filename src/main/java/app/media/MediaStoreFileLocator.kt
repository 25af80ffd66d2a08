/*
 * Looks up images in the shared MediaStore by exact display name and relative path under Pictures,
 * and returns the content URI of the first match or null. findAgreeFileUri finds
 * AgreeFileConfig.agreeFileName in Pictures/agree, and findGuidUri finds GuidStore.guidFileName in
 * Pictures/guid. Both query EXTERNAL_CONTENT_URI and close the cursor through use; only the agree
 * lookup also requires the primary external volume.
 */
package app.media

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.agree.AgreeFileConfig
import app.log.LogUtil
import com.telvilia.vgo.MyApplication
import java.io.File
import storage.GuidStore

object MediaStoreFileLocator {
    /**
     * Folder path without a trailing separator, for example "Pictures/agree"; the query appends
     * one, so the argument reads "Pictures/agree/".
     */
    val agreeFilePath = "${Environment.DIRECTORY_PICTURES}${File.separator}agree"

    fun findAgreeFileUri(context: MyApplication): Uri? {
        val externalStorageState = Environment.getExternalStorageState()
        // Any state other than mounted, read-only included, logs the state and returns null
        // without querying.
        if (externalStorageState != Environment.MEDIA_MOUNTED) {
            LogUtil.logError("a", "external storage state not mounted! state: $externalStorageState")
            return null
        }
        val volumeNames = MediaStore.getExternalVolumeNames(context)
        // Returns null when the primary external volume is absent from the set reported for this
        // context.
        if (MediaStore.VOLUME_EXTERNAL_PRIMARY !in volumeNames) {
            LogUtil.logError("a", "external volume names not contain VOLUME_EXTERNAL_PRIMARY. set: $volumeNames")
            return null
        }
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.RELATIVE_PATH
        )
        val selectionArgs = arrayOf(
            AgreeFileConfig.agreeFileName, "$agreeFilePath${File.separator}"
        )
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            "${MediaStore.Images.Media.DISPLAY_NAME} = ? AND ${MediaStore.Images.Media.RELATIVE_PATH} = ?",
            selectionArgs,
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Columns are looked up by name; all three are in the projection, so
                // getColumnIndexOrThrow finds them.
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                val displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                val relativePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH))
                LogUtil.debug("a", "查询成功，name：$displayName")
                LogUtil.debug("a", "查询成功，relativePath路径：$relativePath")

                val contentUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id

                )
                LogUtil.debug("a", "查询成功，Uri路径：$contentUri")
                // Returns inside the loop, so only the first matching row is used and any later
                // duplicates are ignored.
                return contentUri
            }
        }
        return null
    }

    /** The MediaStore folder of the device GUID entry ("Pictures/guid"). */
    val relativePath = "${Environment.DIRECTORY_PICTURES}${File.separator}guid"

    /**
     * The MediaStore entry holding the device GUID (GuidStore.guidFileName in relativePath), looked
     * up like the agree image; null when external storage is not mounted or there is no entry.
     */
    fun findGuidUri(context: Context): Uri? {
        // Unlike the agree lookup, only the mount state is checked here, not the volume names.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            LogUtil.logError("a", "external storage state not mounted!")
            return null
        }
        // Only the row id is needed to build the URI.
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val selectionArgs = arrayOf(GuidStore.guidFileName, "$relativePath${File.separator}")
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            "${MediaStore.Images.Media.DISPLAY_NAME} = ? AND ${MediaStore.Images.Media.RELATIVE_PATH} = ?",
            selectionArgs,
            null
        )?.use { cursor ->
            if (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            }
        }
        return null
    }
}

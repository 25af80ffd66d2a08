package app.device.guid

import android.content.ContentValues
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import cache.GuidCache
import com.appsflyer.AFLogger
import app.util2.AppUtils
import app.log.LogUtil
import app.media.MediaStoreFileLocator
import storage.GuidStore
import java.io.BufferedWriter
import java.io.FileWriter
import java.io.IOException
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.UUID

/**
 * Runnable that, in mode 0, restores the device GUID from the external file or MediaStore,
 * SharedPreferences or system settings (or generates a new one), stores it back to every
 * channel and reports it to [callback]. Any other mode hands [callback] to [AFLogger].
 */
class GuidRecoveryTask(
    private val mode: Int,
    private val callback: (String?) -> Unit
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val previous = com.google.common.util.concurrent.a_2.b
                val context = AppUtils.appContext
                val cache = GuidCache.instance
                val result: String?
                if (TextUtils.isEmpty(cache.cachedGuid as String?)) {
                    // Starts empty, so the guard below always passes and the external copy is read
                    // first.
                    var guid: String? = ""
                    if (TextUtils.isEmpty(guid)) {
                        guid = if (Build.VERSION.SDK_INT >= 29) {
                            GuidStore.readGuidFromMediaStore(context)
                        } else {
                            GuidStore.readGuidFromExternalFile(context)
                        }
                        // These builders are never logged or kept, so they have no effect.
                        StringBuilder("recoverGuid uuid by external: ").append(guid)
                        if (!TextUtils.isEmpty(guid)) {
                            // Only a GUID found externally is put into the cache; one from prefs,
                            // settings or a new UUID is not.
                            cache.cachedGuid = guid
                        }
                    }
                    if (TextUtils.isEmpty(guid)) {
                        guid = GuidStore.readGuidFromPrefs(context)
                        StringBuilder("recoverGuid uuid by sp: ").append(guid)
                    }
                    if (TextUtils.isEmpty(guid)) {
                        guid = GuidStore.readGuidFromSettings(context)
                        StringBuilder("recoverGuid uuid by system setting: ").append(guid)
                    }
                    // The random UUID is only used when all three channels came back null or
                    // empty.
                    val recovered = if (guid.isNullOrEmpty()) {
                        UUID.randomUUID().toString().also {
                            StringBuilder("recoverGuid uuid by random: ").append(it)
                        }
                    } else {
                        guid
                    }
                    // Every channel is rewritten with the final value, including the one it was
                    // read from, so a GUID found anywhere is copied to the others.
                    GuidStore.saveGuidToPrefs(context, recovered)
                    GuidStore.saveGuidToSettings(context, recovered)
                    if (Build.VERSION.SDK_INT >= 29) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            // Keep a copy as an image entry in MediaStore, unless one already exists.
                            val collectionUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            val contentResolver = context.contentResolver
                            val values = ContentValues()
                            values.put("mime_type", "image/jpeg")
                            values.put("_display_name", GuidStore.guidFileName)
                            values.put("relative_path", MediaStoreFileLocator.relativePath)
                            // If a GUID entry is already in MediaStore it is left untouched, even
                            // when it holds a different or empty value.
                            val existingUri = MediaStoreFileLocator.findGuidUri(context)
                            var stream: OutputStream? = null
                            try {
                                if (existingUri != null) {
                                    LogUtil.logError("a", "setToMediaStore uri not null " + existingUri.path)
                                } else {
                                    // insert can return null; then nothing is written and no error
                                    // is logged.
                                    val insertedUri = contentResolver.insert(collectionUri, values)
                                    if (insertedUri != null) {
                                        stream = contentResolver.openOutputStream(insertedUri)
                                        if (stream == null) {
                                            LogUtil.logError("a", "setToMediaStore outputStream is null")
                                        } else {
                                            // Written with the platform default charset, with no
                                            // newline after the GUID.
                                            stream.write(recovered.toByteArray(Charset.defaultCharset()))
                                            LogUtil.info("a", "setToMediaStore write done, insert uri $insertedUri")
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                LogUtil.logError("a", "insert or write error: $e")
                            } finally {
                                // stream stays null on every path that never opened it, so close
                                // only runs after a successful openOutputStream.
                                if (stream != null) {
                                    try {
                                        stream.close()
                                    } catch (e: IOException) {
                                        LogUtil.logError("a", "close output stream error: $e")
                                    }
                                }
                            }
                            StringBuilder("Save uuid to picture media: ").append(recovered)
                        }
                    } else {
                        val file = GuidStore.getExternalGuidFile(context)
                        if (file != null) {
                            try {
                                // FileWriter already creates or truncates the file when it opens
                                // it, so the exists check inside never finds a missing file.
                                BufferedWriter(FileWriter(file)).use { writer ->
                                    if (!file.exists()) {
                                        file.createNewFile()
                                    }
                                    writer.write(recovered)
                                    writer.flush()
                                    StringBuilder("Save uuid to external storage: ").append(recovered)
                                }
                            } catch (e: Exception) {
                                // Best effort: a failed write to external storage is ignored.
                            }
                        }
                    }
                    result = recovered
                } else {
                    result = cache.cachedGuid as String?
                }
                // An empty result still reaches callback, but as null, and the shared value is
                // left unchanged.
                if (!result.isNullOrEmpty()) {
                    // The shared value is set before callback runs, so the callback already sees
                    // the new value there.
                    com.google.common.util.concurrent.a_2.b = result
                    callback(result)
                    // previous was read before recovery, so this line reports both the old and the
                    // new value.
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.n(
                        "ensureExternalStorageGuid success. vgoDeviceId:",
                        com.google.common.util.concurrent.a_2.b, ", pre:", previous, "DeviceIdUtils"
                    )
                } else {
                    callback(null)
                }
            }
            else -> {
                // Any mode other than 0 skips recovery and never calls callback from here.
                AFLogger.a(callback)
            }
        }
    }
}

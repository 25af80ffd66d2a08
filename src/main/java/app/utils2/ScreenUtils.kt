/*
 * Groups unrelated static helpers used across the app: code-verifier checks and SHA-256
 * challenges, crash and ANR log records, rounded image loading, per-user counters and flags kept
 * in AppPreferences, and resolution of content or document Uris to file paths. The helpers share
 * no state of their own apart from the preferences store, the shared ShieldRule list and the
 * SingletonService instance. The Uri helpers form one chain: getFilePath calls getFilePathFromUri,
 * which asks the content provider for a "_data" column through getDataColumn and falls back to
 * copyUriToCacheFile when no path comes back. The refusal counters work as pairs: a timestamp key
 * per user decides whether the matching count key still belongs to today.
 */
package app.utils2

import android.content.Context
import android.content.ContentUris
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.WithHint

import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.imagepipeline.producers.FetchState
import com.facebook.imagepipeline.producers.NetworkFetcher
import com.facebook.internal.Logger
import com.telvilia.vgo.MyApplication
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.ImageEngine

import app.login.LocalUserRepository
import app.media.util.LocaleResolver
import app.util2.AppPreferences
import app.util2.TimeUtils
import im.AppContext
import crashlog.LogInfo
import com.facebook.internal.instrument.InstrumentData.Type as LogType
import imagetransform.RoundedCornersOptions
import com.bumptech.glide.request.RequestOptions
import rules.ShieldRule
import storage.CachePaths
import service.SingletonService
import service.SingletonServiceLock

import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * Declares no members of its own apart from the companion object, so a concrete subclass has to
 * supply the NetworkFetcher and ImageEngine methods; every helper is reached statically.
 */
abstract class ScreenUtils : NetworkFetcher<FetchState>, ImageEngine {

    companion object {

        /**
         * Exposed to Java as a plain static field rather than through getter and setter methods.
         */
        @JvmField
        var debugEnabled = false

        /**
         * Accepts a verifier only when it has 43 to 128 characters, each a letter, a digit, '-',
         * '.', '_' or '~'. For example, 43 letters 'a' pass, while 42 letters, or 50 characters
         * containing a space, fail.
         */
        @kotlin.jvm.JvmStatic
        fun isValidCodeVerifier(codeVerifier: String?): Boolean {
            if (codeVerifier == null) {
                return false
            }
            return if (codeVerifier.isEmpty() || codeVerifier.length < 43 || codeVerifier.length > 128) {
                false
            } else codeVerifier.matches("^[-._~A-Za-z0-9]+$".toRegex())
        }

        /**
         * Builds a LogInfo from a stored log file: the name prefix picks the type, and the JSON
         * body, if it can be read, fills the remaining fields.
         */
        @kotlin.jvm.JvmStatic
        fun parseLogFile(file: File): LogInfo {
            val logInfo = LogInfo()
            val name = file.name
            logInfo.fileName = name
            // Prefixes are tested in order and the first match wins; a name matching none of them
            // gets the Unknown type.
            logInfo.type = if (name.startsWith("crash_log_")) {
                LogType.CrashReport
            } else if (name.startsWith("shield_log_")) {
                LogType.CrashShield
            } else if (name.startsWith("thread_check_log_")) {
                LogType.ThreadCheck
            } else if (name.startsWith("analysis_log_")) {
                LogType.Analysis
            } else if (name.startsWith("anr_log_")) {
                LogType.AnrReport
            } else {
                LogType.Unknown
            }
            // Only the bare file name is passed in, not the File's full path, so the lookup relies
            // on LocaleResolver knowing which folder to read.
            val readJsonFile = LocaleResolver.readJsonFile(name)
            if (readJsonFile != null) {
                // A missing key yields timestamp 0 and null strings rather than an exception,
                // because each opt call returns its fallback.
                logInfo.timestamp = readJsonFile.optLong("timestamp", 0L)
                logInfo.appVersion = readJsonFile.optString("app_version", null)
                logInfo.reason = readJsonFile.optString("reason", null)
                logInfo.callstack = readJsonFile.optString("callstack", null)
                logInfo.featureNames = readJsonFile.optJSONArray("feature_names")
            }
            return logInfo
        }

        /**
         * Loads url into imageView through Glide with a 10 px rounded-corner transform that
         * borrows Glide's shared bitmap pool; the view must not be null.
         */
        @kotlin.jvm.JvmStatic
        fun loadRoundedImage(imageView: ImageView?, url: String?) {
            val context = AppContext.app
            val roundedCornersOptions = RoundedCornersOptions()
            roundedCornersOptions.bitmapPool = com.bumptech.glide.Glide.get(context).bitmapPool
            roundedCornersOptions.radius = 10.0f
            val requestOptions = RequestOptions().transform(roundedCornersOptions)
            com.bumptech.glide.Glide.with(AppContext.app)
                .load(url)
                .apply(requestOptions)
                .into(imageView!!)
        }

        /**
         * Sets the editor hint from the nearest WithHint ancestor of the view. It does nothing
         * when there is no input connection or when a hint is already set.
         */
        @kotlin.jvm.JvmStatic
        fun applyHintFromParent(
            outAttrs: EditorInfo,
            wrappedInputConnection: InputConnection?,
            view: TextView
        ) {
            if (wrappedInputConnection == null || outAttrs.hintText != null) {
                return
            }
            var parent = view.parent
            // Climbs the view hierarchy until the parent stops being a View, which is where the
            // root's parent is reached.
            while (parent is View) {
                if (parent is WithHint) {
                    outAttrs.hintText = (parent as WithHint).hint
                    return
                }
                parent = (parent as View).parent
            }
        }

        /**
         * Deletes the stored reminder for one room; commit writes synchronously, so the key is
         * gone when the method returns.
         */
        @kotlin.jvm.JvmStatic
        fun removeRoomReminderMessage(roomId: String) {
            val l = AppPreferences.instance!!
            val key = "room_reminder_message_$roomId"
            val editor = l.editor as SharedPreferences.Editor
            editor.remove(key)
            editor.commit()
        }

        /**
         * Overwrites the stored open count with the value passed in; no arithmetic is done here.
         */
        @kotlin.jvm.JvmStatic
        fun setAppOpenTimes(times: Int) {
            val l = AppPreferences.instance!!
            val editor = l.editor as SharedPreferences.Editor
            editor.putInt("app_open_times", times)
            editor.commit()
        }

        /**
         * Writes the bitmap as a JPEG at quality 100 to pictureDir/picture_<yyyyMMdd_HHmmss>.jpg
         * and returns that path, or an empty string if writing fails.
         */
        @kotlin.jvm.JvmStatic
        fun saveBitmapToFile(bitmap: Bitmap): String {
            val path = ((CachePaths.pictureDir + File.separator).toString() + "picture_"
                    + SimpleDateFormat(
                "yyyyMMdd_HHmmss",
                Locale.getDefault()
            ).format(Date())).toString() + ".jpg"
            return try {
                val bufferedOutputStream = BufferedOutputStream(
                    FileOutputStream(
                        path
                    )
                )
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream)
                    bufferedOutputStream.flush()
                } finally {
                    // Closing sits in finally, so the stream is released even when compress or
                    // flush throws.
                    bufferedOutputStream.close()
                }
                path
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Stores a true flag keyed by user id and percent, e.g. user 42 at 80 gives
         * "prof_complete_percent_reported-42-80"; with no current user nothing is written.
         */
        @kotlin.jvm.JvmStatic
        fun markProfCompletePercentReported(percent: Int) {
            val currentUid = LocalUserRepository.getCurrentUid() ?: return
            val l = AppPreferences.instance!!
            l.putBoolean("prof_complete_percent_reported-" + currentUid + "-" + percent, true)
        }

        /**
         * Persists the dataset id, endpoint and access key in the Facebook SDK's private
         * preferences, but only when all three map entries are present and non-null; apply writes
         * in the background.
         */
        @kotlin.jvm.JvmStatic
        fun saveCloudBridgeSettings(cloudBridgeCredentials: HashMap<String, Any?>) {
            val context = FacebookSdk.getApplicationContext()
            val sharedPreferences =
                context.getSharedPreferences(
                    "com.facebook.sdk.CloudBridgeSavedCredentials",
                    0
                )
            if (sharedPreferences != null) {
                val obj = cloudBridgeCredentials["dataset_id"]
                val obj2 = cloudBridgeCredentials["endpoint"]
                val obj3 = cloudBridgeCredentials["access_key"]
                if (obj != null && obj2 != null && obj3 != null) {
                    val edit = sharedPreferences.edit()
                    edit.putString("dataset_id", obj.toString())
                    edit.putString("endpoint", obj2.toString())
                    edit.putString("access_key", obj3.toString())
                    edit.apply()
                    // the access key itself is kept out of the log
                    Logger.log(
                        LoggingBehavior.APP_EVENTS,
                        "o1.c",
                        " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                        obj,
                        obj2,
                        "****"
                    )
                }
            }
        }

        /**
         * Converts an ARGB int to a CSS-style string using Locale.US, so the decimal separator is
         * always '.'. For example, 0x80FF0000 gives red 255, green 0, blue 0 and alpha 128/255 ≈
         * 0.502, which makes "rgba(255,0,0,0.502)".
         */
        @kotlin.jvm.JvmStatic
        fun colorToRgbaString(color: Int): String {
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            val alpha = (Color.alpha(color)).toDouble() / 255.0
            val locale = Locale.US
            return java.lang.String.format(
                locale,
                "rgba(%d,%d,%d,%.3f)",
                *arrayOf(red, green, blue, alpha)
            )
        }

        /**
         * Adds one to the current user's daily count of refused room-member invites and stamps the
         * time of this refusal.
         */
        @kotlin.jvm.JvmStatic
        fun recordRoomMemberInviteRefusal() {
            val currentUid = LocalUserRepository.getCurrentUid()
            if (currentUid != null) {
                val longValue = currentUid
                val l = AppPreferences.instance!!
                val sb = "user_refuse_invited_being_room_member_timestamp-$longValue"
                val lastTimestamp = (l.prefs as SharedPreferences as android.content.SharedPreferences).getLong(
                    sb,
                    0L
                )
                // The getter also resets the stored count to 0 when the last timestamp is not
                // today, so the reset below repeats the same rule for the local value.
                var count: Int = getRefuseInvitedBeingRoomMemberCount()
                // the count only carries over within the same day
                if (!TimeUtils.isToday(lastTimestamp)) {
                    count = 0
                }
                val l2 = AppPreferences.instance!!
                val sb2 = "user_refuse_invited_being_room_member_timestamp-$longValue"
                // AppPreferences is called here with the value before the key. The timestamp is
                // written before the count, and the next call compares its day against today.
                l2.putLong(System.currentTimeMillis(), sb2)
                val l3 = AppPreferences.instance!!
                val sb3 = "user_refuse_invited_being_room_member_count-$longValue"
                // Example: last refusal yesterday with count 3, so count becomes 0 and 1 is
                // stored; a second refusal today then stores 2.
                l3.putInt(count + 1, sb3)
            }
        }

        /**
         * Works exactly like recordRoomMemberInviteRefusal, but uses the on-seat timestamp and
         * count keys.
         */
        @kotlin.jvm.JvmStatic
        fun recordOnSeatInviteRefusal() {
            val currentUid = LocalUserRepository.getCurrentUid()
            if (currentUid != null) {
                val longValue = currentUid
                val l = AppPreferences.instance!!
                val sb = "user_refuse_invited_on_seat_timestamp-$longValue"
                val lastTimestamp = (l.prefs as SharedPreferences as android.content.SharedPreferences).getLong(
                    sb,
                    0L
                )
                var count: Int = getRefuseInvitedOnSeatCount()
                // the count only carries over within the same day
                if (!TimeUtils.isToday(lastTimestamp)) {
                    count = 0
                }
                val l2 = AppPreferences.instance!!
                val sb2 = "user_refuse_invited_on_seat_timestamp-$longValue"
                l2.putLong(System.currentTimeMillis(), sb2)
                val l3 = AppPreferences.instance!!
                val sb3 = "user_refuse_invited_on_seat_count-$longValue"
                // Stores the incremented count under the on-seat key; a first refusal on a new day
                // stores 1.
                l3.putInt(count + 1, sb3)
            }
        }

        /**
         * Builds an ANR LogInfo from the given reason and callstack, stamped with the current time
         * in seconds and the app version name.
         */
        @kotlin.jvm.JvmStatic
        fun createAnrLogInfo(reason: String?, callstack: String?): LogInfo {
            var stringBuffer: StringBuffer
            val logInfo = LogInfo()
            logInfo.type = LogType.AnrReport
            val context: Context = FacebookSdk.getApplicationContext()
            val packageName = context.packageName
            var str: String? = null
            try {
                str =
                    context.packageManager.getPackageInfo(packageName, 0)?.versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }
            logInfo.appVersion = str
            logInfo.reason = reason
            logInfo.callstack = callstack
            val l = System.currentTimeMillis() / 1000
            logInfo.timestamp = l
            // The resulting "anr_log_<seconds>.json" uses the same prefix that parseLogFile maps
            // back to AnrReport.
            stringBuffer =
                java.lang.StringBuffer().append("anr_log_")
                    .append(java.lang.Long.toString(l))
                    .append(".json")
            logInfo.fileName = stringBuffer.toString()
            return logInfo
        }

        /**
         * Builds a LogInfo for a throwable: the reason comes from the direct cause if there is
         * one, and the callstack is a JSON array of every frame along the cause chain.
         */
        @kotlin.jvm.JvmStatic
        fun createThrowableLogInfo(throwable: Throwable?, type: LogType): LogInfo {
            var cause: Throwable?
            var str: String?
            var str2: String?
            val logInfo = LogInfo()
            logInfo.type = type
            val context: Context = FacebookSdk.getApplicationContext()
            try {
                str2 = context.packageManager.getPackageInfo(context.packageName, 0)?.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                str2 = null
            }
            logInfo.appVersion = str2
            // Example: a wrapper exception with cause IOException("x") records
            // "java.io.IOException: x" as the reason. A throwable without a cause records its own
            // toString, and a null throwable leaves both reason and callstack null.
            logInfo.reason =
                if (throwable == null) null else if (throwable.cause == null) throwable.toString() else throwable.cause.toString()
            if (throwable == null) {
                str = null
            } else {
                cause = throwable
                var previous: Throwable? = null
                val jSONArray = JSONArray()
                // walk the cause chain, stopping on a self-referencing cause
                while (cause != null && cause !== previous) {
                    // Frames are added outermost throwable first, followed by each cause's frames,
                    // all in one flat array.
                    for (stackTraceElement in cause.stackTrace) {
                        jSONArray.put(stackTraceElement.toString())
                    }
                    val cause2 = cause.cause
                    previous = cause
                    cause = cause2
                }
                str = jSONArray.toString()
            }
            logInfo.callstack = str
            val l = System.currentTimeMillis() / 1000
            logInfo.timestamp = l
            // The file-name prefix depends only on the enum ordinal: 1 through 5 map to the listed
            // prefixes and any other ordinal gives "Unknown". For example, ordinal 3 at second
            // 1000 gives "crash_log_1000.json".
            logInfo.fileName = java.lang.StringBuffer().append(
                when (type.ordinal) {
                    1 -> "analysis_log_"
                    2 -> "anr_log_"
                    3 -> "crash_log_"
                    4 -> "shield_log_"
                    5 -> "thread_check_log_"
                    else -> "Unknown"
                }
            )
                .append(java.lang.Long.toString(l))
                .append(".json").toString()
            return logInfo
        }

        /**
         * Closes the resource if it is non-null and ignores an IOException; other exception types
         * still propagate.
         */
        @kotlin.jvm.JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                if (closeable != null) {
                    closeable.close()
                }
            } catch (ignored: IOException) {
            }
        }

        /**
         * Appends one ShieldRule for each top-level key whose value is an object with a non-empty
         * "k". For example, {"r1":{"k":"a,b","v":"x"}} adds ShieldRule("r1", ["a","b"], "x").
         */
        @kotlin.jvm.JvmStatic
        fun loadShieldRules(jsonObject: JSONObject) {
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val next: String? = iterator.next()
                // Values that are not JSON objects are skipped silently.
                val optJSONObject = jsonObject.optJSONObject(next)
                    ?: continue
                val optString = optJSONObject.optString("k")
                val optString2 = optJSONObject.optString("v")
                if (optString.length == 0) {
                    continue
                }
                // Rules are added to the shared list returned by ShieldRule.getRules(); nothing
                // here clears or deduplicates it, so a second call with the same JSON appends the
                // rules again.
                ShieldRule.getRules().add(
                    ShieldRule(
                        next,
                        optString.split(","),
                        optString2
                    )
                )
            }
        }

        /**
         * Returns the URL-safe Base64 form of the verifier's SHA-256 digest. An invalid verifier,
         * or any failure while hashing, is rethrown as FacebookException.
         */
        @kotlin.jvm.JvmStatic
        fun createCodeChallenge(codeVerifier: String): String {
            if (!isValidCodeVerifier(codeVerifier)) {
                throw FacebookException("Invalid Code Verifier.")
            }
            try {
                val bytes = codeVerifier.toByteArray(Charsets.UTF_8)
                val instance = MessageDigest.getInstance("SHA-256")
                instance.update(bytes, 0, bytes.size)
                // The 32-byte SHA-256
                // digest encodes to 43 characters with no '=' and no line break.
                return Base64.encodeToString(instance.digest(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            } catch (e2: java.lang.Exception) {
                throw FacebookException(e2)
            }
        }

        /**
         * Queries the "_data" column of the first row for the given Uri and selection. No rows, a
         * null cursor or any exception, including the one thrown by uri!! when the Uri is null,
         * all give null.
         */
        @kotlin.jvm.JvmStatic
        fun getDataColumn(
            application: MyApplication,
            uri: Uri?,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            var cursor: Cursor? = null
            try {
                cursor =
                    application.contentResolver.query(uri!!, arrayOf("_data"), selection, selectionArgs, null)
                return if (cursor == null || !cursor.moveToFirst()) {
                    null
                } else cursor.getString(cursor.getColumnIndexOrThrow("_data"))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                // The cursor is closed on every path, including early returns and caught
                // exceptions.
                cursor?.close()
            }
            return null
        }

        /**
         * Formats today's date as yyyy_MM_dd in the default locale; isSavedDateToday compares
         * stored strings against this exact format.
         */
        @kotlin.jvm.JvmStatic
        fun getTodayDateString(): String {
            return SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(Date()) as String
        }

        /**
         * Reads whether the red dot with this id was clicked by the current user; with no
         * logged-in user it returns false without touching preferences.
         */
        @kotlin.jvm.JvmStatic
        fun hasMeEditRedDotClicked(redId: Int): Boolean {
            val currentUid: Long = LocalUserRepository.getCurrentUid() ?: return false
            val longValue: Long = currentUid
            val l: AppPreferences = AppPreferences.instance!!
            return (l.prefs as SharedPreferences as android.content.SharedPreferences).getBoolean(
                "me_edit_red_dot_has_clicked-$longValue-$redId", false
            )
        }

        /**
         * Resolves a Uri to a file path. Document Uris are handled per provider authority, plain
         * content Uris go through the "_data" column, file Uris return their path, and every other
         * scheme returns null.
         */
        @kotlin.jvm.JvmStatic
        fun getFilePathFromUri(application: MyApplication, uri: Uri): String? {
            if (DocumentsContract.isDocumentUri(application, uri)) {
                // External-storage document ids have the form "volume:relative/path"; only the
                // "primary" volume is mapped under the external storage directory, and other
                // volumes return null.
                if ("com.android.externalstorage.documents" == uri.authority) {
                    val split =
                        DocumentsContract.getDocumentId(uri).split(":".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    if ("primary".equals(split[0], ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString().toString() + "/" + split[1]
                    }
                    return null
                }
                if ("com.android.providers.downloads.documents" == uri.authority) {
                    val documentId = DocumentsContract.getDocumentId(uri)
                    // Some download ids carry the absolute path after a "raw:" prefix, e.g.
                    // "raw:/storage/x.pdf" gives "/storage/x.pdf".
                    if (documentId.startsWith("raw:")) {
                        return documentId.replaceFirst("raw:", "")
                    }
                    // A numeric id is tried against three download tables in turn. A non-numeric
                    // id makes toLong throw, which is caught, so every table is skipped and the
                    // content is copied instead.
                    for (str in arrayOf(
                        "content://downloads/public_downloads",
                        "content://downloads/my_downloads",
                        "content://downloads/all_downloads"
                    )) {
                        try {
                            val withAppendedId = ContentUris.withAppendedId(Uri.parse(str), documentId.toLong())
                            val dataColumn = getDataColumn(application, withAppendedId, null, null)
                            if (dataColumn != null) {
                                return dataColumn
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    return copyUriToCacheFile(application, uri)
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    // Media document ids look like "image:123"; the prefix selects the MediaStore
                    // table and the number becomes the _id selection argument.
                    val split2 =
                        DocumentsContract.getDocumentId(uri).split(":".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    val str2 = split2[0]
                    val uri2: Uri? = if ("image" == str2) {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == str2) {
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == str2) {
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    } else {
                        null
                    }
                    // An unknown prefix leaves uri2 null, getDataColumn then returns null, and the
                    // content is copied to the cache instead.
                    val dataColumn2 = getDataColumn(application, uri2, "_id=?", arrayOf(split2[1]))
                    return if (TextUtils.isEmpty(dataColumn2)) {
                        copyUriToCacheFile(application, uri)
                    } else dataColumn2
                } else {
                    return null
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                val dataColumn3 = getDataColumn(application, uri, null, null)
                return if (TextUtils.isEmpty(dataColumn3)) {
                    copyUriToCacheFile(application, uri)
                } else {
                    dataColumn3
                }
            } else {
                return if (!"file".equals(uri.scheme, ignoreCase = true)) {
                    null
                } else {
                    uri.path
                }
            }
        }

        /**
         * Keeps only the text after the last '/', so "a/b/c.txt" gives "c.txt"; an empty result,
         * "." or ".." gives null, so the name is always a single plain file name.
         */
        private fun toCacheFileName(name: String): String? {
            val baseName = name.substring(name.lastIndexOf('/') + 1)
            return if (baseName.isEmpty() || baseName == "." || baseName == "..") null else baseName
        }

        /**
         * Copies the content behind the Uri into cacheDir/documents under its display name and
         * returns the new file's absolute path, or null if no usable name, file or copy results.
         */
        @kotlin.jvm.JvmStatic
        fun copyUriToCacheFile(application: MyApplication, uri: Uri): String? {
            // Without a MIME type the name comes from the Uri's last segment; otherwise it comes
            // from the provider's "_display_name" column on the first row.
            val displayName: String? = if (application.contentResolver.getType(uri) == null) {
                val uri2 = uri.toString()
                uri2.substring(uri2.lastIndexOf('/') + 1)
            } else {
                val query = application.contentResolver.query(uri, null, null, null, null)
                if (query != null) {
                    try {
                        val columnIndex = query.getColumnIndex("_display_name")
                        query.moveToFirst()
                        query.getString(columnIndex)
                    } finally {
                        query.close()
                    }
                } else {
                    null
                }
            }
            val str: String? = displayName?.let { toCacheFileName(it) }
            val file = File(application.cacheDir, "documents")
            if (!file.exists()) {
                file.mkdirs()
            }
            val file2: File?
            if (str != null) {
                var str2 = str
                var file3 = File(file, str2)
                if (file3.exists()) {
                    // pick a free name of the form "name(n).ext"
                    val lastIndexOf = str.lastIndexOf('.')
                    var str4 = ""
                    // A dot at index 0 is not treated as an extension, so ".cfg" becomes
                    // ".cfg(1)", while "photo.jpg" becomes "photo(1).jpg", then "photo(2).jpg",
                    // and so on.
                    if (lastIndexOf > 0) {
                        val substring = str2.substring(0, lastIndexOf)
                        str4 = str2.substring(lastIndexOf)
                        str2 = substring
                    }
                    var i = 0
                    while (file3.exists()) {
                        i++
                        val str5 = str4
                        file3 = File(file, "$str2($i)$str4")
                        str4 = str5
                    }
                }
                file2 = try {
                    // createNewFile returns false if the name was taken between the exists check
                    // and creation, and that case ends in null.
                    if (file3.createNewFile()) {
                        file3
                    } else {
                        null
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
            } else {
                file2 = null
            }
            if (file2 == null) {
                return null
            }
            val absolutePath = file2.absolutePath
            var openInputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                openInputStream = application.contentResolver.openInputStream(uri)
                // The target is opened without append, so it starts empty; the copy moves 1 KB at
                // a time until read returns -1.
                outputStream = BufferedOutputStream(FileOutputStream(absolutePath, false))
                val buffer = ByteArray(1024)
                var length = openInputStream!!.read(buffer)
                while (length != -1) {
                    outputStream.write(buffer, 0, length)
                    length = openInputStream.read(buffer)
                }
            } catch (e3: IOException) {
                e3.printStackTrace()
                // A failed copy removes the partly written file, so no truncated document is left
                // behind in the cache.
                file2.delete()
                return null
            } finally {
                try {
                    openInputStream?.close()
                    outputStream?.close()
                } catch (e4: IOException) {
                    e4.printStackTrace()
                }
            }
            return absolutePath
        }

        /**
         * Wraps getFilePathFromUri using the application context and turns both a null result and
         * any exception into an empty string.
         */
        @kotlin.jvm.JvmStatic
        fun getFilePath(uri: Uri): String {
            val path: String? = try {
                getFilePathFromUri(AppContext.app, uri)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                ""
            }
            return path ?: ""
        }

        /**
         * Reports the height from the context's display metrics, in pixels, or -1 if reading them
         * throws.
         */
        @kotlin.jvm.JvmStatic
        fun getScreenHeight(context: Context): Int {
            return try {
                context.resources.displayMetrics.heightPixels
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                -1
            }
        }

        /**
         * Reports the width from the context's display metrics, in pixels, or -1 if reading them
         * throws.
         */
        @kotlin.jvm.JvmStatic
        fun getScreenWidth(context: Context): Int {
            return try {
                context.resources.displayMetrics.widthPixels
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                -1
            }
        }

        /**
         * Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
         * when it is absent, and the method then returns 0.
         */
        @kotlin.jvm.JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (identifier > 0) {
                context.resources.getDimensionPixelSize(identifier)
            } else 0
        }

        /**
         * From API 24 on, builds a content Uri through FileProvider, whose authority must match a
         * provider the app declares; older versions get a plain file Uri. A failure, such as a
         * path outside the provider's configured roots, returns null.
         */
        @kotlin.jvm.JvmStatic
        fun getFileUri(str: String): Uri? {
            return try {
                if (Build.VERSION.SDK_INT >= 24) {
                    val context = AppContext.app
                    androidx.core.content.FileProvider.getUriForFile(
                        context,
                        AppContext.app.applicationInfo.packageName + ".uikit.fileprovider",
                        File(str)
                    )
                } else {
                    Uri.fromFile(File(str))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Returns today's count of refused room-member invites. As a side effect, it writes 0 to
         * the stored count when the last refusal timestamp is not today.
         */
        @kotlin.jvm.JvmStatic
        fun getRefuseInvitedBeingRoomMemberCount(): Int {
            val currentUid = LocalUserRepository.getCurrentUid() ?: return 0
            val longValue = currentUid
            val l = AppPreferences.instance!!
            val sb = "user_refuse_invited_being_room_member_timestamp-$longValue"
            // A missing timestamp reads as 0L, which is not today, so a user with no history also
            // gets the count reset to 0.
            if (!TimeUtils.isToday((l.prefs as SharedPreferences as android.content.SharedPreferences).getLong(
                    sb,
                    0L
                )
                )
            ) {
                val l2 = AppPreferences.instance!!
                l2.putInt(0, "user_refuse_invited_being_room_member_count-$longValue")
            }
            val l3 = AppPreferences.instance!!
            val sb2 = "user_refuse_invited_being_room_member_count-$longValue"
            return (l3.prefs as SharedPreferences as android.content.SharedPreferences).getInt(
                sb2,
                0
            )
        }

        /**
         * Works like getRefuseInvitedBeingRoomMemberCount, but reads the on-seat timestamp and
         * resets and reads the on-seat count.
         */
        @kotlin.jvm.JvmStatic
        fun getRefuseInvitedOnSeatCount(): Int {
            val currentUid = LocalUserRepository.getCurrentUid() ?: return 0
            val longValue = currentUid
            val l = AppPreferences.instance!!
            val sb = "user_refuse_invited_on_seat_timestamp-$longValue"
            if (!TimeUtils.isToday((l.prefs as SharedPreferences as android.content.SharedPreferences).getLong(
                    sb,
                    0L
                )
                )
            ) {
                val l2 = AppPreferences.instance!!
                l2.putInt(0, "user_refuse_invited_on_seat_count-$longValue")
            }
            val l3 = AppPreferences.instance!!
            val sb2 = "user_refuse_invited_on_seat_count-$longValue"
            return (l3.prefs as SharedPreferences as android.content.SharedPreferences).getInt(
                sb2,
                0
            )
        }

        /**
         * Reads the flag written by markProfCompletePercentReported for the same user and percent;
         * with no user it returns false.
         */
        @kotlin.jvm.JvmStatic
        fun isProfCompletePercentReported(percent: Int): Boolean {
            val currentUid = LocalUserRepository.getCurrentUid() ?: return false
            val longValue = currentUid
            val l = AppPreferences.instance!!
            return (l.prefs as SharedPreferences as android.content.SharedPreferences).getBoolean(
                "prof_complete_percent_reported-$longValue-$percent",
                false
            )
        }

        /**
         * Creates the shared SingletonService on first use, taking the lock only while the
         * instance is still null.
         */
        @kotlin.jvm.JvmStatic
        fun getSingletonService(): SingletonService {
            // double-checked creation of the shared instance
            if (SingletonService.instance == null) {
                synchronized(SingletonServiceLock.lock) {
                    // Checking again inside the lock stops two threads that both passed the first
                    // check from each creating an instance.
                    if (SingletonService.instance == null) {
                        SingletonService.instance = SingletonService()
                    }
                }
            }
            return SingletonService.instance!!
        }

        /**
         * True only when the string stored under key equals today's yyyy_MM_dd text, so a value
         * written on an earlier day, or never written, gives false.
         */
        @kotlin.jvm.JvmStatic
        fun isSavedDateToday(key: String): Boolean {
            val l = AppPreferences.instance!!
            return l.getString(key) == getTodayDateString()
        }
    }
}

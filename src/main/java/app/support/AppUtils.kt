/*
 * Gathers app-wide helpers for locale switching, dp conversion, zip end-record reading, cache path
 * building, Google sign-in client setup, the friend request Room database, theme attributes, VIP
 * badge binding and a file-or-download dispatch. The path helpers chain: buildMediaPath and
 * getFilePath go through resolveFilePath, which takes its directory from getCacheDirByType under
 * the app files directory. applyLocaleOrDefault picks a locale code and hands it to setAppLocale,
 * which uses stringsEqual to skip configuration updates when nothing changed. State kept across
 * calls is the lazily opened preferences handle and FriendRequestDatabase.instance.
 */
package app.support

import androidx.room.Room
import app.auth.GoogleSignInApis
import api.ApiSettings
import com.google.android.gms.common.internal.Preconditions
import image.ImageLoadTask
import app.media.util.LocaleResolver
import app.moment.im.DefaultResizeMode
import app.chatroom.roomcall.RoomRepository
import signin.SignInApiClient
import text.StringFormatter
import ui.BundleUtils
import zip.ZipEndRecord

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.core.os.BundleCompat

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telvilia.appbase.repository.friend.db.FriendRequestDatabase
import com.telvilia.widget.widget.view.VImageView

import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import java.util.zip.ZipException

object AppUtils {

    /**
     * Starts as null, and no member of this object assigns or reads it.
     */
    @JvmField
    var scheduledExecutor: ScheduledExecutorService? = null

    const val FLAG_NONE: Int = 0


    /**
     * Stores the locale as language, "$", country, so Locale("en", "US") is saved as "en$US" under
     * KEY_LOCALE. It opens the PictureSpUtils preferences only on first use, then rewrites the
     * resource configuration only if the language or country differs from the current one.
     */
    fun setAppLocale(context: Context, locale: Locale) {
        val value = StringFormatter.concat(locale.language, "$", locale.country)
        if (android.support.v4.media.session.a_2.b == null) {
            android.support.v4.media.session.a_2.b = context.getSharedPreferences("PictureSpUtils", Context.MODE_PRIVATE)
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so this call does not block on I/O.
        android.support.v4.media.session.a_2.b!!.edit().putString("KEY_LOCALE", value).apply()
        context.apply {
            val resources = context.resources
            val configuration = resources.configuration
            val configLocale = configuration.locale
            val isLocaleChanged =
                !stringsEqual(configLocale.language, locale.language)
                        || !stringsEqual(configLocale.country, locale.country)
            if (isLocaleChanged) {
                val dm = resources.displayMetrics
                configuration.setLocale(locale)
                context.createConfigurationContext(configuration)
                // updateConfiguration changes the shared Resources in place, which is what makes
                // later resource lookups use the new locale.
                resources.updateConfiguration(configuration, dm)
            }
        }
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
     */
    fun dpToPx(context: Context, dpValue: Float): Int {
        val density = context.applicationContext.resources.displayMetrics.density
        return (dpValue * density + 0.5f).toInt()
    }

    /**
     * Null-safe comparison: the identity check covers two nulls or the same instance, a single
     * null returns false, and a length mismatch fails before characters are compared.
     */
    fun stringsEqual(a: String?, b: String?): Boolean {
        if (a === b) {
            return true
        }
        if (a == null || b == null) {
            return false
        }
        if (a.length != b.length) {
            return false
        }
        return a.contentEquals(b)
    }

    /**
     * Scans backwards one byte at a time for the end-of-central-directory signature and reads the
     * central directory size and offset that follow it. RandomAccessFile.readInt reads big-endian,
     * so each little-endian field is byte-reversed before use.
     */
    @Throws(IOException::class)
    fun readZipEndRecord(raf: RandomAccessFile): ZipEndRecord {
        val fileLen :Long = raf.length()
        var position :Long = fileLen - 22
        // A file shorter than the 22-byte record cannot hold one: a 10-byte file gives position
        // -12 and is rejected here.
        if (position < 0) {
            throw ZipException("File too short to be a zip file: " + raf.length())
        }
        // the 22-byte record may be followed by a comment of up to 65535 bytes
        var min : Long = fileLen - 65558
        // For files shorter than 65558 bytes, the search runs all the way down to offset 0.
        if (min < 0) {
            min = 0
        }
        // end of central directory signature, stored little-endian
        val sigReversed :Int= Integer.reverseBytes(0x06054b50)
        do {
            raf.seek(position)
            if (raf.readInt() == sigReversed) {
                // skip the disk numbers and the entry counts
                raf.skipBytes(2)
                raf.skipBytes(2)
                raf.skipBytes(2)
                raf.skipBytes(2)
                val result = ZipEndRecord(3)
                // Masking with 0xffffffff keeps the field as an unsigned 32-bit value, so a stored
                // 0x80000000 becomes 2147483648 instead of a negative Long.
                result.centralDirectorySize = (Integer.reverseBytes(raf.readInt()).toLong()) and 0xffffffff
                result.centralDirectoryOffset = (Integer.reverseBytes(raf.readInt()).toLong()) and 0xffffffff
                return result
            }
            --position
        } while (position >= min)
        // Reached only when no offset between min and position held the signature.
        throw ZipException("End Of Central Directory signature not found")
    }

    /**
     * Joins the type's directory and the relative path with a slash: type 2 with "a/b.png" gives
     * the files directory + "/r/g/a/b.png".
     */
    fun resolveFilePath(type: Int, filePathInServer: String): String {
        val cacheDir = getCacheDirByType(type)
        return StringFormatter.concat(cacheDir, "/", filePathInServer)
    }

    /** The local path of [fileName] in the cache folder of [type]; same as [resolveFilePath]. */
    fun getFilePath(type: Int, fileName: String): String = resolveFilePath(type, fileName)

    fun getFilesDirPath() = app.util2.AppUtils.appContext.filesDir.absolutePath

    /**
     * Every result is rooted at the app's internal files directory. Type 12 shares the offline
     * game root, and any unlisted type, including 0 or a negative number, falls back to the files
     * directory itself.
     */
    fun getCacheDirByType(type: Int): String {
        val path = when (type) {
            1 -> StringFormatter.concat(getFilesDirPath(), "/e")
            2 -> StringFormatter.concat(getFilesDirPath(), "/r/g")
            3 -> StringFormatter.concat(getFilesDirPath(), "/r/m")
            4 -> StringFormatter.concat(getFilesDirPath(), "/r/h")
            5 -> StringFormatter.concat(getFilesDirPath(), "/r/c")
            6 -> StringFormatter.concat(getFilesDirPath(), "/r/e")
            7 -> StringFormatter.concat(getFilesDirPath(), "7")
            8 -> StringFormatter.concat(getFilesDirPath(), "8")
            9 -> StringFormatter.concat(getFilesDirPath(), "/r/b")
            10 -> StringFormatter.concat(getFilesDirPath(), "/r/g_mp4")
            11 -> StringFormatter.concat(getFilesDirPath(), "/r/m_mp4")
            12 -> getOfflineRootDir()
            else -> getFilesDirPath()
        }
        return path
    }

    /**
     * Preconditions.checkNotNull throws if the options or the activity's main looper is null, so a
     * client is built only with both present. The activity is passed in two argument positions.
     */
    fun getSignInClient(activity: Activity, gso: GoogleSignInOptions): SignInApiClient {
        Preconditions.checkNotNull(gso)
        val mainLooper = activity.mainLooper
        Preconditions.checkNotNull(mainLooper, "Looper must not be null.")
        return SignInApiClient(
            activity,
            activity,
            GoogleSignInApis.GOOGLE_SIGN_IN_API,
            gso,
            ApiSettings(DefaultResizeMode(20), mainLooper)
        )
    }

    fun buildMediaPath(type: Int, originalUrl: String): String {
        val path = originalUrl.substring(originalUrl.indexOf("/", 6) + 1)
        return resolveFilePath(type, path)
    }

    fun getSharedDatabase():RoomRepository {
        // Returns the RoomRepository object itself, so every caller gets the same instance.
        return RoomRepository
    }

    /** The room repository (the same object as [getSharedDatabase]). */
    val roomRepository: RoomRepository
        get() = RoomRepository


    /**
     * From API 34 the typed BundleCompat lookup is used; older releases read the untyped value and
     * return null unless it is an ActivityResult.
     */
    fun getParcelableCompat(key: String, bundle: Bundle): Any? {
        return if (Build.VERSION.SDK_INT >= 34) {
            BundleCompat.getParcelable(
                bundle,
                key, ActivityResult::class.java
            )
        } else {
            val parcelable = bundle.getParcelable<Parcelable>(
                key
            )
            // isInstance is false for null, so a missing key also yields null.
            if (ActivityResult::class.java.isInstance(parcelable)) parcelable else null
        }
    }

    fun getOfflineGamePath(gameId: Long): String {
        // Game 42 maps to the files directory + "/webgame_offline/42", under the same root
        // getCacheDirByType returns for type 12.
        return getOfflineRootDir() + "/" + gameId
    }

    fun getOfflineRootDir(): String {
        return StringFormatter.concat(getFilesDirPath(), "/webgame_offline")
    }

    @JvmStatic
    fun getFriendRequestDatabase(): FriendRequestDatabase {
        // Uses double-checked locking on the FriendRequestDatabase class. The unlocked read skips
        // the lock once the database exists, and the second read inside the lock keeps two racing
        // threads from both building one.
        var result = FriendRequestDatabase.instance
        if (result == null) {
            synchronized(FriendRequestDatabase::class.java) {
                result = FriendRequestDatabase.instance
                if (result == null) {
                    result = Room.databaseBuilder(app.util2.AppUtils.appContext,
                        FriendRequestDatabase::class.java,
                        "FriendRequestDatabase"
                    )
                        .build() as FriendRequestDatabase
                    FriendRequestDatabase.instance = result
                }
            }
        }
        return checkNotNull(result)
    }

    fun resolveThemeAttribute(attributeResId: Int, context: Context): TypedValue? {
        val resolvedAttribute = TypedValue()
        // Passing true follows resource references, so an attribute that points at another
        // resource resolves to its final value. A theme without the attribute gives null.
        val resolved = context.theme.resolveAttribute(attributeResId, resolvedAttribute, true)
        return if (resolved) resolvedAttribute else null
    }

    /**
     * Returns the raw data of the resolved attribute. When the theme lacks the attribute, it
     * throws IllegalArgumentException naming the component and the attribute's resource name.
     */
    fun getThemeAttrData(attrResId: Int, context: Context, componentName: String): Int {
        val resolved = resolveThemeAttribute(attrResId, context)
        if (resolved == null) {
            val message = String.format(
                "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                componentName,
                context.resources
                    .getResourceName(attrResId)
            )
            throw IllegalArgumentException(message)
        }
        return resolved.data
    }

    /**
     * A non-negative siteLocalId wins, then a non-negative localeId; for example -1 and 2 uses
     * code 2. If both are negative, the default locale is applied directly, with no persistence
     * and no change check.
     */
    fun applyLocaleOrDefault(activity: Context, siteLocalId: Int, localeId: Int) {
        val contextRef = WeakReference(activity)
        if (siteLocalId >= 0) {
            this.setAppLocale(
                contextRef.get()!!,
                LocaleResolver.localeFromCode(
                    siteLocalId
                )
            )
        } else {
            if (localeId >= 0) {
                this.setAppLocale(contextRef.get()!!, LocaleResolver.localeFromCode(localeId))
            } else {
                val ct = contextRef.get()!!
                val res: Resources = ct.resources
                val config = res.configuration
                val dm = res.displayMetrics
                config.setLocale(Locale.getDefault())
                ct.createConfigurationContext(config)
                res.updateConfiguration(config, dm)
            }
        }
    }

    fun bindVipTag(
        userVipInfo: List<*>?,
        vipTag: VImageView,
    ) {
        // The result is null when the list is null, when findVip finds nothing, or when the entry
        // has no icon URL; all of these lead to the hidden branch.
        val vipUrl = userVipInfo?.let { BundleUtils.findVip(it) }?.iconUrl
        if (vipUrl.isNullOrBlank()) {
            // Clearing the image before hiding keeps a reused view from showing a previous user's
            // badge if it is made visible again.
            vipTag.setImageURI(null as String?)
            vipTag.visibility = View.GONE
        } else {
            vipTag.visibility = View.VISIBLE
            // View.post queues the load on the view's UI thread message queue. The layout
            // direction is passed as "rtl" or "ltr".
            vipTag.post(
                ImageLoadTask(
                    vipTag,
                    vipUrl,
                    if(app.util2.AppUtils.appContext.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) "rtl" else "ltr",
                    1
                )
            )
        }
    }

    /**
     * Runs [operation] with the file at [path]: an existing file is handed over at once; a missing
     * one is first downloaded from [url] (the download reports to [operation] unless it took longer
     * than six seconds since [startTime]). Both continue on the main thread.
     */
    suspend fun operateFileWithExistsCheck(
        path: String,
        url: String,
        startTime: Long,
        operation: app.chatroom.setting.ChatRoomActionLambda,
    ) {
        val file = java.io.File(path)
        // Both the exists() check and the dispatch to either helper run on the main dispatcher.
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
            if (file.exists()) {
                app.chat3.notifyFileUri(operation, file)
            } else {
                app.chat3.playEmotionMedia(url, path, startTime, operation)
            }
        }
    }
}

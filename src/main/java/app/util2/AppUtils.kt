/*
 * Provides app-wide helpers from AppUtils' companion object: toasts and snackbars, dp-to-pixel
 * conversion, sizing and cleaning of the cache and files directories, number and text formatting,
 * file scanning and type sniffing, gallery saving, hashing and JSON flattening. Most helpers read
 * the lateinit appContext, so MyApplication must assign it before any of them run. Toast requests
 * made off the main thread are posted to HandlerThreads' main handler; on the main thread they
 * show at once, as a plain toast below API 30 and as an inflated custom view from API 30.
 * calculateCacheSize walks both directories and passes each entry to accumulateFileSize, which
 * adds to one shared LongRef before the total is formatted. An AppUtils built with mode 3 serves
 * as a softly reachable sentinel whose finalize runs the low-memory callbacks and then installs a
 * replacement.
 */
package app.util2

import android.os.Bundle
import com.facebook.share.internal.NativeDialogParameters
import com.facebook.share.model.ShareContent
import java.util.UUID
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.log.LogUtil
import app.threading.HandlerThreads
import com.google.android.material.snackbar.Snackbar
import com.telvilia.vgo.MyApplication
import kotlin.io.FileWalkDirection
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The mode is read only by finalize: mode 3 runs the low-memory work, and any other mode, such as
 * the shared instance's 1, does nothing.
 */
class AppUtils(val mode: Int) {

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException, and
         * nearly every helper below reads it through appContext or getAppContext().
         */
        lateinit var appContext: MyApplication

        /** The activity on top, kept by ActivityTracker. */
        @JvmField
        var instanceRef: WeakReference<*>? = null

        /** The build number MyApplication sets at start. */
        @JvmField
        var versionCode: Int = 0

        /** True on Firebase Test Lab devices; MyApplication sets it at start. */
        @JvmField
        var isFirebaseTestLab: Boolean = false

        @JvmField
        var flag: Boolean = false

        @JvmField
        var counter: Int = 0

        @JvmField
        val instance = AppUtils(1)

        /**
         * When the collector clears this soft reference under memory pressure and finalizes the
         * AppUtils(3) it held, that object's finalize runs the low-memory work.
         */
        var lowMemorySentinel: SoftReference<AppUtils>? = null

        fun showSnackbar(view: View, msg: String) {
            // Snackbar is given the chosen ancestor rather than the view itself, so the bar
            // attaches to a CoordinatorLayout or a root frame.
            val parent = obtainRequiredParent(view)
            Snackbar.make(parent, msg, Snackbar.LENGTH_SHORT).show()
        }

        // Walks up the hierarchy: a CoordinatorLayout or the content frame wins, otherwise the topmost FrameLayout.
        private fun obtainRequiredParent(view: View): ViewGroup {
            var current: View? = view
            var parent: ViewGroup? = null
            do {
                if (current is CoordinatorLayout) {
                    parent = current
                    break
                }
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) {
                        parent = current
                        break
                    }
                    parent = current
                }
                // current is never null inside the loop; the walk stops when the parent is not a
                // View, for example at the view root.
                val viewParent = current!!.parent
                current = if (viewParent is View) viewParent else null
            } while (current != null)
            // A view with no CoordinatorLayout or FrameLayout at or above it reaches this point,
            // and showSnackbar then throws.
            if (parent == null) {
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }
            return parent
        }

        @JvmStatic
        fun postShortToastRes(resId: Int) {
            // A toast must be created on the main looper, so calls from other threads are reposted
            // to the main handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showShortToastRes(resId)
            } else {
                val handler = HandlerThreads.getMainHandler()
                // The second argument is 0 in the short variants and 1 in the long ones.
                handler.post(ToastRunnable(resId, 0))
            }
        }

        @JvmStatic
        fun postShortToast(msg: String) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showShortToast(msg)
                return
            }
            val handler2 = HandlerThreads.getMainHandler()
            handler2.post(MessageToastRunnable(msg, 0))
        }

        fun showShortToast(msg: String?) {
            // Below API 30 a plain toast is enough; from API 30 the message goes through
            // showCustomToast, which inflates its own layout.
            if (Build.VERSION.SDK_INT < 30) {
                Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show()
                return
            }
            showCustomToast(msg, false)
        }

        fun showShortToastRes(resId: Int) {
            if (Build.VERSION.SDK_INT < 30) {
                Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show()
                return
            }
            showCustomToastRes(resId, false)
        }

        fun showCustomToastRes(resId: Int, isLongDuration: Boolean) {
            val toast = Toast.makeText(getAppContext(), resId, if (isLongDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            // Puts the toast 70 dp above the bottom edge; at 480 dpi that is 480 / 160 × 70 = 210
            // px.
            toast.setGravity(Gravity.BOTTOM, 0, dpToPxRoundedInt(70))
            // The string is resolved here because the inflated custom view replaces the toast's
            // own text view and needs the text set explicitly.
            val toastMessage = getAppContext().getString(resId)
            // The inflated layout becomes the toast's view, and the text view found inside it
            // receives the message.
            toast.setView(LayoutInflater.from(getAppContext()).inflate(2131559015, null))
            val toastLayout = toast.getView()
            toastLayout?.let { view ->
                val textView = view.findViewById<TextView>(2131365161)
                textView?.text = toastMessage
            }
            toast.show()
        }

        fun showCustomToast(msg: String?, isLongDuration: Boolean) {
            val toast = Toast.makeText(getAppContext(), msg, if (isLongDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.BOTTOM, 0, dpToPxRoundedInt(70))
            // Same layout and text view as showCustomToastRes, but the message is already a
            // string.
            toast.setView(LayoutInflater.from(getAppContext()).inflate(2131559015, null))
            val toastLayout = toast.getView()
            toastLayout?.let { view ->
                val textView = view.findViewById<TextView>(2131365161)
                textView?.text = msg
            }
            toast.show()
        }

        @JvmStatic
        fun postLongToastRes(resId: Int) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showLongToastRes(resId)
                return
            }
            val handler2 = HandlerThreads.getMainHandler()
            handler2.post(ToastRunnable(resId, 1))
        }

        fun postLongToast(msg: String) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Repeats the API split of the other show helpers inline for the long duration,
                // without a separate show method.
                if (Build.VERSION.SDK_INT < 30) {
                    Toast.makeText(appContext, msg, Toast.LENGTH_LONG).show()
                    return
                } else {
                    showCustomToast(msg, true)
                    return
                }
            }
            val handler2 = HandlerThreads.getMainHandler()
            handler2.post(MessageToastRunnable(msg, 1))
        }

        fun showLongToastRes(resId: Int) {
            if (Build.VERSION.SDK_INT < 30) {
                Toast.makeText(appContext, resId, Toast.LENGTH_LONG).show()
            } else {
                showCustomToastRes(resId, true)
            }
        }

        fun calculateCacheSize(
            retain: HashSet<String>,
            clear: HashSet<String>,
            calculate: HashSet<String>,
            deleteAll: Boolean
        ): String {
            // A LongRef lets accumulateFileSize add to one running total across calls, since it
            // cannot reassign a local Long of this method.
            val totalSize = Ref.LongRef()
            val cacheDir = appContext.cacheDir.absolutePath
            // maxDepth(1) visits the cache directory and its direct children only; deeper trees
            // are measured inside accumulateFileSize, and only entries the ClickActionFunction(4)
            // filter accepts are passed on.
            val cacheFiles = File(cacheDir).walk(FileWalkDirection.TOP_DOWN)
                .maxDepth(1)
                .filter { ClickActionFunction(4)(it) as Boolean }
            cacheFiles.forEach {
                accumulateFileSize(clear, totalSize, calculate, deleteAll, it)
            }
            val filesDir = appContext.filesDir.absolutePath
            val fileList = File(filesDir).walk(FileWalkDirection.TOP_DOWN)
                .maxDepth(1)
                .filter { ClickActionFunction(5)(it) as Boolean }
            fileList.forEach {
                // Top-level plain files in filesDir are counted unless their name is in retain or
                // deleteAll is set; directories go through accumulateFileSize.
                if (it.isFile) {
                    if (!retain.contains(it.name) && !deleteAll) {
                        totalSize.element += it.length()
                    }
                } else {
                    accumulateFileSize(clear, totalSize, calculate, deleteAll, it)
                }
            }
            // Example: 900,000 bytes is 878.90625 KB, under 1 MB, so it prints "878.9 KB";
            // 1,572,864 bytes is exactly 1.5 MB and prints "1.5 MB". FLOOR truncates instead of
            // rounding up.
            val sizeBytes = totalSize.element
            val decimalFormat = DecimalFormat("0.##")
            decimalFormat.roundingMode = RoundingMode.FLOOR
            val sizeKb = sizeBytes / 1024.0
            val sizeMb = sizeKb / 1024.0
            return if (sizeMb < 1.0) {
                "${decimalFormat.format(sizeKb)} KB"
            } else {
                "${decimalFormat.format(sizeMb)} MB"
            }
        }

        fun accumulateFileSize(
            pathsToCalculate: HashSet<String>,
            totalSize: Ref.LongRef,
            pathsToDeleteIfOld: HashSet<String>,
            deleteAll: Boolean,
            file: File
        ) {
            val path = file.absolutePath
            when {
                // The branches are checked in order and the first match wins, so a path in both
                // sets has its whole tree counted.
                pathsToCalculate.contains(path) -> {
                    totalSize.element += file.walkBottomUp().filter { it.isFile }.sumOf { it.length() }
                }
                pathsToDeleteIfOld.contains(path) -> {
                    file.walkBottomUp()
                        .filter { it.isFile }
                        .forEach { f ->
                            val daysKept = System.currentTimeMillis() - f.lastModified()
                            // The threshold is 30 days, 2,592,000,000 ms, which exceeds
                            // Int.MAX_VALUE; the trailing 1000L makes the last multiplication Long
                            // so the product does not overflow.
                            if (daysKept > 30 * 24 * 3600 * 1000L) {
                                totalSize.element += f.length()
                            }
                        }
                }
                // When deleteAll is true and the path is in neither set, the entry adds nothing to
                // the total.
                !deleteAll -> {
                    file.walkBottomUp()
                        .filter { ClickActionFunction(0)(it) as Boolean }
                        .forEach { f ->
                            totalSize.element += f.length()
                        }
                }
            }
        }

        fun cleanCacheFile(
            pathsToClear: HashSet<String>,
            pathsToDeleteIfOld: HashSet<String>,
            deleteAll: Boolean,
            file: File
        ) {
            val path = file.absolutePath
            when {
                // A path in pathsToClear loses its whole tree, including the directory itself.
                pathsToClear.contains(path) -> {
                    file.deleteRecursively()
                }
                // Only files untouched for more than 30 days are removed here; the directories
                // that held them stay in place.
                pathsToDeleteIfOld.contains(path) -> {
                    file.walkBottomUp()
                        .filter { it.isFile }
                        .forEach { f ->
                            val daysSinceLastModified = System.currentTimeMillis() - f.lastModified()
                            if (daysSinceLastModified > 30 * 24 * 3600 * 1000L) {
                                f.deleteRecursively()
                            }
                        }
                }
                // When deleteAll is true and the path matches neither set, nothing is deleted.
                !deleteAll -> {
                    file.deleteRecursively()
                }
            }
        }

        fun dpToPixels(dp: Float, context: Application): Float {
            // densityDpi / 160 gives the scale factor; for example, at 420 dpi, 10 dp becomes
            // 2.625 × 10 = 26.25 px.
            return context.resources.displayMetrics.densityDpi / 160f * dp
        }

        fun formatSignedNumber(bd: BigDecimal, isSigned:  Boolean): String {
            val sign = if (isSigned) "+" else ""
            // Every zero is normalised to scale 0, so zero takes the integer branch and prints
            // "0", or "+0" when signed.
            val cleaned = if (bd.signum() == 0) {
                BigDecimal(BigInteger.ZERO, 0)
            } else {
                bd.stripTrailingZeros()
            }
            // Example: 3.00 strips to scale 0 and prints "+3" when signed; 2.5 keeps scale 1,
            // rounds HALF_UP and prints "+2.50". 1E+2 has a negative scale and prints "100".
            return if (cleaned.scale() <= 0) {
                val intValue = bd.toLong()
                "%${sign}d".format(intValue)
            } else {
                val floatValue = bd.setScale(2, RoundingMode.HALF_UP).toFloat()
                "%${sign}.2f".format(floatValue)
            }
        }

        fun formatCompactCount(count: Long): String {
            val locale = Locale.US
            // Locale.US symbols fix the decimal separator to a dot whatever the device locale is.
            val formatter: NumberFormat = DecimalFormat("#.00", DecimalFormatSymbols(locale))
            val num = count.toDouble()
            return when {
                // Example: 1,500,000 prints "1.50M", 1,234 prints "1.23K", and 999 takes the else
                // branch unchanged, as does any negative count.
                num >= 1_000_000.0 -> {
                    val millions = formatter.format(num / 1_000_000.0)
                    "${millions}M"
                }
                num >= 1_000.0 -> {
                    val thousands = formatter.format(num / 1_000.0)
                    "${thousands}K"
                }
                else -> count.toString()
            }
        }

        fun stripZeroValue(input: String?): String {
            // Strings made only of zeros and minus signs, such as "0", "-0" or "00", become empty,
            // like null and blank input; "0.0" is kept because of the dot.
            return if (input == null || input.isBlank() || input.all { it == '0' || it == '-' }) {
                ""
            } else {
                input
            }
        }

        fun listFilesWithFilter(
            folderPath: String,
            prefix: String,
            suffix: String,
            includeSubfolders: Boolean
        ): ArrayList<String> {
            val resultList = ArrayList<String>()
            val directory = File(folderPath)
            if (directory.exists() && directory.isDirectory) {
                // listFiles returns null on an I/O error, and that case yields no entries instead
                // of failing.
                directory.listFiles()?.forEach { file ->
                    if (file.isFile && file.name.startsWith(prefix) && file.name.endsWith(suffix)) {
                        resultList.add(file.absolutePath)
                    } else if (file.isDirectory && includeSubfolders) {
                        // Subfolder names are not matched against prefix or suffix; only files are
                        // filtered, and results from nested levels are appended after each match.
                        resultList.addAll(listFilesWithFilter(file.absolutePath, prefix, suffix, includeSubfolders))
                    }
                }
            }
            return resultList
        }

        fun getAppContext(): Application = appContext

        fun getCacheAndFilesSize(): Long {
            return getDirectorySize(getAppContext().cacheDir.absolutePath) + getDirectorySize(getAppContext().filesDir.absolutePath)
        }

        fun getCurrentLocale(utils: AppUtils, context: MyApplication): Locale? {
            return context.resources?.configuration?.locale
        }

        fun getCountryCode(flags: Int, context: Context): String {
            // Bit value 2 of flags decides the final fallback: "US" when it is set, "00"
            // otherwise.
            val fallbackToUs = (flags and 2) != 0
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The SIM country is tried first, then the network country, then the configured
            // locale; only two-letter values are accepted, and each is upper-cased.
            tm.simCountryIso?.takeIf { it.length == 2 }?.let { return it.uppercase(Locale.US) }
            tm.networkCountryIso?.takeIf { it.length == 2 }?.let { return it.uppercase(Locale.US) }
            val country = if (Build.VERSION.SDK_INT >= 24) {
                context.resources.configuration.locales[0].country
            } else {
                context.resources.configuration.locale.country
            }
            if (country != null && country.length == 2) {
                return country.uppercase(Locale.US)
            }
            return if (fallbackToUs) "US" else "00"
        }

        fun getStorageSizeKb(useTotal: Boolean): Long {
            // StatFs reads the data partition; useTotal picks its capacity, otherwise the space
            // still free. Both are truncated to whole KB.
            val stat = StatFs(Environment.getDataDirectory().path)
            val bytes = if (useTotal) stat.totalBytes else stat.availableBytes
            return bytes / 1024
        }

        fun getDirectorySize(path: String): Long {
            var size: Long = 0
            // Unlike calculateCacheSize, this walks the whole tree with no depth limit, summing
            // the length of each entry the ClickActionFunction(3) filter accepts.
            File(path).walk(FileWalkDirection.TOP_DOWN)
                .filter { ClickActionFunction(3)(it) as Boolean }
                .forEach { file ->
                    size += file.length()
                }
            return size
        }

        fun getMimeType(file: File): String? {
            var type: String? = null
            if (file.exists() && file.canRead()) {
                FileInputStream(file).use { fis ->
                    val byteArray = ByteArray(12)
                    // Up to 12 leading bytes are read; a file with fewer than 8 gets null. When 8
                    // to 11 bytes are read, the remaining slots stay zero.
                    if (fis.read(byteArray) < 8) {
                        return null
                    }
                    val hexString = byteArray.joinToString(
                        "",
                        transform = { "%02x".format(it) }
                    )
                    // The bytes become lowercase hex, two characters each, and are matched by
                    // prefix in this order; the first match wins. The AVI case also needs its
                    // second signature somewhere in those 12 bytes.
                    type = when {
                        hexString.startsWith("ffd8") -> "image/jpeg"
                        hexString.startsWith("89504e47") -> "image/png"
                        hexString.startsWith("0000001866747970") -> "video/mp4"
                        hexString.startsWith("52494646") && hexString.contains("41564920") -> "video/avi"
                        hexString.startsWith("494433") -> "audio/mpeg"
                        hexString.startsWith("47494638") -> "image/gif"
                        else -> null
                    }
                }
            }
            return type
        }

        fun getFileNameWithoutExtension(file: File): String {
            val name = file.name
            val lastDotIndex = name.lastIndexOf('.')
            // Only the last dot splits: "a.b.jpg" gives "a.b". A leading dot, as in ".nomedia",
            // has index 0, so the name stays unchanged.
            return if (lastDotIndex > 0) {
                name.substring(0, lastDotIndex)
            } else {
                name
            }
        }

        fun saveBitmapToGallery(context: MyApplication, bitmap: Bitmap, fileName: String): String? {
            var path: String? = null
            // Before API 29, the JPEG is written straight to the public Pictures directory, and a
            // media-scanner broadcast makes it visible.
            if (android.os.Build.VERSION.SDK_INT < 29) {
                val directoryPictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)?.absolutePath
                if (directoryPictures == null) {
                    LogUtil.logError("c", "shared storage is not currently available.")
                } else {
                    val parentDir = File(directoryPictures)
                    if (!parentDir.exists()) {
                        parentDir.mkdir()
                    }
                    val file = File(parentDir, fileName)
                    try {
                        val saved = FileOutputStream(file).use { outputStream ->
                            val compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                            outputStream.flush()
                            compressed
                        }
                        val fileUri: Uri = Uri.fromFile(file)
                        // The scan broadcast is sent whatever compress returned; path is set only
                        // when compress reported success.
                        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri))
                        if (saved) {
                            path = file.absolutePath
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } else {
                // From API 29, a MediaStore row is inserted with IS_PENDING = 1 so other apps do
                // not see it until the PNG bytes are written and the flag is cleared.
                val now = System.currentTimeMillis()
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(MediaStore.MediaColumns.DATE_ADDED, now / 1000)
                    put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000)
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
                val resolver = context.contentResolver
                // When the resolver cannot create the row, nothing is written and the method
                // returns null.
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
                try {
                    val saved = resolver.openOutputStream(uri)!!.use { os ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                    }
                    // A failed compress removes the half-created row, so no empty pending entry is
                    // left behind.
                    if (!saved) {
                        resolver.delete(uri, null, null)
                        return null
                    }
                    values.clear()
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    values.putNull(MediaStore.MediaColumns.DATE_EXPIRES)
                    resolver.update(uri, values, null, null)
                    // This returns the path part of the content URI, not a file system path as the
                    // pre-29 branch does.
                    return uri.path
                } catch (e: Exception) {
                    // After an exception the pending row is deleted only on API 30 and later; on
                    // API 29 it stays.
                    if (android.os.Build.VERSION.SDK_INT >= 30) {
                        resolver.delete(uri, null, null)
                    }
                }
                return null
            }
            return path
        }

        fun sha1Hex(inStr: String): String? {
            val sha1 = try {
                // "SHA" is the standard JCA name for SHA-1, so the result is 40 lowercase hex
                // characters.
                MessageDigest.getInstance("SHA")
            } catch (e: Exception) {
                LogUtil.logErrorWithTrace("Utils", "sha1 failed", e)
                return null
            }
            val bytes = try {
                inStr.toByteArray(Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                LogUtil.logErrorWithTrace("Utils", "sha1 failed", e)
                return null
            }
            return sha1.digest(bytes).joinToString("") { "%02x".format(it) }.lowercase(
                Locale.ROOT
            )
        }

        @Throws(JSONException::class)
        fun collectJsonValues(jsonObject: JSONObject, resultList: ArrayList<String>) {
            for (key in jsonObject.keys()) {
                // Keys holding JSON null are skipped entirely.
                if (jsonObject.isNull(key)) continue
                val value = jsonObject.get(key)
                // Nested objects are recursed into, arrays contribute nothing, booleans become "1"
                // or "0", and numbers use toString.
                when (value) {
                    is JSONObject -> collectJsonValues(value, resultList)
                    is JSONArray -> {
                    }
                    is Boolean -> resultList.add(if (value) "1" else "0")
                    is String -> resultList.add(value)
                    else -> resultList.add(value.toString())
                }
            }
        }

        fun flattenJson(jsonString: String): StringBuilder {
            val jsonObject = JSONObject(jsonString)
            val valuesList = ArrayList<String>()
            collectJsonValues(jsonObject, valuesList)
            // Keys are dropped and the values are sorted as strings before joining; for example,
            // {"b":"x","a":true,"c":{"d":2}} yields the values x, 1 and 2, which give "12x".
            // String order puts "10" before "9".
            valuesList.sort()
            val sb = StringBuilder()
            valuesList.forEach { sb.append(it) }
            return sb
        }

        fun dpToPxRounded(dp: Float): Int {
            // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 7.3 px
            // becomes 7 and 7.5 px becomes 8.
            return (dpToPixels(dp, getAppContext()) + 0.5f).toInt()
        }

        fun dpToPxRoundedInt(dp: Int): Int {
            return (dpToPixels(dp.toFloat(), getAppContext()) + 0.5f).toInt()
        }

        fun dpToPxRoundedValue(dp: Int): Int {
            return (dpToPixels(dp.toFloat(), getAppContext()) + 0.5f).toInt()
        }

        /**
         * The parameters of a native share dialog for [content] in the app call [callId]; null when
         * the content cannot be shared natively. Data errors of the content do not fail the share.
         */
        fun createParameters(callId: UUID, content: ShareContent<*, *>): Bundle? {
            return NativeDialogParameters.create(callId, content, false)
        }

        /** [dp] in pixels at the device density, unrounded. */
        fun dpToPxFloat(dp: Int): Float {
            return dpToPixels(dp.toFloat(), getAppContext())
        }

        @JvmStatic
        fun getHalfDpOffset(): Int {
            // Example: at 440 dpi, 7.5 dp is 2.75 × 7.5 = 20.625 px, which rounds to 21.
            return (dpToPixels(7.5f, getAppContext()) + 0.5f).toInt()
        }

        fun md5Hex(input: String): String {
            return try {
                val md5Digest = MessageDigest.getInstance("MD5")
                val inputBytes = input.toByteArray(Charsets.UTF_8)
                md5Digest.update(inputBytes)
                val digest = md5Digest.digest()
                val sb = StringBuffer()
                for (b in digest) {
                    // Masking with 255 treats the byte as unsigned, and single digits get a
                    // leading zero, so 0x0a becomes "0a" and the result is always 32 characters.
                    val hexByte = Integer.toHexString(b.toInt() and 255)
                    if (hexByte.length == 1) sb.append("0")
                    sb.append(hexByte)
                }
                sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                // On failure the caller gets an empty string, not null as sha1Hex returns.
                LogUtil.logError("Utils", "md5 failed: $input")
                ""
            }
        }

        fun isRtl(context: Context): Boolean {
            // Reads the configuration's layout direction, which follows the current locale and
            // system setting, not any particular view.
            return context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        }
    }

    fun getLanguageCode(): String {
        val language = getCurrentLocale(this, appContext)?.language
            ?.lowercase(Locale.US)
        // A missing locale or a language code shorter than two characters falls back to "en";
        // otherwise the lowercased code, such as "pt", is returned.
        return if (language != null && language.length >= 2) language else "en"
    }

    fun finalize() {
        // Only the mode-3 sentinel acts; finalizing the shared instance or any other mode has no
        // effect.
        when (this.mode) {
            3 -> {
                val tag = "MemoryUtils"
                val message = "triggered GC: App in low memory."
                LogUtil.debug(tag, message)
                // Each entry of MemoryUtils.cachedReferences gets onLowMemory before a new
                // sentinel is installed.
                MemoryUtils.cachedReferences.forEach { it.onLowMemory() }
                // A fresh softly reachable sentinel reports the next low-memory collection.
                lowMemorySentinel = SoftReference(AppUtils(3))
            }
            else -> {
            }
        }
    }
}

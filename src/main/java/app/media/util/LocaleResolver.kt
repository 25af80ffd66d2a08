/*
 * A stateless singleton of helpers for locales, image-pipeline cache choice, preference stores,
 * batching, subtitle cues, bitmaps and views. Its instrument-report helpers share one directory
 * under the application cache dir, which getInstrumentDir creates on demand and returns as null
 * when it cannot be made. writeCacheFile, readJsonFile and deleteCacheFile all resolve names
 * inside that directory, and readJsonFile deletes any file it cannot read or parse.
 * postInstrumentReports posts a JSON array of reports to the Graph API asynchronously.
 * getScaledBitmapSize reads EXIF orientation the same way getExifRotation does and, for rotated
 * images, decodes the image and turns it with rotateBitmap.
 */
package app.media.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import androidx.media3.common.text.Cue
import androidx.savedstate.SavedStateRegistryOwner
import app.R
import app.callback.CallbackDispatcher
import app.chatroom.mute.ViewModelStoreProducer
import app.flow.FileCache
import app.login.LoginRepository
import app.utils2.ScreenUtils
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequest.Callback
import com.facebook.internal.Utility
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequest.CacheChoice
import app.log.LogUtil
import androidx.datastore.core.DataMigration
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.core.DataStore
import com.facebook.imagepipeline.cache.BufferedDiskCache
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object LocaleResolver {
    /** The first, preferred locale of [locales]. */
    fun firstLocale(locales: android.os.LocaleList): java.util.Locale = locales.get(0)

    /**
     * Maps the request's cache choice to one of the two caches passed in: SMALL gives small,
     * DEFAULT gives default, and any other choice gives null. A null cache argument is returned as
     * null for its choice.
     */
    fun selectByRequestSize(imageRequest: ImageRequest, small: BufferedDiskCache?, default: BufferedDiskCache?, context: Map<String, BufferedDiskCache>?): BufferedDiskCache? {
        return when (imageRequest.cacheChoice) {
            CacheChoice.SMALL -> small
            CacheChoice.DEFAULT -> default
            else -> null
        }
    }

    /**
     * A preferences store over the file [produceFile] gives (a ".preferences_pb" file): the
     * migrations run before the first read, and [ioDispatcher] replaces a corrupt file.
     */
    @Suppress("UNCHECKED_CAST")
    fun createDataStore(
        ioDispatcher: ReplaceFileCorruptionHandler<Preferences>?,
        migrations: List<*>,
        scope: CoroutineScope,
        produceFile: () -> File
    ): DataStore<Preferences> {
        // The migrations cast is unchecked, so every element must really be a DataMigration of
        // Preferences. A wrong element only fails later, when the store runs its migrations.
        return PreferenceDataStoreFactory.create(
            ioDispatcher,
            migrations as List<DataMigration<Preferences>>,
            scope,
            produceFile
        )
    }

    /**
     * Splits the list into runs of at most 500 and passes each to banner in order. For
     * example, 1203 items give [0,500), [500,1000) and [1000,1203). An empty or short list is
     * passed whole, once. The runs are subList views of requestList, so the list must not be
     * changed structurally while this runs.
     */
    fun <T> executeInBatches(
        banner: (List<T>) -> Unit,
        requestList: ArrayList<T>
    ) {
        // The batch size is fixed. A list of exactly 1000 gives [0,500) then [500,1000), because
        // the remainder of 500 still passes the final check.
        val batchSize = 500

        val totalSize = requestList.size

        val requests = ArrayList<List<T>>()
        if (totalSize > batchSize) {
            var fromIndex = 0
            var toIndex = fromIndex + batchSize
            while (true) {
                val subList = requestList.subList(fromIndex, toIndex)
                requests.add(subList)
                // Stops once at most one batch remains. The tail is added only if items are left,
                // so a size that is an exact multiple of 500 gets no empty batch.
                if (totalSize - toIndex <= batchSize) {
                    if (totalSize > toIndex) {
                        val last = requestList.subList(toIndex, totalSize)
                        requests.add(last)
                    }
                    break
                }
                fromIndex = toIndex
                toIndex = fromIndex + batchSize
            }
        } else {
            // Up to 500 items, including an empty list, go to banner as the original list, not as
            // a subList view.
            requests.add(requestList)
        }

        for (subList in requests) {
            banner(subList)
        }
    }

    /**
     * Silently does nothing when the directory cannot be made or the name is null. The result of
     * delete is ignored, so a missing file is not an error.
     */
    fun deleteCacheFile(fileName: String?) {
        val dir = getInstrumentDir() ?: return
        if (fileName == null) return

        val file = File(dir, fileName)
        file.delete()
    }

    /**
     * Mutates the caller's builder by appending value, then logs message together with the
     * builder's whole text, not only the appended number.
     */
    fun appendLongAndLog(sb: StringBuilder, value: Long, message: String) {
        sb.append(value)
        LogUtil.info(message, sb.toString())
    }

    /**
     * EaseInOutCubic animation
     */
    fun easeInOutCubic(elapsedTime: Float, changeInValue: Float, totalDuration: Float): Float {
        // Elapsed time is scaled so that t runs from 0 to 2 across the duration. The curve starts
        // at 0 and ends at changeInValue.
        var t = elapsedTime
        val duration = totalDuration
        val v = changeInValue
        val v0 = 0f
        var p: Float
        t /= (duration / 2)

        // First half: for duration 2 and change 10, elapsed 0.5 gives t 0.5 and 5 times 0.125,
        // which is 0.625.
        if (t < 1) return v / 2 * t * t * t + v0

        // Second half mirrors the first: elapsed 1.5 gives p -0.5 and 5 times (-0.125 + 2), which
        // is 9.375. Elapsed 2 gives exactly 10.
        p = t - 2
        return v / 2 * (p * p * p + 2) + v0
    }

    /**
     * Returns 0, 90, 180 or 270 degrees. Flipped or transposed orientations, a missing tag, and an
     * IOException all give 0.
     */
    fun getExifRotation(imageUri: Uri): Int {
        var rotate = 0
        try {
            val exif: ExifInterface = ExifInterface(ScreenUtils.getFilePath(imageUri))
            val orientation: Int = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
                ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return rotate
    }

    /**
     * Returns the width and height of the image at the given path. A rotated image is decoded with a
     * sample size that keeps it within 480x800 (800x480 when turned sideways), and the size of the
     * rotated result is returned.
     */
    fun getScaledBitmapSize(thumbnailPath: String): IntArray {
        // Stays [0,0] when any exception is thrown before the size is filled in.
        val arr: IntArray = IntArray(2)
        try {
            val opts: BitmapFactory.Options = BitmapFactory.Options()
            // The first decode reads only the header dimensions and allocates no pixels.
            opts.inJustDecodeBounds = true
            BitmapFactory.decodeFile(thumbnailPath, opts)
            val videoWidth: Int = opts.outWidth
            val videoHeight: Int = opts.outHeight

            var rotate: Int = 0
            try {
                val exif: ExifInterface = ExifInterface(thumbnailPath)
                val orientation: Int = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Portrait bounds apply by default. A 90 or 270 degree rotation swaps them to 800x480
            // before the sample size is chosen.
            var maxWidth: Float = 480f
            var maxHeight: Float = 800f

            if (rotate != 0) {
                if (rotate == 90 || rotate == 270) {
                    maxWidth = 800f
                    maxHeight = 480f
                }

                var scale: Int = 1
                // The sample size comes from the longer side truncated to an integer. For example,
                // 2000x1000 rotated 90 degrees gives 2000/800 = 2.5, so 2; the decode is 1000x500
                // and the rotated result is 500x1000. A square image keeps a scale of 1.
                if (videoWidth > videoHeight) {
                    if (videoWidth.toFloat() > maxWidth) {
                        scale = (videoWidth.toFloat() / maxWidth).toInt()
                    }
                } else if (videoWidth < videoHeight) {
                    if (videoHeight.toFloat() > maxHeight) {
                        scale = (videoHeight.toFloat() / maxHeight).toInt()
                    }
                }

                // Guards against a zero from the truncating division.
                if (scale <= 0) {
                    scale = 1
                }

                val opts2: BitmapFactory.Options = BitmapFactory.Options()
                opts2.inSampleSize = scale
                opts2.inDither = true
                opts2.inPreferredConfig = Bitmap.Config.ARGB_8888
                val rotateBitmap: Bitmap = rotateBitmap(rotate, BitmapFactory.decodeFile(thumbnailPath, opts2))
                arr[0] = rotateBitmap.width
                arr[1] = rotateBitmap.height
            } else {
                // Without rotation the header size is returned as is, with no decode and no
                // scaling.
                arr[0] = videoWidth
                arr[1] = videoHeight
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return arr
    }

    @JvmStatic
    fun getInstance(): LoginRepository {
        return LoginRepository.lock.value
    }

    fun getInstrumentDir(): File? {
        val context = FacebookSdk.getApplicationContext()
        // The directory is named "instrument" inside the application's cache dir, taken from the
        // SDK's stored context.
        val instrumentDir = File(context.cacheDir, "instrument")

        // A directory that already exists is returned without checking that it is writable. Only a
        // failed mkdirs yields null.
        if (!instrumentDir.exists()) {
            if (!instrumentDir.mkdirs()) {
                return null
            }
        }

        return instrumentDir
    }

    /**
     * 0 and any code outside 1 to 13 fall back to Locale.CHINESE. Code 7 sets only a language,
     * while 8 to 13 set a language and a country.
     */
    fun localeFromCode(i: Int): Locale {
        var locale: Locale = Locale.CHINESE
        when (i) {
            1 -> locale = Locale.TRADITIONAL_CHINESE
            2 -> locale = Locale.ENGLISH
            3 -> locale = Locale.KOREA
            4 -> locale = Locale.GERMANY
            5 -> locale = Locale.FRANCE
            6 -> locale = Locale.JAPAN
            7 -> locale = Locale("vi")
            8 -> locale = Locale("es", "ES")
            9 -> locale = Locale("pt", "PT")
            10 -> locale = Locale("ar", "AE")
            11 -> locale = Locale("ru", "RU")
            12 -> locale = Locale("cs", "CZ")
            13 -> locale = Locale("kk", "KZ")
        }
        return locale
    }

    fun isFacebookElement(element: StackTraceElement): Boolean {
        return element.className.startsWith("com.facebook")
                || element.className.startsWith("com.meta")
    }

    /**
     * Walks the frames from the top of the thread's stack and answers at the first SDK frame that
     * decides. A null stack trace gives false.
     */
    fun isFacebookUserAction(thread: Thread): Boolean {
        val stackTrace = thread.stackTrace ?: return false
        for (element in stackTrace) {
            if (isFacebookElement(element)) {
                // Any SDK frame outside the codeless and suggested-events packages counts at once.
                if (!element.className.startsWith("com.facebook.appevents.codeless")
                    && !element.className.startsWith("com.facebook.appevents.suggestedevents")
                ) {
                    return true
                } else if (!element.methodName.startsWith("onClick")
                    && !element.methodName.startsWith("onItemClick")
                    && !element.methodName.startsWith("onTouch")
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns null when the directory or name is missing. Any read or parse failure, including a
     * missing file, deletes the file and returns null.
     */
    fun readJsonFile(fileName: String?): JSONObject? {
        val dir = getInstrumentDir()
        if (dir == null || fileName == null) {
            return null
        }

        val file = File(dir, fileName)
        try {
            val inputStream = FileInputStream(file)
            val buffer = Utility.readStreamToString(inputStream)
            return JSONObject(buffer)
        } catch (e: Exception) {
            deleteCacheFile(fileName)
        }

        return null
    }

    /**
     * Removes embedded font size information from the cue: resets its text size and strips
     * [android.text.style.AbsoluteSizeSpan] and [android.text.style.RelativeSizeSpan] from its text.
     */
    fun clearSizeSpans(cueBuilder: Cue.Builder) {
        // -3.4028235E38f is -Float.MAX_VALUE. Together with Int.MIN_VALUE, it is the unset value
        // Cue uses for size and size type, so the cue keeps no embedded text size. Plain text that
        // is not Spanned gets only this reset.
        cueBuilder.setTextSize(-3.4028235E38f, Int.MIN_VALUE)
        val text: CharSequence? = cueBuilder.text
        if (text is Spanned) {
            // A Spanned that is not Spannable cannot have spans removed, so it is swapped for a
            // mutable copy. A cue holds either text or a bitmap, so a text cue has no bitmap to
            // clear.
            if (text !is Spannable) {
                cueBuilder.setText(SpannableString.valueOf(text))
            }
            // The non-null assertion holds because the text was a non-null Spanned, and it is now
            // a Spannable in either case.
            val spannable = cueBuilder.text!! as Spannable
            // Spans are collected first and removed afterwards, so removal does not disturb the
            // array being walked.
            val spans: Array<Any> = spannable.getSpans(0, spannable.length, Any::class.java)
            for (span in spans) {
                if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                    spannable.removeSpan(span)
                }
            }
        }
    }

    /**
     * An unset value stays unset. Unit 2 is returned unchanged, unit 0 scales by height and unit 1
     * by width: 0.05 with height 1080 gives 54. Any other unit gives the unset value.
     */
    fun scaleByUnit(value: Float, unit: Int, videoWidth: Int, videoHeight: Int): Float {
        if (value == -3.4028235E38f) {
            return -3.4028235E38f
        } else {
            when (unit) {
                2 -> return value
                0 -> return value * videoHeight.toFloat()
                1 -> return value * videoWidth.toFloat()
                else -> return -3.4028235E38f
            }
        }
    }

    /**
     * Rotates the src of image by angle degree and returns the rotated bitmap
     *
     * @param angle angle by which the src image needs to be rotated
     * @return the rotated bitmap, or the source bitmap if it could not be rotated
     */
    fun rotateBitmap(angle: Int, bitmap: Bitmap): Bitmap {
        var rotatedBitmap: Bitmap? = null

        val matrix: Matrix = Matrix()
        // Rotates about the origin. createBitmap then shifts the result, so the output is the full
        // rotated bounds.
        matrix.postRotate(angle.toFloat())
        try {
            rotatedBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        } catch (oom: OutOfMemoryError) {
            // Leave rotatedBitmap == null
        }
        if (rotatedBitmap == null) {
            rotatedBitmap = bitmap
        }
        // The source is recycled only when a new bitmap was made. If createBitmap handed back the
        // source itself, or it ran out of memory, the caller's bitmap stays usable.
        if (bitmap != rotatedBitmap) {
            bitmap.recycle()
        }
        return rotatedBitmap
    }

    fun postInstrumentReports(logFileName: String?, instruments: JSONArray, callback: Callback?) {
        // An empty array sends no request and never invokes the callback.
        if (instruments.length() == 0) {
            return
        }

        val requestParameters = JSONObject()
        try {
            // The whole array is sent as one JSON string under the key logFileName.
            requestParameters.put(logFileName, instruments.toString())
            val commonParams = Utility.dataProcessingOptions
            // The SDK's data processing options are merged in as top-level parameters, overwriting
            // any key that has the same name.
            if (commonParams != null) {
                val iterator: MutableIterator<String> = commonParams.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    requestParameters.put(key, commonParams.get(key))
                }
            }
        } catch (e: JSONException) {
            // A JSON failure while building parameters drops the report silently, without calling
            // the callback.
            return
        }

        val instrumentsEndpoint = String.format(
            "%s/instruments",
            FacebookSdk.getApplicationId()
        )

        // A null access token is passed, and the path is the app id followed by "/instruments".
        // The callback, if any, receives the response.
        val instrumentRequest = GraphRequest.newPostRequest(
            null,
            instrumentsEndpoint,
            requestParameters,
            callback
        )

        instrumentRequest.executeAsync()
    }

    fun View.setSavedStateOwner(owner: SavedStateRegistryOwner) {
        // Stores the owner in the view's tag keyed by R.id.singleton_time. Anything that reads it
        // must use the same id, and a later call replaces the earlier owner.
        setTag(R.id.singleton_time, owner)
    }

    /**
     * Sets a text tooltip to be shown after user long clicks this view.
     *
     * @param view    the view to set the tooltip text for
     * @param tooltipText text to set
     */
    fun setTooltipText(view: View, tooltipText: CharSequence?) {
        // From API 26 the platform's own tooltip support is used directly.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            view.tooltipText = tooltipText
            return
        }
        // Below API 26 AppCompat's handler cancels a pending tooltip of this view, hides a visible
        // one for empty text and removes the long-click and hover hooks, or attaches itself.
        TooltipCompat.setTooltipText(view, tooltipText)
    }

    /**
     * Does nothing if the directory or either argument is null. An existing file is overwritten.
     */
    fun writeCacheFile(fileName: String?, jsonStr: String?) {
        val dir = getInstrumentDir()
        if (dir == null || fileName == null || jsonStr == null) {
            return
        }

        val file = File(dir, fileName)
        try {
            val outputStream = FileOutputStream(file)
            // toByteArray encodes as UTF-8, and use closes the stream even when the write fails.
            // Any failure, including one while opening the file, is swallowed.
            outputStream.use { it.write(jsonStr.toByteArray()) }
        } catch (e: Exception) {
            // no-op
        }
    }
}

/*
 * Static helpers for media files, download caches, image views and small parsing jobs, mostly
 * grouped in the companion object, which keeps no shared state between calls apart from two fields
 * that nothing here reads. Download cache entries follow one naming scheme: getMetaFilePath and
 * getDataFilePath build names from an index, writeMetaLength overwrites the meta file, and
 * deleteFilesByPrefix removes every file for an index. Camera and gallery work goes the other way:
 * createOutputFile picks a directory and a file name, getFileUri turns the file into a shareable
 * Uri, and getFilePathFromUri maps a picked Uri back to a path, with getDataColumn doing the
 * content queries. The abstract members have no bodies here, so their behaviour comes from
 * subclasses.
 */
package app.common.util

import android.graphics.Color
import app.util.hashWithAlgorithm
import app.util2.AppUtils as AppHolder
import app.util2.AppUtils
import app.obvania.ObvaNiaCenter
import com.google.common.base.Preconditions
import app.media3.RedirectResolver
import app.config2.AppConfigHolder
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.appevents.codeless.internal.EventBinding as EventMapping
import com.facebook.appevents.codeless.internal.ParameterComponent
import com.facebook.appevents.codeless.internal.PathComponent as PathUnit
import signin.internal.NetworkTypeProbe
import app.common.util.FacebookPathComponents
import futures.CoupleRelationAdapter
import futures.ListenerEntry
import futures.RtcManager
import game.GameConfig
import com.facebook.drawee.generic.RoundingParams as CornerRounding
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder as HierarchyBuilder
import com.luck.picture.lib.utils.FileDirMap
import com.luck.picture.lib.utils.DateUtils
import app.view.ViewUtils
import download.ServerRequest as FriendItemBinding
import com.facebook.drawee.drawable.ScalingUtils.ScaleType as ScaleTypes
import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.image.ImageInfo
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.core.content.FileProvider
import androidx.media3.datasource.DataSource
import com.facebook.common.file.FileUtils.CreateDirectoryException
import com.facebook.common.file.FileUtils.FileDeleteException
import com.facebook.common.file.FileUtils.ParentDirNotFoundException
import com.facebook.common.file.FileUtils.RenameException
import com.telvilia.widget.widget.view.VImageView
import com.tonyodev.fetch2.Download
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Abstract base whose five abstract methods are all left to subclasses; every concrete helper
 * lives in the companion object and needs no instance.
 */
abstract class PictureFileUtils {
    /**
     * Boolean-returning compare-and-set style hooks; each implementation decides what a true
     * result means.
     */
    abstract fun compareAndSetFirst(
        h: RtcManager?,
        expect: ListenerEntry?,
        update: ListenerEntry?
    ): Boolean

    abstract fun compareAndSetHead(
        h: RtcManager?,
        expect: CoupleRelationAdapter?,
        update: CoupleRelationAdapter?
    ): Boolean

    abstract fun compareAndSetValue(
        h: RtcManager?,
        expect: Any?,
        update: Any?
    ): Boolean

    abstract fun onPairUpdated(
        e: CoupleRelationAdapter?,
        update: CoupleRelationAdapter?
    )

    abstract fun onThreadAssigned(
        c: CoupleRelationAdapter?,
        waiter: Thread?
    )

    /**
     * Every helper below is called on the class itself; none of them reads helper or initialized.
     */
    companion object {
        /** A Fresco controller for [uri] that reports to [listener]; the listener starts the animation itself. */
        @JvmStatic
        fun loadUri(uri: Uri, listener: ControllerListener<in ImageInfo>): DraweeController =
            Fresco.newDraweeControllerBuilder().setUri(uri).setControllerListener(listener).build()

        // Nullable slot for an implementation; it starts as null and nothing in this file assigns
        // it.
        @JvmField
        var helper: PictureFileUtils? = null

        // Volatile, so a write from one thread is seen by reads on other threads; it starts false
        // and nothing here changes it.
        @JvmField
        @Volatile
        var initialized = false

        // Replaces newFile with tempFile. On failure it throws a RenameException whose cause says
        // which check failed: target still present, source parent missing, or source missing.
        // tempFile must have a parent path, because the diagnosis dereferences parentFile with !!.
        fun renameFile(
            tempFile: File,
            newFile: File
        ) {
            // Clears the target first, because renameTo can fail when the destination already
            // exists. A failed delete is not reported here; it shows up below as
            // FileDeleteException.
            newFile.delete()
            if (tempFile.renameTo(newFile)) {
                return
            }
            // The checks run in order: a target that still exists blames the delete, then a
            // missing parent, then a missing source. If none of them matches, cause stays null and
            // only the generic message is left.
            var cause: IOException? = null
            if (!newFile.exists()) {
                if (tempFile.parentFile!!.exists()) {
                    if (!tempFile.exists()) {
                        cause = FileNotFoundException(tempFile.absolutePath)
                    }
                } else {
                    cause = ParentDirNotFoundException(tempFile.absolutePath)
                }
            } else {
                cause = FileDeleteException(newFile.absolutePath)
            }
            val ioException: IOException = RenameException(
                "Unknown error renaming " + tempFile.absolutePath + " to " + newFile.absolutePath
            )
            ioException.initCause(cause)
            throw ioException
        }

        // Overwrites the meta file for index with length stored as an 8-byte long, for example
        // index 3 under "/c" writes to "/c/3.meta.data". A missing file is not created, and every
        // error is swallowed, so callers get no signal that the write failed.
        fun writeMetaLength(index: Int, length: Int, cacheDir: String) {
            try {
                val path: String = getMetaFilePath(index, cacheDir)
                val value: Long = length.toLong()
                val metaFile: File = NetworkTypeProbe.getFile(path)
                if (metaFile.exists()) {
                    val raf = RandomAccessFile(metaFile, "rw")
                    try {
                        // Seeking to 0 and truncating means the file holds only the new long
                        // afterwards, whatever it held before.
                        raf.seek(0)
                        raf.setLength(0)
                        raf.writeLong(value)
                    } catch (e: Exception) {
                        // Exception silenced
                    } finally {
                        raf.close()
                    }
                }
            } catch (e: Exception) {
                // Exception silenced
            }
        }

        // Shows a level badge. A matching local drawable such as ic_unique_id_lv5 for level 5
        // serves as placeholder and failure image, and the real image loads from a URL built from
        // a string resource.
        fun setLevelIcon(view: VImageView, level: Int) {
            val v = view
            var drawableId = 0
            // Levels of zero or below skip the local lookup, and getIdentifier returns 0 when no
            // drawable matches, so in both cases no placeholder is set.
            if (level > 0) {
                val resName = String.format(Locale.US, "ic_unique_id_lv%s", level)
                drawableId = v.context.resources.getIdentifier(
                    resName,
                    "drawable",
                    v.context.packageName
                )
            }
            if (drawableId != 0) {
                v.hierarchy.setPlaceholderImage(drawableId)
                v.hierarchy.setFailureImage(drawableId)
            }
            val staticUrlTemplate = AppUtils.appContext.getString(2131888603)
            // The config value is read as a string and parsed; when it is missing or not an
            // integer the version falls back to 1.
            val version = ((AppConfigHolder.configMap as Map<*, *>)["unique_id_icon_ver"] as String?)
                ?.toIntOrNull() ?: 1
            v.setImageURI(
                String.format(
                    Locale.US,
                    staticUrlTemplate,
                    level,
                    version
                )
            )
        }

        // Maps a server error code to a toast resource; only code 120013 uses a long toast, and
        // any unlisted code shows the default message.
        fun showErrorToast(code: Int) {
            when (code) {
                120006 -> AppUtils.postShortToastRes(2131886685)
                10019 -> AppUtils.postShortToastRes(2131888387)
                120011 -> AppUtils.postShortToastRes(2131886546)
                120012 -> AppUtils.postShortToastRes(2131886511)
                120013 -> AppUtils.postLongToastRes(2131886688)
                else -> AppUtils.postShortToastRes(2131886550)
            }
        }

        // Copies all of inputStream into os in 1 KB chunks and returns true on success. Any
        // exception, including a null stream, is printed and returns false. Both streams end up
        // closed, because closing the buffered wrappers closes the streams they wrap.
        fun copyStream(inputStream: InputStream?, os: OutputStream?): Boolean {
            var bis: BufferedInputStream? = null
            var bos: BufferedOutputStream? = null
            try {
                bis = BufferedInputStream(inputStream)
                bos = BufferedOutputStream(os)
                val buffer = ByteArray(1024)
                var len: Int
                // Bytes are read through the buffered wrapper but written straight to os, so the
                // flush on os below is enough for the written data.
                while (bis.read(buffer).also { len = it } != -1) {
                    os!!.write(buffer, 0, len)
                }
                os!!.flush()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            } finally {
                closeQuietly(bis)
                closeQuietly(bos)
            }
        }

        // Accepts only values 0 to 255. For example, 255 shr 8 is 0 and passes, 256 shr 8 is 1 and
        // fails, and -1 shr 8 stays -1 and fails, which raises IllegalArgumentException.
        fun toByteChecked(i: Long): Byte {
            Preconditions.checkArgument(i shr 8 == 0L, "out of range: %s", i)
            return i.toByte()
        }

        // Closes and ignores every exception, so it suits cleanup in finally blocks without hiding
        // the first error.
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ioe: Exception) {
                }
            }
        }

        // Swallows only IOException from closing the media3 DataSource; any other exception still
        // propagates.
        fun closeSource(source: DataSource?) {
            if (source != null) {
                try {
                    source.close()
                } catch (e: IOException) {
                }
            }
        }

        // Picks the parent directory and file name for a capture. Type 2 gives VID_ plus .mp4,
        // type 3 gives AUD_ plus .amr, and anything else gives IMG_ plus the suffix, which
        // defaults to .jpg. A non-empty outputImagePath replaces the generated name as it is.
        fun createOutputFile(
            context: Context?,
            type: Int,
            outputImagePath: String?,
            suffix: String?,
            outputCameraDir: String?
        ): File {
            val ctx = context!!.applicationContext
            val parentFile: File
            if (TextUtils.isEmpty(outputCameraDir)) {
                // The literal "mounted" is the value of Environment.MEDIA_MOUNTED. With storage
                // mounted, captures go to DCIM/Camera; otherwise they go to the directory
                // FileDirMap gives for the type.
                if (TextUtils.equals("mounted", Environment.getExternalStorageState())) {
                    val cameraFile: File = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM
                    )
                    parentFile = File(cameraFile.getAbsolutePath() + File.separator
                            + "Camera" + File.separator)
                    // Only the DCIM root is created here; the Camera subdirectory is created by
                    // the parentFile check further down.
                    if (!cameraFile.exists()) {
                        cameraFile.mkdirs()
                    }
                } else {
                    val path = FileDirMap.getFileDirPath(
                        ctx,
                        type
                    )
                    val cameraFile = File(path)
                    parentFile = File(cameraFile.absolutePath + File.separator)
                    if (!cameraFile.exists()) {
                        cameraFile.mkdirs()
                    }
                }
            } else {
                // A custom directory has its parent created first and then itself below, so a
                // nested path like a/b/c works even if a/b is missing.
                parentFile = File(outputCameraDir!!)
                if (!parentFile.getParentFile()!!.exists()) {
                    parentFile.getParentFile()!!.mkdirs()
                }
            }
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            // True when the caller gave no file name, so the type branch generates one from the
            // prefix.
            val outFileName = TextUtils.isEmpty(outputImagePath)
            return when (type) {
                2 -> {
                    val name = if (outFileName) DateUtils.getCreateFileName(
                        "VID_"
                    ) + ".mp4" else outputImagePath
                    File(parentFile, name!!)
                }

                3 -> {
                    val name = if (outFileName) DateUtils.getCreateFileName(
                        "AUD_"
                    ) + ".amr" else outputImagePath
                    File(parentFile, name!!)
                }

                else -> {
                    var suffixNonNull = suffix
                    if (TextUtils.isEmpty(suffixNonNull)) {
                        suffixNonNull = ".jpg"
                    }
                    val name = if (outFileName) DateUtils.getCreateFileName(
                        "IMG_"
                    ) + suffixNonNull else outputImagePath
                    File(parentFile, name!!)
                }
            }
        }

        // Deletes every cache file whose name starts with the index and a dot. For index 3 that
        // matches "3.meta.data" and "3.1.data" but not "30.1.data", because the dot stops the
        // prefix from matching longer numbers. Errors are swallowed.
        fun deleteFilesByPrefix(prefixCount: Int, cacheDir: String) {
            try {
                val folder = File(cacheDir)
                if (!folder.exists()) return
                val files = folder.listFiles() ?: return
                val toDelete = ArrayList<File>()
                for (file in files) {
                    val name: String = file.name
                    if (name.startsWith(
                            "$prefixCount.",
                            false
                        )
                    ) {
                        toDelete.add(file)
                    }
                }
                // Matches are gathered first and deleted in a second pass; the exists check skips
                // files that vanished in between.
                for (f in toDelete) {
                    if (f.exists()) {
                        f.delete()
                    }
                }
            } catch (e: Exception) {
                // Exception silenced
            }
        }

        // Builds a callback address from a fixed base, the optional GameConfig.urlPath, the query
        // "platform=2", and, when an application context is available, a netType parameter holding
        // the current network type.
        fun buildCallbackUrl(): String {
            val sb = StringBuilder().append("https://mgp.renlefen.tech/")
            val token = GameConfig.urlPath
            // A null or empty path segment is skipped, so the query string follows the base
            // directly.
            if (!token.isNullOrEmpty()) {
                sb.append(token)
            }
            sb.append("?platform=2")
            val application = AppHolder.appContext
            if (application != null) {
                sb.append("&netType=")
                    .append(network.NetworkMonitor.getNetworkType(application))
            }
            return sb.toString()
        }

        // Returns the _data column of the first row the content resolver yields for uri. uri must
        // not be null because of the !!. Both no rows and an IllegalArgumentException, for example
        // a provider without that column, give "" and not null.
        fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
            var cursor: Cursor? = null
            val column = "_data"
            val projection = arrayOf<String>(column)
            try {
                cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow(column)
                    return cursor.getString(columnIndex)
                }
            } catch (iae: IllegalArgumentException) {
                Log.i("PictureFileUtils", "getDataColumn: _data - [" + iae.message + "]")
            } finally {
                // The cursor is closed on every path, including the early return inside the try.
                cursor?.close()
            }
            return ""
        }

        // Names one part file of an index, for example index 3, part 1 under "/c" gives
        // "/c/3.1.data". It shares the index prefix with getMetaFilePath, which lets
        // deleteFilesByPrefix clear both.
        fun getDataFilePath(index: Int, partIndex: Int, cacheDir: String): String {
            return cacheDir + '/' + index + "." + partIndex + ".data"
        }

        // A missing or unset attribute reads as resource id 0 and yields null without throwing.
        fun getDrawableAttr(context: Context, ta: TypedArray, index: Int): Drawable? {
            val resourceId = ta.getResourceId(index, 0)
            return if (resourceId == 0) null else context.getDrawable(resourceId)
        }

        // Levels above 100 are clamped, so 150 looks up ic_lev_100. The result is 0 when no
        // drawable has that name.
        fun getLevelIconId(context: Application, level: Int): Int {
            val level = if (level > 100) 100 else level
            val resName = String.format(Locale.US, "ic_lev_%s", Integer.valueOf(level))
            return context.resources.getIdentifier(
                resName,
                "drawable",
                context.packageName
            )
        }

        // Level 0 returns 0 at once; other levels clamp at 100 like getLevelIconId and look up
        // ic_lev_wealth_<level>.
        fun getWealthIconId(context: Application, level: Int): Int {
            if (level == 0) {
                return 0
            }
            val level = if (level > 100) 100 else level
            val resName = String.format(Locale.US, "ic_lev_wealth_%s", Integer.valueOf(level))
            return context.resources.getIdentifier(
                resName,
                "drawable",
                context.packageName
            )
        }

        // Builds an EventBinding from a JSON rule. The keys event_name, method, event_type,
        // app_version and path are required, and getString or getJSONArray throws JSONException
        // when one is missing.
        @Throws(JSONException::class)
        fun parseMapping(mJson: JSONObject): EventMapping {
            val mEventName: String = mJson.getString("event_name")
            val mActionMethodStr: String = mJson.getString("method")
            // Values are upper-cased with Locale.ENGLISH so that "click" matches the constant
            // CLICK on any device locale; an unknown value makes valueOf throw
            // IllegalArgumentException.
            val mActionMethod: EventBinding.MappingMethod = EventBinding.MappingMethod.valueOf(mActionMethodStr.uppercase(Locale.ENGLISH))
            val mEventTypeStr: String = mJson.getString("event_type")
            val mEventType: EventBinding.ActionType = EventBinding.ActionType.valueOf(mEventTypeStr.uppercase(Locale.ENGLISH))
            val mAppVersion: String = mJson.getString("app_version")
            val pathArray: JSONArray = mJson.getJSONArray("path")
            val mPath = ArrayList<PathUnit>()
            val length: Int = pathArray.length()
            for (i in 0 until length) {
                val pathObject: JSONObject = pathArray.getJSONObject(i)
                val mPathUnit = FacebookPathComponents.of(pathObject)
                mPath.add(mPathUnit)
            }
            // Optional fields take defaults: path_type becomes "absolute", a missing parameters
            // array gives an empty list, and component_id and activity_name become "" through
            // optString.
            val mPathType: String = mJson.optString("path_type", "absolute")
            val paramArray: JSONArray? = mJson.optJSONArray("parameters")
            val mParams = ArrayList<ParameterComponent>()
            if (paramArray != null) {
                val len: Int = paramArray.length()
                for (i in 0 until len) {
                    val paramObject: JSONObject = paramArray.getJSONObject(i)
                    val mParamUnit = ParameterComponent(paramObject)
                    mParams.add(mParamUnit)
                }
            }
            val mComponent: String = mJson.optString("component_id")
            val mActivityName: String = mJson.optString("activity_name")
            return EventMapping(mEventName, mActionMethod, mEventType, mAppVersion, mPath, mParams, mComponent, mPathType, mActivityName)
        }

        // Names the meta file for an index, for example 3 under "/c" gives "/c/3.meta.data", which
        // writeMetaLength overwrites.
        fun getMetaFilePath(index: Int, cacheDir: String): String {
            return cacheDir + '/' + index + ".meta.data"
        }

        // Maps a picked Uri to a file path. Document Uris are split by provider authority; other
        // content Uris are queried for _data, and file Uris return their path. Any unhandled case
        // returns "".
        fun getFilePathFromUri(context: Context, uri: Uri): String? {
            val ctx = context.applicationContext
            var isKitKat = DocumentsContract.isDocumentUri(ctx, uri)
            if (isKitKat) {
                if ("com.android.externalstorage.documents" == uri.authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // A document id such as "primary:DCIM/a.jpg" splits into the volume "primary"
                    // and the relative path "DCIM/a.jpg", and only split[1] is used for the path.
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    if ("primary".equals(type, ignoreCase = true)) {
                        // From Android Q on, the relative path is joined to the app's external
                        // Pictures directory and not to the storage root.
                        return if (RedirectResolver.isAndroidQOrLater()) {
                            ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + '/' + split[1]
                        } else {
                            Environment.getExternalStorageDirectory().toString() + '/' + split[1]
                        }
                    }
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // The Downloads id is read as a number and appended to the public downloads
                    // content Uri, whose _data column is then queried.
                    val id = DocumentsContract.getDocumentId(uri)
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        com.luck.picture.lib.utils.ValueOf.toLong(id)
                    )
                    return getDataColumn(ctx, contentUri, null, null)
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    // An id such as "image:42" picks the image collection and queries the row
                    // whose _id is "42".
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    var contentUri: Uri? = null
                    if ("image" == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    val selection = "_id=?"
                    val selectionArgs = arrayOf<String>(split[1])
                    return getDataColumn(ctx, contentUri, selection, selectionArgs)
                }
            } else {
                if ("content".equals(uri.scheme, true)) {
                    // For the photos content authority the last path segment is returned as the
                    // result, with no query.
                    isKitKat = "com.google.android.apps.photos.content" == uri.authority
                    if (isKitKat) {
                        return uri.lastPathSegment
                    }
                    return getDataColumn(ctx, uri, null, null)
                } else if ("file".equals(uri.scheme, true)) {
                    return uri.path
                }
            }
            return ""
        }

        // A plain request from offset 0 with method GET and flags 16; 16 and 8 is 0, so the GET
        // passed in is the one kept.
        fun createRequest(download: Download): FriendItemBinding {
            return createRangeRequest(download, -1, "GET", 0, 16)
        }

        // Builds a ranged request for a download. The Range header always has an open end, so the
        // server sends from the offset to the end of the file.
        fun createRangeRequest(mDownload: Download, rangeOffset: Long, headerMethod: String?, bufferSize: Int, flags: Int): FriendItemBinding {
            // Flag bit 8 forces GET whatever headerMethod says; otherwise headerMethod is used,
            // even when null.
            val range = if (flags and 8 != 0) "GET" else headerMethod
            // An offset of -1 means from the start, so the header becomes "bytes=0-"; an offset of
            // 500 gives "bytes=500-".
            val startBytes = if (rangeOffset == -1L) 0 else rangeOffset
            // The download's headers are copied into a mutable map, so adding Range does not
            // change the Download's own map.
            val headers = mDownload.C().toMutableMap()
            headers["Range"] = "bytes=" + startBytes + '-'
            return FriendItemBinding(
                mDownload.getUrl(),
                headers,
                mDownload.getFile(),
                NetworkTypeProbe.getUri(mDownload.getFile()),
                range,
                mDownload.c()
            )
        }

        // Builds the Firebase console address of the performance page for a project id and an
        // Android app id.
        fun buildPerformanceUrl(pid: String, appId: String): String {
            return "https://console.firebase.google.com/project/" + pid + "/performance/app/android:" + appId
        }

        // Makes sure the hierarchy builder has rounding params, installing neutral ones if none
        // exist: bitmap-only, not circular, zero radius, transparent overlay and border, and no
        // padding. It returns whatever the builder holds, so callers can adjust one setting
        // without setting the rest.
        fun getOrCreateState(mBar: HierarchyBuilder): CornerRounding {
            if (mBar.roundingParams == null) {
                val state = CornerRounding()
                state.setRoundingMethod(CornerRounding.RoundingMethod.BITMAP_ONLY)
                state.setRoundAsCircle(false)
                state.setCornersRadius(0.0F)
                state.setOverlayColor(Color.TRANSPARENT)
                state.setBorderWidth(0.0F)
                state.setBorderColor(Color.TRANSPARENT)
                state.setPadding(0.0F)
                mBar.setRoundingParams(state)
            }
            return mBar.roundingParams!!
        }

        // An unset attribute reads as -2 and throws; -1 is an explicit choice of no scale type and
        // returns null. Values 0 to 8 map in order to the Fresco scale types.
        fun parseImageType(typedArray: TypedArray, attr: Int): ScaleTypes? {
            return when (typedArray.getInt(attr, -2)) {
                -1 -> null
                0 -> ScaleTypes.FIT_XY
                1 -> ScaleTypes.FIT_START
                2 -> ScaleTypes.FIT_CENTER
                3 -> ScaleTypes.FIT_END
                4 -> ScaleTypes.CENTER
                5 -> ScaleTypes.CENTER_INSIDE
                6 -> ScaleTypes.CENTER_CROP
                7 -> ScaleTypes.FOCUS_CROP
                8 -> ScaleTypes.FIT_BOTTOM_START
                else -> throw RuntimeException("XML attribute not specified!")
            }
        }

        // Hashes a random UUID string with MD5 through hashWithAlgorithm; a null hash result
        // becomes "".
        fun generateId(): String {
            return UUID.randomUUID().toString().hashWithAlgorithm("MD5") ?: ""
        }

        // Lazily creates the shared ObvaNiaCenter with double-checked locking: the second null
        // check inside the lock stops two threads that both passed the first check from each
        // creating an instance.
        fun getInstance(): ObvaNiaCenter {
            if (ObvaNiaCenter.instance == null) {
                synchronized(ObvaNiaCenter::class.java) {
                    if (ObvaNiaCenter.instance == null) {
                        ObvaNiaCenter.instance = ObvaNiaCenter()
                    }
                }
            }
            return ObvaNiaCenter.instance!!
        }

        fun ensureDirectory(file: File?) {
            // if the directory exists but is a file, delete the file
            if (file!!.exists()) {
                // An existing directory needs no work; an existing plain file in its place must be
                // deleted before mkdirs can succeed.
                if (file.isDirectory) {
                    return
                }
                // A failed delete is reported as CreateDirectoryException with FileDeleteException
                // as its cause, so callers can see why the directory could not be made.
                if (!file.delete()) {
                    val cause = FileDeleteException(file.absolutePath)
                    val ioException: IOException = CreateDirectoryException(file.absolutePath)
                    ioException.initCause(cause)
                    throw ioException
                }
            }
            // if the directory doesn't exist, create it
            if (!file.mkdirs() && !file.isDirectory) {
                // mkdirs returns false when the directory already exists, for example when another
                // thread created it at the same moment, so the extra isDirectory check keeps that
                // case from failing.
                throw CreateDirectoryException(file.absolutePath)
            }
        }

        // Returns a Uri that other apps can open for outPutFile. Above Android M it uses a
        // FileProvider, which must be declared with the authority packageName plus ".luckProvider"
        // or getUriForFile throws; on older versions it returns a plain file Uri.
        fun getFileUri(context: Context?, outPutFile: File?): Uri {
            val authority = "${context!!.packageName}.luckProvider"
            return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                FileProvider.getUriForFile(context, authority, outPutFile!!)
            } else {
                Uri.fromFile(outPutFile)
            }
        }
    }
}

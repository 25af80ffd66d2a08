/*
 * Collects unrelated static helpers in one object: a native library loader delegate that can be
 * set once, permission requests and result dispatch, mapping network failures to toasts or message
 * text, reads of local image and video metadata, MediaStore URI and query building, file tree
 * deletion and walking, and small array and hash helpers. Native loading needs init before
 * loadNativeLibrary, and both use the class lock. A permission request enters through the Activity
 * or Fragment entry point and passes to requestPermissions, which either dispatches an all-granted
 * result at once or asks the host to show a rationale or request directly. getErrorMessage either
 * posts a toast itself and returns null, or returns text that toastResult then shows.
 */
package app.util4

import analytics.Analytics
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.media3.common.ParserException
import app.callbacks.LoadCallback
import app.common.util.PictureFileUtils
import app.log.LogUtil
import pub.devrel.easypermissions.helper.PermissionHelper
import app.net.error.ErrorResult
import app.net.error.Failure
import app.net.error.NetworkError
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.basic.PictureContentResolver
import app.util2.AppUtils
import app.util3.PermissionScenario
import com.bumptech.glide.load.engine.i_2
import com.facebook.common.file.FileTreeVisitor
import com.facebook.soloader.nativeloader.NativeLoaderDelegate
import com.github.gzuliyujiang.oaid.IOAID
import com.telvilia.net.request.entity.RandomErrorCode
import com.telvilia.vgo.module.task.TaskActivity
import com.tonyodev.fetch2.Download
import exif.ExifReader
import com.tonyodev.fetch2.database.DownloadInfo
import com.luck.picture.lib.entity.LocalMedia
import media.MediaExtraInfo
import permission.ChatRoomListener
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import text.StringFormatter
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InterruptedIOException
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URLConnection
import java.net.UnknownHostException
import java.util.Locale
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

public object ErrorHandler {

    /**
     * Set by init and read under the ErrorHandler class lock by isInitialized and
     * loadNativeLibrary.
     */
    var nativeLoader: NativeLoaderDelegate? = null

    /**
     * Reads the delegate under the same lock that init writes it under, so a delegate set on
     * another thread is seen here.
     */
    public fun isInitialized(): Boolean {
        synchronized(ErrorHandler::class.java) {
            return nativeLoader != null
        }
    }

    /**
     * A second call after a delegate is already set returns quietly through the fast path. The
     * throw inside the lock is reached only when another thread set the delegate between that
     * check and taking the lock.
     */
    public fun init(delegate: NativeLoaderDelegate): Unit {
        if (isInitialized()) {
            return
        }
        synchronized(ErrorHandler::class.java) {
            if (nativeLoader != null) {
                throw IllegalStateException("Cannot re-initialize NativeLoader.")
            }
            nativeLoader = delegate
        }
    }

    /**
     * The delegate is copied out under the lock and loadLibrary runs outside it, so a slow library
     * load never blocks init or isInitialized. It throws IllegalStateException if init has not
     * run.
     */
    public fun loadNativeLibrary(path: String?): Boolean {
        val delegate: NativeLoaderDelegate
        synchronized(ErrorHandler::class.java) {
        val it = nativeLoader

            delegate = it ?: throw IllegalStateException(
                "NativeLoader has not been initialized.  To use standard native library loading, " +
                        "call NativeLoader.init(new SystemDelegate()).")
        }
        return delegate.loadLibrary(path, 0)
    }

    var helper: LoadCallback? = null

    var oaidService: IOAID? = null

    /**
     * When every permission is already held, the result is dispatched at once with an all-granted
     * array. Otherwise, if any permission needs a rationale, one rationale dialog covers the whole
     * set. If none does, the system request is made directly.
     */
    public fun requestPermissions(chatRoomListener: ChatRoomListener): Unit {
        val nullableHost = chatRoomListener.helper
        val context = nullableHost.getContext()
        val requestCode = chatRoomListener.requestCode
        val perms = chatRoomListener.perms
        // The array is cloned for each use, so the callee gets its own copy of the listener's
        // array.
        if (hasPermissions(context, *perms.clone())) {
            val host = nullableHost.host
        // A zero in each slot equals PackageManager.PERMISSION_GRANTED, so the host receives
        // onPermissionsGranted and any matching @AfterPermissionGranted methods run.
        dispatchPermissionResult(requestCode, perms.clone(), IntArray(perms.size) { 0 }, host)
            return
        }
        val requestedPerms = perms.clone()
        val length = requestedPerms.size
        for (i in 0 until length) {
            val perm = requestedPerms[i]
            // The first permission that needs a rationale decides the path, and the rationale then
            // requests all permissions together, not only that one.
            if (!nullableHost.shouldShowRequestPermissionRationale(perm)) {
                continue
            }
            val rationale = chatRoomListener.rationale
            val positiveButton = chatRoomListener.positiveButtonText
            val negativeButton = chatRoomListener.negativeButtonText
            val theme = chatRoomListener.theme
            nullableHost.showRequestPermissionRationale(rationale, positiveButton, negativeButton, theme, requestCode, *requestedPerms)
            return
        }
        nullableHost.directRequestPermissions(requestCode, *requestedPerms)
    }

    /**
     * When message is null, the rationale falls back to a string resource. The remaining resource
     * strings become the dialog's button texts.
     */
    public fun requestPermissionsFromActivity(activity: Activity, message: String?, requestCode: Int, vararg perms: String): Unit {
        val nullableHost = PermissionHelper.newInstance(activity)
        val host = nullableHost.getContext()
        var rationale: String = message ?: host.getString(2131887705)
        requestPermissions(ChatRoomListener(nullableHost, perms, requestCode, rationale, host.getString(17039370), host.getString(17039360)))
    }

    /**
     * Does the same as the Activity variant, but the PermissionHelper wraps a Fragment host.
     */
    public fun requestPermissionsFromFragment(fragment: Fragment, message: String?, requestCode: Int, vararg perms: String): Unit {
        val nullableHost = PermissionHelper.newInstance(fragment)
        val host = nullableHost.getContext()
        var rationale: String = message ?: host.getString(2131887705)
        requestPermissions(ChatRoomListener(nullableHost, perms, requestCode, rationale, host.getString(17039370), host.getString(17039360)))
    }

    /**
     * Below API 23 there are no runtime permissions, so this returns true before the context is
     * checked. From API 23 a null context throws, any missing permission returns false, and an
     * empty perms list returns true.
     */
    public fun hasPermissions(context: Context?, vararg perms: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.w(
                "EasyPermissions",
                "hasPermissions: API version < M, returning true by default")

            return true
        } else if (context == null) {
            throw IllegalArgumentException("Can't check permissions for null context")
        } else for (perm in perms) {
        if ((ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED)) {
            return false
        } else continue }

        return true
    }

    /**
     * Splits perms into granted and denied by index, so grantResults must be at least as long as
     * perms. Each receiver that implements PermissionCallbacks gets a callback for each non-empty
     * list. Annotated methods run only when every permission was granted.
     */
    public fun dispatchPermissionResult(requestCode: Int, perms: Array<String>, grantResults: IntArray, vararg receivers: Any): Unit {
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        perms.indices.forEach {
            val perm = perms[it]
            if ((grantResults[it] == PackageManager.PERMISSION_GRANTED)) {
                granted.add(perm)
            } else {
                denied.add(perm)
            }
        }
        receivers.forEach { `object` ->
            if (!granted.isEmpty() && `object` is EasyPermissions.PermissionCallbacks) {
                `object`.onPermissionsGranted(requestCode, granted)
            }
            if (!denied.isEmpty() && `object` is EasyPermissions.PermissionCallbacks) {
                `object`.onPermissionsDenied(requestCode, denied)
            }
            // For perms [A, B] with results [0, -1], only onPermissionsDenied fires and no
            // annotated method runs. With [0, 0], onPermissionsGranted fires and matching methods
            // are invoked.
            if (granted.isNotEmpty() && denied.isEmpty()) {
                // The check on the class name and the reflective lookup of HasViews need no
                // compile-time dependency on AndroidAnnotations; a missing class counts as not
                // generated.
                var clazz: Class<*>? = `object`.javaClass
                // Classes generated by AndroidAnnotations end with "_"; their annotated methods live in the superclass
                val isUsingAndroidAnnotations = if (`object`.javaClass.getSimpleName()
                    .endsWith("_")) {
                        try {
                            val hasViewsClass = Class.forName("org.androidannotations.api.view.HasViews")
                            hasViewsClass.isInstance(`object`)
                        } catch (e: ClassNotFoundException) {
                            false
                        }
                } else {
                    false
                }
                if (isUsingAndroidAnnotations) {
                    // Starts the search at the superclass so the generated subclass is skipped.
                    clazz = if (clazz != null) clazz.getSuperclass() else null
                }
                // Walks every class up to Object, so annotated methods in superclasses are found
                // too. Each matching method in each class is invoked.
                while (clazz != null) {
                    val methods = clazz.getDeclaredMethods()
                    methods.forEach { method ->
                        val ann = method.getAnnotation(AfterPermissionGranted::class.java)
                        if (ann != null && ann.value == requestCode) {
                            // A matching method with parameters throws a RuntimeException out of
                            // the dispatch instead of being skipped.
                            if (method.getParameterTypes().size > 0) {
                                throw RuntimeException("Cannot execute method ${method.name}" +
                                        " because it " +
                                        "is non-void method and/or has input parameters.")
                            }
                            try {
                                // Lets private annotated methods be invoked.
                                if (!method.isAccessible()) {
                                    method.setAccessible(true)
                                }
                                // An exception thrown inside the invoked method arrives wrapped in
                                // InvocationTargetException and is only logged.
                                method.invoke(`object`)
                            } catch (e: IllegalAccessException) {
                                Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException",
                                    e)
                            } catch (e: InvocationTargetException) {
                                Log.e(
                                    "EasyPermissions", "runDefaultMethod:InvocationTargetException",
                                    e)
                            }

                        }
                    }
                    clazz = clazz.getSuperclass()
                }
            }
        } }

    /**
     * Finds the latest end time, startDelay plus duration, among the animators. For example,
     * (delay 100, duration 300) and (0, 250) give 400. A no-op 0-to-0 ValueAnimator of that length
     * is inserted first, so the set lasts at least that long. The caller's list is changed in
     * place.
     */
    public fun playAnimatorsTogether(animationSet: AnimatorSet, nonPreDrawAnimators: ArrayList<Animator>): Unit {
        var maxDuration = 0L
        run {
            var index = 0
            val end = nonPreDrawAnimators.size
            while (index < end) {
                val a = nonPreDrawAnimators[index]
                maxDuration = Math.max(maxDuration, a.startDelay.plus(a.duration))
                index++
            }
        }
        val preDrawAnimator = ValueAnimator.ofInt(0, 0)
        preDrawAnimator.duration = maxDuration
        nonPreDrawAnimators.add(0, preDrawAnimator)
        animationSet.playTogether(nonPreDrawAnimators)
    }

    /**
     * Uses the application context. A null or empty message means getErrorMessage already posted
     * its own toast or the result was not a failure, so nothing more is shown.
     */
    @JvmStatic
    public fun toastResult(result: Any?): Unit {
        val context = AppUtils.getAppContext()
        val errorMessage = getErrorMessage(context, result)
        if (!TextUtils.isEmpty(errorMessage)) {
            AppUtils.postShortToast(errorMessage!!)
        }
    }

    /**
     * Does the same as toastResult, but resolves message strings against the given context.
     */
    public fun toastResultWithContext(context: Context, result: Any?): Unit {
        val errorMessage = getErrorMessage(context, result)
        if (!TextUtils.isEmpty(errorMessage)) {
            AppUtils.postShortToast(errorMessage!!)
        }
    }

    public fun logError(result: Any?, tag: String, functionName: String): Unit {
        LogUtil.logError(tag, "$functionName error: $result")
    }

    /**
     * A NetworkError gives a fixed string and a Failure gives code-specific handling. Any other
     * value, including null, gives null.
     */
    public fun getErrorMessage(context: Context, result: Any?): String? {

            if (result is NetworkError) {
                return context.getString(2131887788)

            }
            if (result is Failure) {
                val failureCode = result.code
                val failureResultCode = result.code
                var randomErrorCode: String? = null
                // The extra code is taken from the payload only for codes 10001 and 10013, and
                // only when the payload is a RandomErrorCode.
                if (failureCode == 10001 || failureResultCode == 10013) {
                    val data = result.data
                    if (data is RandomErrorCode) {
                        val errorCode: RandomErrorCode? = data
                        randomErrorCode = errorCode?.resultCode?.toString()
                    }
                }
                // Codes handled here show their own toast and produce no message
                if (failureResultCode != null) {
                // Codes in this list toast directly and return null. The 40001, 40004, 40005,
                // 40009, 40013 and 40027 branches instead return text with the code in it, so the
                // caller shows it.
                when (failureResultCode) {
                    10004 -> {
                        AppUtils.postShortToastRes(2131886511)
                        return null
                    }
                    10001 -> {
                        AppUtils.postShortToast(i_2.j(2131886514, "getString(...)") + " " + randomErrorCode)
                        return null
                    }
                    10017 -> {
                        AppUtils.postShortToastRes(2131886512)
                        return null
                    }
                    10020 -> {
                        AppUtils.postShortToastRes(2131886515)
                        return null
                    }
                    10019 -> {
                        AppUtils.postShortToastRes(2131888387)
                        return null
                    }
                    10013 -> {
                        // With no extra code, only the resource text is shown. Otherwise the extra
                        // code is appended after a space.
                        if (randomErrorCode == null || randomErrorCode.length == 0) {
                            AppUtils.postShortToastRes(2131886442)

                        } else {
                            AppUtils.postShortToast(i_2.j(2131886442, "getString(...)") + " " + randomErrorCode)

                        }
                        return null
                    }
                    10016 -> {
                        AppUtils.postShortToastRes(2131887208)
                        return null
                    }
                    10005 -> {
                        AppUtils.postShortToastRes(2131887170)
                        return null
                    }
                    20026 -> {
                        AppUtils.postLongToastRes(2131887151)
                        return null
                    }
                    20027 -> {
                        AppUtils.postShortToastRes(2131887720)
                        return null
                    }
                    20007 -> {
                        AppUtils.postShortToastRes(2131887438)
                        return null
                    }
                    120001 -> {
                        AppUtils.postShortToastRes(2131887436)
                        return null
                    }
                    30049 -> {
                        AppUtils.postShortToastRes(2131888649)
                        return null
                    }
                    40005 -> {
                        val format = i_2.j(2131886673, "getString(...)")
                        // The template's single format argument receives the numeric code as a
                        // string, for example "40005".
                        return String.format(format, failureResultCode.toString())
                    }
                    40013 -> {
                        val format = i_2.j(2131886673, "getString(...)")
                        return String.format(format, failureResultCode.toString())
                    }
                    40027 -> {
                        val format = i_2.j(2131886675, "getString(...)")
                        return String.format(format, failureResultCode.toString())
                    }
                    40001 -> {
                        val format = i_2.j(2131886674, "getString(...)")
                        return String.format(format, failureResultCode.toString())
                    }
                    40011 -> {
                        AppUtils.postShortToastRes(2131886530)
                        return null
                    }
                    40009 -> {
                        val format = i_2.j(2131886674, "getString(...)")
                        return String.format(format, failureResultCode.toString())
                    }
                    40004 -> {
                        val format = i_2.j(2131886674, "getString(...)")
                        return String.format(format, failureResultCode.toString())
                    }
                    40078 -> {
                        AppUtils.postShortToastRes(2131886374)
                        return null
                    }
                    40067 -> {
                        AppUtils.postShortToastRes(2131886375)
                        return null
                    }
                    30063 -> {
                        AppUtils.postShortToastRes(2131886751)
                        return null
                    }
                    20011 -> {
                        AppUtils.postShortToastRes(2131888763)
                        return null
                    }
                    50020 -> {
                        AppUtils.postShortToastRes(2131886606)
                        return null
                    }
                    50012 -> {
                        AppUtils.postShortToastRes(2131887015)
                        return null
                    }
                    20002 -> {
                        AppUtils.postShortToastRes(2131887182)
                        return null
                    }
                    30243 -> {
                        AppUtils.postShortToastRes(2131887351)
                        return null
                    }
                    30310 -> {
                        AppUtils.postShortToastRes(2131887321)
                        return null
                    }
                    30002 -> {
                        AppUtils.postShortToastRes(2131886552)
                        return null
                    }
                }
                }
                // This is the fallback for unlisted codes and for a null code. A non-zero code
                // appends a formatted suffix, so 500 gives the generic text plus the formatted
                // "500", while 0 or null gives the generic text alone.
                val error = context.getString(2131887787)
                return if (failureResultCode != null && failureResultCode != RETURN_NONE_CODE) StringFormatter.concat(error, String.format(context.getString(2131887786), failureResultCode.toString())) else error
            } else {
                return null
            }
    }

    /**
     * A code of zero means there is nothing to append to the generic message.
     */
    private const val RETURN_NONE_CODE: Int = 0

    /**
     * Order matters: SocketTimeoutException is a subclass of InterruptedIOException, and
     * SSLHandshakeException is a subclass of SSLException, so the more specific type must be
     * tested first. ConnectException and SSLException share one code, and every other exception
     * maps to -1.
     */
    public fun toErrorCode(e: Exception): Int {
        return when (e) {
            is SocketTimeoutException -> -10402
            is InterruptedIOException -> -10403
            is SSLHandshakeException -> -10404
            is UnknownHostException -> -10405
            is ConnectException -> -10406
            is SSLException -> -10406
            else -> -1
        }
    }

    @JvmStatic
    public fun readImageSize(context: Context, url: String): MediaExtraInfo {
        val extraInfo = MediaExtraInfo()
        if (!PictureMimeType.isHasHttp(url)) {
            var inputStream: InputStream? = null
            try {
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                inputStream = if (PictureMimeType.isContent(url)) {
                    PictureContentResolver.openInputStream(context, Uri.parse(url))
                } else {
                    FileInputStream(url)
                }
                BitmapFactory.decodeStream(inputStream, null, options)
                extraInfo.width = options.outWidth
                extraInfo.height = options.outHeight
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on both success and failure, and also when opening failed and the stream is
                // still null.
                PictureFileUtils.closeQuietly(inputStream)
            }
        }
        return extraInfo
    }

    @JvmStatic
    public fun readVideoMetadata(context: Context, url: String): MediaExtraInfo {
        val extraInfo = MediaExtraInfo()
        if (PictureMimeType.isHasHttp(url)) {
            return extraInfo
        }
        val retriever = MediaMetadataRetriever()
        try {
            if (PictureMimeType.isContent(url)) {
                retriever.setDataSource(context, Uri.parse(url))
            } else {
                retriever.setDataSource(url)
            }
            val degrees = retriever.extractMetadata(24)
            val height: Int
            var width: Int
            if (TextUtils.equals("90", degrees) || TextUtils.equals("270", degrees)) {
                height = com.luck.picture.lib.utils.ValueOf.toInt(retriever.extractMetadata(18))
                width = com.luck.picture.lib.utils.ValueOf.toInt(retriever.extractMetadata(
                    19))
            } else {
                width = com.luck.picture.lib.utils.ValueOf.toInt(retriever.extractMetadata(18))
                height = com.luck.picture.lib.utils.ValueOf.toInt(retriever.extractMetadata(
                    19))
            }
            extraInfo.width = width
            extraInfo.height = height
            extraInfo.orientation = degrees
            val duration = retriever.extractMetadata(9)
            extraInfo.duration = com.luck.picture.lib.utils.ValueOf.toLong(duration)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Release has its own try so that a failure there does not replace the result or
            // escape.
            try {
                retriever.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return extraInfo
    }

    /**
     * Follows the same source selection and release handling as readVideoMetadata, but reads only
     * the duration.
     */
    public fun readVideoDuration(context: Context, url: String): MediaExtraInfo {
        val extraInfo = MediaExtraInfo()
        if (PictureMimeType.isHasHttp(url)) {
            return extraInfo
        }
        val retriever = MediaMetadataRetriever()
        try {
            if (PictureMimeType.isContent(url)) {
                retriever.setDataSource(context, Uri.parse(url))
            } else {
                retriever.setDataSource(url)
            }
        val duration = retriever.extractMetadata(9)
            extraInfo.duration = com.luck.picture.lib.utils.ValueOf.toLong(duration)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return extraInfo
    }

    /**
     * Acts only on non-empty content URIs; file paths are ignored. Any exception from the resolver
     * is printed and not rethrown.
     */
    public fun deleteMediaUri(context: Context, uriStr: String): Unit {
        try {
            if (!TextUtils.isEmpty(uriStr) && PictureMimeType.isContent(uriStr)) {
                val uri = Uri.parse(uriStr)
                context.contentResolver.delete(uri, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Children are deleted first because File.delete fails on a directory that is not empty. The
     * return value reflects only the top-level delete. When listFiles returns null, for example on
     * an unreadable directory, the delete is still tried.
     */
    public fun deleteRecursively(f: File): Boolean {
        if (f.isDirectory()) {
            val files = f.listFiles()
            if (files != null) {
                files.forEach { child -> deleteRecursively(child)} }
        }
        return f.delete()
    }

    /**
     * No new-task flag is set, so the context should be an Activity. Route value 1 is passed as
     * given, and the analytics event is logged after the start.
     */
    public fun openTaskActivity(context: Context): Unit {
        val intent = Intent(context, TaskActivity::class.java)
        intent.putExtra("taskRoute", 1)
        context.startActivity(intent)
        Analytics.logEvent("task_activity_enter")
    }

    /**
     * Adds the lottery scroll flag on top of the same route and event as openTaskActivity.
     */
    public fun openTaskActivityWithLottery(context: Context): Unit {
        val intent = Intent(context, TaskActivity::class.java)
        intent.putExtra("taskRoute", 1)
        intent.putExtra("scroll_to_lottery_web", true)
        context.startActivity(intent)
        Analytics.logEvent("task_activity_enter")
    }

    /**
     * A maxSize of -1 decodes at full size. Otherwise a bounds-only pass picks a power-of-two
     * sample size. For example, a 4000x3000 image with maxSize 1024 halves to 2000, then 1000,
     * which gives inSampleSize 4. Only the first length bytes are decoded, and a null result
     * throws a ParserException.
     */
    public fun decodeBitmapWithExif(length: Int, maxSize: Int, data: ByteArray): Bitmap {
        val options: BitmapFactory.Options?
        if (maxSize != -1) {
            options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(data, 0, length, this)
                var scale = 1
                var originalSize = Math.max(outWidth, outHeight)
                inJustDecodeBounds = false
                inSampleSize = scale
                while (originalSize > maxSize) {
                    scale *= 2
                    originalSize /= 2
                }
                inSampleSize = scale
            }
        } else {
            options = null
        }

        val bitmap = BitmapFactory.decodeByteArray(data, 0, length, options)
        options?.inSampleSize = 1
        if (bitmap == null) {
            throw ParserException.createForMalformedContainer("Could not decode image data", IllegalStateException())
        }
        // Map the EXIF orientation to a rotation in degrees
        var rotationDegrees = 0
        // EXIF is read from the whole array, not only the first length bytes. The mirrored
        // orientations map to the same rotation as their plain partners, and no flip is applied.
        ByteArrayInputStream(data).use { inputStream ->
            when (ExifReader(inputStream).getOrientation()) {
                8, 5 -> rotationDegrees = 270
                3, 4 -> rotationDegrees = 180
                6, 7 -> rotationDegrees = 90
            }
        }
        if (rotationDegrees == 0) {
            return bitmap
        }
        val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
        // Returns a new rotated bitmap. Filtering is off, so pixels are not smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }

    /**
     * The keys are the ContentResolver SQL query-argument strings. Below API 26 the bundle stays
     * empty, and the limit is added only from API 30. For example, limit 20 with offset 40 gives
     * "20 offset 40" as the LIMIT value.
     */
    public fun buildQueryArgs(where: String?, args: Array<String>?, limit: Int, offset: Int, orderBy: String?): Bundle {
        val queryArgs = Bundle()
        if (Build.VERSION.SDK_INT >= 26) {
            queryArgs.putString("android:query-arg-sql-selection", where)
            queryArgs.putStringArray("android:query-arg-sql-selection-args", args)
            queryArgs.putString("android:query-arg-sql-sort-order", orderBy)
            if (Build.VERSION.SDK_INT >= 30) {
                queryArgs.putString("android:query-arg-sql-limit", "$limit offset $offset")
            }
        }
        return queryArgs
    }

    /**
     * Picks the external MediaStore collection by MIME type, with the generic Files collection as
     * a fallback. For example, an image with id 42 gives the images collection URI followed by
     * "/42".
     */
    public fun buildContentUri(id: Long, mimeType: String): String {
        val contentUri: Uri
        when {
            PictureMimeType.isHasImage(mimeType) -> {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            }
            PictureMimeType.isHasVideo(mimeType) -> {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            }
            PictureMimeType.isHasAudio(mimeType) -> {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

            }
            else -> {
                contentUri = MediaStore.Files.getContentUri("external")

            }
        }
        return ContentUris.withAppendedId(contentUri, id).toString()
    }

    /**
     * Tries MimeTypeMap on the lowercased extension first, then the JDK file-name map on the last
     * path segment, and finally defaults to image/jpeg.
     */
    public fun getMimeType(path: String?): String {
        val extension = MimeTypeMap.getFileExtensionFromUrl(path)
        var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
        if (TextUtils.isEmpty(mimeType)) {
            val file = File(path)
            mimeType = URLConnection.getFileNameMap().getContentTypeFor(file.name)
        }
        return if (TextUtils.isEmpty(mimeType)) {
            "image/jpeg"
        } else mimeType!!
    }

    /**
     * Both sides must be positive. 100x301 returns true and 100x300 returns false, since the
     * height must be more than three times the width.
     */
    public fun isExtremeAspect(width: Int, height: Int): Boolean {
        return width > 0 && height > 0 && height > width * 3
    }

    /**
     * The cropped path is preferred, then the compressed path, then the original. The first two
     * are file paths wrapped as file URIs, while the original is parsed as given, so it may
     * already be a content URI.
     */
    public fun getUriFromResult(result: LocalMedia): Uri {
        var uri: Uri
        var type: String
        if (result.isCut()) {
            uri = Uri.fromFile(File(result.cutPath))
            type = "isCut"

        } else if (result.isCompressed()) {
            uri = Uri.fromFile(File(result.compressPath))
            type = "isCompressed"

        } else {
            uri = Uri.parse(result.path)
            type = "use default path"

        }
        LogUtil.debug("PhotoUtils", "getUriFromResult type: $type. uri: $uri")
        return uri
    }

    /**
     * Calls preVisitDirectory on a directory before any of its entries and postVisitDirectory
     * after all of them, recursing depth-first. When listFiles returns null, only the two
     * directory callbacks run.
     */
    public fun walkFileTree(directory: File, visitor: FileTreeVisitor): Unit {
        visitor.preVisitDirectory(directory)
        directory.listFiles()?.forEach { child ->
            if (child.isDirectory()) {
                walkFileTree(child, visitor)
            } else {
                visitor.visitFile(child)
            }
        }
        visitor.postVisitDirectory(directory)
    }

    /**
     * Copies every listed field from the Download into the existing DownloadInfo, overwriting the
     * previous values. No other fields are reset.
     */
    public fun copyToDownloadInfo(download: Download, downloadInfo: DownloadInfo): Unit {
        downloadInfo.id = download.id
        downloadInfo.setNamespace(download.namespace)
        downloadInfo.setUrl(download.url)
        downloadInfo.setFile(download.file)
        downloadInfo.group = download.group
        downloadInfo.priority = download.priority
        downloadInfo.headers = download.C().toMap()
        downloadInfo.downloaded = download.downloaded
        downloadInfo.total = download.total
        downloadInfo.status = download.status
        downloadInfo.networkType = download.networkType
        downloadInfo.setError(download.error)
        downloadInfo.created = download.created
        downloadInfo.tag = download.tag
        downloadInfo.enqueueAction = download.enqueueAction
        downloadInfo.identifier = download.identifier
        downloadInfo.downloadOnEnqueue = download.downloadOnEnqueue
        downloadInfo.extras = download.c()
        downloadInfo.autoRetryMaxAttempts = download.autoRetryMaxAttempts
        downloadInfo.autoRetryAttempts = download.autoRetryAttempts
    }

    /**
     * The total is summed as a Long so that a total above Int.MAX_VALUE shows up as a mismatch
     * with its Int truncation before the array is allocated. Lengths 3 and 2 give a 5-element
     * result, with the second array copied at offset 3.
     */
    public fun concatLongArrays(vararg arrays: LongArray): LongArray {
        var result = 0L
        arrays.forEach { array -> result += array.size }
        val size = result.toInt()

        PermissionScenario.checkArgumentWithLong(result, "the total number of elements (%s) in the arrays must fit in an int", size.toLong() == result)
        val concatenated = LongArray(size)

        var offset = 0
        arrays.forEach { array ->
            System.arraycopy(array, 0, concatenated, offset, array.size)
            offset += array.size
        }
        return concatenated
    }

    @JvmStatic
    public fun hashLong(long: Long): Int {
        val i = long ushr 32
        return (long xor i).toInt()
    }
}

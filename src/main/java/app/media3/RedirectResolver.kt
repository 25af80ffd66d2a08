/*
 * Bundles unrelated static helpers in a companion object next to an abstract perform() hook:
 * showing a result dialog, reading finished futures, syncing and parsing model files, rewriting
 * image hosts, loading drawables with fallbacks, probing AVC decoder performance, running shell
 * commands and creating a singleton. parseModelConfig builds the GiftWallFragment that
 * syncModelFiles uses to decide which model files to keep, delete or download. runShellCommand
 * depends on readStreamToString to drain both output pipes. Mutable companion state is read here
 * but written by callers: canLoadVectors changes inside loadDrawable, and the two image hosts must
 * be set before rewriteImageUrl can change anything.
 */
package app.media3

import com.google.common.base.Strings
import analytics.Analytics
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.media3.common.MimeTypes
import androidx.media3.common.Format
import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import app.bill.UiStateFactory
import callbacks.DialogResultCallback
import com.google.common.util.concurrent.ListenableFuture
import com.telvilia.chatroom.repository.valnoto.proto.ValnoToResult
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import app.crypto.FetchProvider
import download.ModelDownloadTask
import app.enums.EnumEntriesList
import app.log.LogUtil
import app.taltenor.ValnoToResultListDialog
import model.CoupleRelationAdapter
import com.facebook.appevents.ml.ModelManager
import model.GiftWallFragment
import res.ResourceCache
import androidx.core.content.res.ResourcesCompat
import app.solnoto.SolnoToObvaNiaComponent
import themes.ThemedContextWrapper
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.ExecutionException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class RedirectResolver {
    /**
     * Subclasses supply the work; nothing in the companion calls it.
     */
    abstract fun perform()

    companion object {
        // Starts true and is set to false only by loadDrawable after a NoClassDefFoundError, after
        // which every later call skips the FetchProvider path. Volatile so that change is seen by
        // all threads.
        @Volatile
        var canLoadVectors: Boolean = true
        // Replacement hosts that rewriteImageUrl substitutes; while null or blank, matching URLs
        // come back unchanged.
        var userImgHost: String? = null
        var sysImgHost: String? = null
        var prefs: SharedPreferences? = null
        // Each read casts sharedLock to Lazy and takes its value, so the first access forces
        // initialization.
        val sharedInstance: UiStateFactory
            get() = (UiStateFactory.sharedLock as Lazy<*>).value as UiStateFactory

        // Wraps the given array in an EnumEntriesList; the array is passed as is.
        fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): EnumEntriesList<E> {
            return EnumEntriesList(entries)
        }

        // Shows the result dialog only while the parent fragment manager has not saved state. A
        // null result list becomes an empty one, so the adapter always gets a list.
        fun showValnoToResult(fragment: Fragment, data: ValnoToResult) {
            try {
                // Showing a dialog after onSaveInstanceState throws IllegalStateException, so this
                // case is logged and dropped instead; the catch below covers a state change that
                // slips past the check.
                if (!fragment.parentFragmentManager.isStateSaved) {
                    val dialog = ValnoToResultListDialog()
                    dialog.valnoToResult = data
                    val resultAdapter = dialog.resultAdapter
                    val valnoToResultInfos = data.valnoToResultInfos
                    resultAdapter.setValnoToList(valnoToResultInfos ?: emptyList())
                    dialog.show(fragment.parentFragmentManager, null)
                    Analytics.logEvent("lucky_bag_show_detail")
                    return
                }
                LogUtil.error("ValnoToResultDialog", "createAndShow. Can not perform this action after onSaveInstanceState")
                return
            } catch (e: IllegalStateException) {
                LogUtil.error("ValnoToResultDialog", e.toString())
                return
            }
        }

        // Returns the result of a completed future, retrying get() when interrupted and restoring the interrupt flag afterwards.
        @Throws(ExecutionException::class)
        fun getUninterruptibly(future: ListenableFuture<*>): Any? {
            var interrupted = false
            // The isDone precondition means get() below returns at once rather than blocking; an
            // unfinished future is rejected with IllegalStateException.
            if (!future.isDone) {
                throw IllegalStateException(Strings.lenientFormat("Future was expected to be done: %s", future))
            }
            try {
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        // Remembers the interrupt and loops again; the finally block sets the
                        // thread's flag again so callers still see it.
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        // Removes files of older versions of this use case, then downloads the current model file or hands it over if it is already present.
        fun syncModelFiles(master: GiftWallFragment, slaves: ArrayList<*>) {
            val useCase = master.useCase
            val modelDirectory = CoupleRelationAdapter.getModelDirectory()
            val versionId = master.versionId
            if (modelDirectory != null) {
                val files = modelDirectory.listFiles()
                if (files != null && files.isNotEmpty()) {
                    val currentPrefix = useCase + "_" + versionId
                    for (file in files) {
                        val name = file.name
                        // Deletes only files for this use case whose name continues with a digit
                        // after the underscore and does not start with the current prefix. For use
                        // case "a" and version 3: "a_2" is deleted, "a_3" is kept, "a_b" is kept
                        // because no digit follows.
                        if (name.startsWith(useCase + "_") && name.getOrNull(useCase.length + 1)?.isDigit() == true && !name.startsWith(currentPrefix)) {
                            file.delete()
                        }
                    }
                }
            }
            val fileName = master.useCase + "_" + versionId
            val callback = DialogResultCallback(8, slaves)
            val assetUri = master.assetUri
            val modelFile = File(CoupleRelationAdapter.getModelDirectory(), fileName)
            // When assetUri is null, the callback gets the file path even if no file exists there;
            // a download starts only when a URI is known and the file is missing.
            if (assetUri != null && !modelFile.exists()) {
                ModelDownloadTask(assetUri, modelFile, callback).execute()
                return
            }
            callback.onResult(modelFile)
        }

        fun rewriteImageUrl(url: String?): String? {
            var result = url
            if (result != null && !result.isBlank() && (result.startsWith("http://") || result.startsWith("https://"))) {
                val host = Uri.parse(result).host
                if (host != null && !host.isBlank()) {
                    if (host.startsWith("sys-img")) {
                        // A host that already equals the configured one needs no rewrite; the sys
                        // branch returns directly, while the user branch falls through to the
                        // final return.
                        if (host != sysImgHost) {
                            val sysHost = sysImgHost
                            if (sysHost != null && !sysHost.isBlank()) {
                                return result.replace(host, sysHost)
                            }
                        }
                    } else if (host.startsWith("user-img") && host != userImgHost) {
                        val userHost = userImgHost
                        if (userHost != null && !userHost.isBlank()) {
                            val currentUserHost = userImgHost
                            if (currentUserHost != null && !currentUserHost.isBlank()) {
                                result = result.replace(host, currentUserHost)
                            }
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun isAndroidQOrLater(): Boolean {
            // API level 29 is Android 10 (Q).
            return Build.VERSION.SDK_INT >= 29
        }

        // Tries FetchProvider first, using a ThemedContextWrapper when a theme is given, and falls
        // back to ResourcesCompat with the given theme or the resource context's own theme.
        fun loadDrawable(context: Context, resourceContext: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            try {
                if (canLoadVectors) {
                    val themedContext: Context
                    if (theme != null) {
                        val wrapper = ThemedContextWrapper(resourceContext)
                        themedContext = wrapper
                        wrapper.themeOverride = theme
                    } else {
                        themedContext = resourceContext
                    }
                    return FetchProvider.getDrawable(themedContext, resId)
                }
            } catch (e: NoClassDefFoundError) {
                // A missing class disables this path for the rest of the process, and control
                // falls through to the ResourcesCompat fallback.
                canLoadVectors = false
            } catch (e: IllegalStateException) {
                // The error is rethrown for the app's own package; for resources of another
                // package ContextCompat is tried instead.
                if (context.packageName == resourceContext.packageName) {
                    throw e
                }
                return ContextCompat.getDrawable(resourceContext, resId)
            } catch (e: Resources.NotFoundException) {
            }
            val resolvedTheme = theme ?: resourceContext.theme
            val resources = resourceContext.resources
            ResourceCache.threadLocalCache
            return ResourcesCompat.getDrawable(resources, resId, resolvedTheme)
        }

        // 0: no usable AVC decoder info, 1: performance points known but none covers the target, 2: target covered.
        fun queryAvcPerformanceLevel(secure: Boolean): Int {
            try {
                val formatBuilder = Format.Builder()
                formatBuilder.setSampleMimeType(MimeTypes.normalizeMimeType("video/avc"))
                val format: Format = formatBuilder.build()
                if (format.sampleMimeType != null) {
                    // The secure flag selects secure decoders; tunneling is not required.
                    val decoderInfos = MediaCodecUtil.getDecoderInfosSoftMatch(MediaCodecSelector.DEFAULT, format, secure, false)
                    for (i in 0 until decoderInfos.size) {
                        val decoderInfo = decoderInfos.get(i) as MediaCodecInfo
                        val capabilities = decoderInfo.capabilities
                        if (capabilities != null) {
                            val videoCapabilities = capabilities.videoCapabilities
                            if (videoCapabilities != null) {
                                val supportedPerformancePoints = videoCapabilities.supportedPerformancePoints
                                // Decoders without capabilities or performance points are skipped;
                                // the first decoder that lists any points decides the result on
                                // its own.
                                if (supportedPerformancePoints != null && !supportedPerformancePoints.isEmpty()) {
                                    // The target is HD video at 60 frames per second.
                                    val point = PerformancePoint(1280, 720, 60)
                                    for (j in 0 until supportedPerformancePoints.size) {
                                        if (supportedPerformancePoints[j].covers(point)) {
                                            return 2
                                        }
                                    }
                                    return 1
                                }
                            }
                        }
                    }
                }
            } catch (e: MediaCodecUtil.DecoderQueryException) {
            }
            return 0
        }

        // Runs the command through "sh" and returns its standard output, or null on failure.
        fun runShellCommand(command: String?): String? {
            var process: Process? = null
            var output: BufferedOutputStream? = null
            var input: BufferedInputStream? = null
            try {
                process = Runtime.getRuntime().exec("sh")
                output = BufferedOutputStream(process.outputStream)
                input = BufferedInputStream(process.inputStream)
                // A null command throws here, and the catch below turns that into a null result.
                output.write(command!!.toByteArray(Charset.defaultCharset()))
                // Byte 10 is a newline, which ends the command line. Closing the stream afterwards
                // gives sh end-of-input, so it exits after running the command.
                output.write(10)
                output.flush()
                output.close()
                val errorStream = process.errorStream
                // Standard error is drained on its own thread so the process cannot stall on a
                // full error pipe while standard output is being read; its text is thrown away.
                Thread { readStreamToString(BufferedInputStream(errorStream)) }.start()
                // Blocks until sh closes standard output, so waitFor then only collects the exit.
                val result = readStreamToString(input)
                process.waitFor()
                return result
            } catch (e: Exception) {
                return null
            } finally {
                // Streams may already be closed on success; closing them again here covers the
                // early-failure path.
                if (output != null) {
                    try {
                        output.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                if (input != null) {
                    try {
                        input.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // Kills the process if it is still running, including after a failure.
                process?.destroy()
            }
        }

        // Returns null for null input or when use_case, asset_uri, version_id or thresholds is
        // missing or malformed; rules_uri is optional.
        fun parseModelConfig(json: JSONObject?): GiftWallFragment? {
            var config: GiftWallFragment? = null
            if (json == null) {
                return null
            }
            try {
                val useCase = json.getString("use_case")
                val assetUri = json.getString("asset_uri")
                val rulesUri = json.optString("rules_uri", null)
                val versionId = json.getInt("version_id")
                val eventTracker = ModelManager
                val thresholdsJson: JSONArray? = json.getJSONArray("thresholds")
                var thresholds: FloatArray?
                if (!CrashShield.isObjectCrashing(ModelManager::class.java)) {
                    try {
                        if (!CrashShield.isObjectCrashing(eventTracker) && thresholdsJson != null) {
                            try {
                                val parsed = FloatArray(thresholdsJson.length())
                                val length = thresholdsJson.length()
                                for (i in 0 until length) {
                                    try {
                                        // JSON numbers are read through getString, so ["0.5", 0.7]
                                        // gives [0.5, 0.7]. An entry that fails as JSON stays 0,
                                        // while a non-numeric string throws NumberFormatException,
                                        // which the enclosing handler turns into null thresholds.
                                        parsed[i] = thresholdsJson.getString(i).toFloat()
                                    } catch (e: JSONException) {
                                    }
                                }
                                thresholds = parsed
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(e, eventTracker)
                                thresholds = null
                            }
                        } else {
                            thresholds = null
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, ModelManager::class.java)
                        thresholds = null
                    }
                } else {
                    thresholds = null
                }
                config = GiftWallFragment(useCase, assetUri, rulesUri, versionId, thresholds)
            } catch (e: Exception) {
            }
            return config
        }

        // Reads in 512-byte chunks until the end of the stream.
        fun readStreamToString(stream: BufferedInputStream): String {
            var read: Int
            val buf = ByteArray(512)
            val builder = StringBuilder()
            try {
                do {
                    read = stream.read(buf)
                    // A read of 0 appends nothing; only -1 ends the loop.
                    if (read > 0) {
                        builder.append(String(buf, 0, read, Charset.defaultCharset()))
                    }
                } while (read >= 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return builder.toString()
        }

        // Double-checked creation under the class lock: the unlocked check avoids locking once the
        // instance exists, and the second check stops two threads that both saw null from each
        // creating one.
        fun getSingleton(): SolnoToObvaNiaComponent {
            if (SolnoToObvaNiaComponent.instance == null) {
                synchronized(SolnoToObvaNiaComponent::class.java) {
                    if (SolnoToObvaNiaComponent.instance == null) {
                        SolnoToObvaNiaComponent.instance = SolnoToObvaNiaComponent()
                    }
                }
            }
            val component = SolnoToObvaNiaComponent.instance
            return component!!
        }
    }
}

package apkrecovery

import android.content.Context
import app.media.layout.TypedHolder
import com.facebook.soloader.NoBaseApkException
import com.facebook.soloader.SoLoaderDSONotFoundError
import com.facebook.soloader.SoSource
import com.facebook.soloader.recovery.RecoveryStrategy
import java.io.File

/**
 * Library recovery step for a library that was not found: when the installed APK itself is gone,
 * loading cannot recover, so it fails with the recorded APK paths ([history], a TypedHolder of the
 * path-history form) in the message. Otherwise the next strategy is tried.
 */
class ApkRecoveryStrategy(private val context: Context, private val history: TypedHolder) : RecoveryStrategy {
    override fun recover(error: UnsatisfiedLinkError, soSources: Array<SoSource>): Boolean {
        if (error !is SoLoaderDSONotFoundError) {
            return false
        }
        val sourceDir = context.applicationInfo.sourceDir
        if (!File(sourceDir).exists()) {
            val message = StringBuilder("Base apk does not exist: ").append(sourceDir).append(". ")
            history.appendRecordedPaths(message)
            throw NoBaseApkException(message.toString(), error)
        }
        return false
    }
}

package download

import callbacks.DialogResultCallback
import app.log.LogUtil
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/** Downloads [uri] into [destFile] off the main thread, then hands the file to [callback]. */
class ModelDownloadTask(
    private val uri: String,
    private val destFile: File,
    private val callback: DialogResultCallback
) {
    fun execute() {
        executor.execute {
            try {
                URL(uri).openStream().use { input ->
                    destFile.outputStream().use { output -> input.copyTo(output) }
                }
                callback.onResult(destFile)
            } catch (e: Exception) {
                LogUtil.error("ModelDownloadTask", "download failed: $e")
                // A cut download leaves no partial file, which syncModelFiles would take as the model.
                destFile.delete()
            }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}

package androidx.emoji2.text

import java.util.concurrent.ThreadPoolExecutor

/**
 * Passes the loaded emoji metadata (or the failure) to [callback], then shuts down the loading
 * [executor], which is used for one load only.
 */
class ShutdownExecutorLoaderCallback(
    private val callback: EmojiCompat.MetadataRepoLoaderCallback,
    private val executor: ThreadPoolExecutor,
) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            callback.onLoaded(metadataRepo)
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}

package imageloader

import android.content.Context
import android.os.Handler
import com.squareup.picasso.Cache
import com.squareup.picasso.Downloader
import java.util.concurrent.ExecutorService

/**
 * The parts an image loader dispatches its requests with: the worker pool, the main-thread handler
 * that delivers results, the downloader, the memory cache and the statistics.
 */
class LoaderDispatcher(
    val context: Context,
    val executor: ExecutorService?,
    val mainHandler: Handler,
    val downloader: Downloader,
    val cache: Cache,
    val stats: LoaderStats
)

package imageloader

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.util2.AppUtils
import com.squareup.picasso.Cache
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestHandler

/**
 * The app's image loader, on Picasso: one is built from a dispatcher's parts (downloader, worker
 * pool, memory cache), a request transformer and extra request handlers; [get] gives the shared one.
 */
class ImageLoader private constructor(val picasso: Picasso) {

    constructor(
        context: Context,
        dispatcher: LoaderDispatcher,
        cache: Cache,
        transformer: Picasso.RequestTransformer,
        requestHandlers: List<RequestHandler>?,
        stats: LoaderStats
    ) : this(
        Picasso.Builder(context.applicationContext)
            .downloader(dispatcher.downloader)
            .memoryCache(cache)
            .requestTransformer(transformer)
            .apply {
                dispatcher.executor?.let { executor(it) }
                requestHandlers?.forEach { addRequestHandler(it) }
            }
            .build()
    )

    /** A request for [path]: a URI string such as "video:/sdcard/a.mp4", or a file path. */
    fun load(path: String): ImageRequestBuilder = ImageRequestBuilder(this, Uri.parse(path))

    companion object {
        /** Delivers loaded images on the main thread. */
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())

        @Volatile
        private var shared: ImageLoader? = null

        /** The shared loader, built on first use with Picasso's defaults. */
        @JvmStatic
        fun get(): ImageLoader {
            shared?.let { return it }
            synchronized(this) {
                return shared ?: ImageLoader(Picasso.Builder(AppUtils.appContext).build()).also { shared = it }
            }
        }
    }
}

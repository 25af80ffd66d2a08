package imageloader

import android.content.Context
import com.squareup.picasso.Downloader
import com.squareup.picasso.OkHttp3Downloader
import okhttp3.Request
import okhttp3.Response

/**
 * Fetches network images for the image loader over OkHttp, with a disk cache under the app's cache
 * directory.
 */
class LoaderDownloader(context: Context) : Downloader {
    private val delegate = OkHttp3Downloader(context)

    override fun load(request: Request): Response = delegate.load(request)

    override fun shutdown() {
        delegate.shutdown()
    }
}

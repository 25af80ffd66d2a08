package imageloader

import android.media.MediaMetadataRetriever
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestHandler
import com.squareup.picasso.Request
import java.io.IOException

/**
 * Loads the first frame of a local video for requests of the form "video:<path>". [kind] 1 is the
 * only kind the loaders use.
 */
class VideoRequestHandler(private val kind: Int) : RequestHandler() {

    override fun canHandleRequest(data: Request): Boolean = data.uri?.scheme == SCHEME

    override fun load(request: Request, networkPolicy: Int): Result? {
        val path = request.uri.toString().removePrefix("$SCHEME:")
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            val frame = retriever.frameAtTime ?: throw IOException("no frame in video: $path")
            return Result(frame, Picasso.LoadedFrom.DISK)
        } catch (e: RuntimeException) {
            throw IOException("cannot read video: $path", e)
        } finally {
            retriever.release()
        }
    }

    private companion object {
        const val SCHEME = "video"
    }
}

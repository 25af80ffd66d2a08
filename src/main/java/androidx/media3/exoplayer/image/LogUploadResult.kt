package androidx.media3.exoplayer.image

import java.net.URL

/**
 * Outcome of one upload to the log backend: the HTTP [code], the [redirectUrl] of a 3xx answer,
 * and how long to wait before the next request ([nextRequestMillis]).
 */
class LogUploadResult(@JvmField val code: Int, @JvmField val redirectUrl: URL?, @JvmField val nextRequestMillis: Long)

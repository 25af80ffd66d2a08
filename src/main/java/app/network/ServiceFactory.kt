package app.network

import android.os.SystemClock
import app.moment.topic.SingletonProvider
import app.result.LazyFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object ServiceFactory {

    var token: String? = null
    val clientLazy: Lazy<Any?> = LazyFactory.create(SingletonProvider(26))
    val okHttpClient: OkHttpClient
        get() = clientLazy.value as OkHttpClient

    /** Extra application interceptors the app installs before the first request. */
    var interceptors: List<*>? = null

    /** The backend's base URL, a setting the app assigns at start-up (with a trailing slash). */
    var baseUrl: String = ""

    /**
     * Seeded from time since boot so ids differ between process starts; toInt may wrap, and ids
     * can be negative.
     */
    var requestCounter: Int = SystemClock.elapsedRealtime().toInt()
    val retrofitLazy: Lazy<Any?> = LazyFactory.create(SingletonProvider(27))

    fun <T> createService(service: Class<T>): T {
        return (retrofitLazy.value as Retrofit).create(service)
    }

    fun nextRequestId(): String {
        // Pre-increment: the first id is the seed plus one.
        return (++requestCounter).toString()
    }
}

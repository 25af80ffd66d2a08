package app.network

import android.os.SystemClock
import app.moment.topic.SingletonProvider
import app.result.LazyFactory
import app.result.LazyValue
import retrofit2.Retrofit

object ServiceFactory {

    var token: String? = null
    val clientLazy: LazyValue = LazyFactory.create(SingletonProvider(26))
    var cachedList: List<*>? = null

    /**
     * Seeded from time since boot so ids differ between process starts; toInt may wrap, and ids
     * can be negative.
     */
    var requestCounter: Int = SystemClock.elapsedRealtime().toInt()
    val retrofitLazy: LazyValue = LazyFactory.create(SingletonProvider(27))

    fun createService(service: Class<*>): Any? {
        return (retrofitLazy.value as Retrofit).create(service)
    }

    fun nextRequestId(): String {
        // Pre-increment: the first id is the seed plus one.
        return (++requestCounter).toString()
    }
}

package androidx.work.impl.utils

import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData

/**
 * A mapped live data that posts a new value only when it differs from the last one (the app's copy
 * of WorkManager's LiveDataUtils.dedupedMappedLiveDataFor): under [c], [d] maps each source value,
 * [a] is the last value posted to [e] (d_2 kind 27).
 */
class DedupedMappedLiveData(@JvmField val d: Function<Any?, Any?>, @JvmField val e: MediatorLiveData<Any?>) {
    @JvmField
    val c = Any()

    @JvmField
    var a: Any? = null
}

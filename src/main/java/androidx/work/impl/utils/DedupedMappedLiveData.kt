package androidx.work.impl.utils

import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData

/**
 * A mapped live data that posts a new value only when it differs from the last one (the app's copy
 * of WorkManager's LiveDataUtils.dedupedMappedLiveDataFor): under [lock], [mapper] maps each source value,
 * [lastValue] is the last value posted to [outputLiveData] (d_2 kind 27).
 */
class DedupedMappedLiveData(@JvmField val mapper: Function<Any?, Any?>, @JvmField val outputLiveData: MediatorLiveData<Any?>) {
    @JvmField
    val lock = Any()

    @JvmField
    var lastValue: Any? = null
}

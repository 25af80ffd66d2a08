package banner

import androidx.lifecycle.Observer

/** Observer that hands each value of a live datum to [callback]; [kind] tags the caller. */
class BannerLiveObserver(val kind: Int, val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}

package app.state

import androidx.lifecycle.Observer
import app.log.LogUtil

/**
 * Observer of the app-wide state (GlobalStateHolder.stateLiveData), picked by kind. Kind 0 logs
 * each new state.
 */
class GlobalStateObserver(private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> LogUtil.info("GlobalState", "state changed:$value")
        }
    }
}

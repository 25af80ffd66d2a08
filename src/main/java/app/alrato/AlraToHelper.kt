/*
 * Keeps a per-user on/off switch in memory and publishes it through the switchState LiveData,
 * backed by a "uid;appBuild;flag" string in preferences. refreshSwitch reads that string first. A
 * stored "off" for the same uid and app build is used at once. Otherwise it launches
 * fetchAlraToSwitch on the main dispatcher, which writes the memory value, LiveData, retry count
 * and stored string back into this object. clearSwitchCache resets the value to null and cancels
 * CLEAR_SWITCH_TASK on the shared background handler.
 */
package app.alrato

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.LogUtil
import app.login.LocalUserRepository
import app.threading.HandlerThreads
import app.util2.AppPreferences
import app.util2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AlraToHelper {
    /**
     * Null means unknown. It becomes false from a cache hit, or the server value after a
     * successful fetch.
     */
    internal var cachedSwitch: Boolean? = null
    internal val _switchState = MutableLiveData<Boolean?>()
    val switchState: LiveData<Boolean?> = _switchState
    /**
     * Count of consecutive failed fetches; fetchAlraToSwitch uses it to choose the retry delay and
     * resets it on success.
     */
    internal var retryCount = 0
    private val CLEAR_SWITCH_TASK = Runnable {
        clearSwitchCache()
    }

    /**
     * 清空缓存开关，并移除本来准备执行的清理任务
     */
    fun clearSwitchCache() {
        cachedSwitch = null
        _switchState.postValue(null)
        // Creates the shared background handler lazily while holding the HandlerThreads class
        // lock, the same pattern fetchAlraToSwitch uses, so both post to and remove from one
        // handler.
        val h = synchronized(HandlerThreads::class.java) {
            if (HandlerThreads.backgroundHandler == null) {
                HandlerThreads.backgroundHandler = Handler(HandlerThreads.getBackgroundThread().looper)
            }
            HandlerThreads.backgroundHandler!!
        }
        h.removeCallbacks(CLEAR_SWITCH_TASK)
    }

    fun refreshSwitch() {
        // The app build (AppUtils.versionCode) is compared against the build stored in the cache.
        val appBuild = AppUtils.versionCode
        val version = AppPreferences.instance!!.getString("version_switch")
        // Example: "42;130;0" gives 42, 130 and false. Numbers that fail to parse become 0, and
        // any string not split into exactly three parts yields null, which forces a fetch.
        val localCache = if (version.isNullOrEmpty()) null else {
            val parts = version.split(";")
            if (parts.size != 3) null
            else FullChargeResult(
                parts[0].toLongOrNull() ?: 0,
                parts[1].toIntOrNull() ?: 0,
                parts[2] == "1"
            )
        }
        // Only a cached "off" skips the network. A cached "on", another uid or a new app build
        // always fetches again.
        if (localCache != null && localCache.uid == LocalUserRepository.getCurrentUid() && localCache.appBuild == appBuild && !localCache.isOn) {
            cachedSwitch = false
            _switchState.postValue(false)
            LogUtil.info("AlraToHelper", "fetchAlraToSwitch set false by cache $localCache")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            fetchAlraToSwitch(appBuild)
        }
    }
}

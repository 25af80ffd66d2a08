/*
 * Holds the latest push token and registers it with the Tencent IM offline push manager.
 * applyOfflinePushConfig does nothing until pushToken is non-empty.
 */
package app.push

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.util2.AppPreferences
import app.callbacks.CallbackHub
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig

object OfflinePushConfigs {
    val pushTokenLiveData = MutableLiveData<String?>()
    /**
     * Same instance under a second name, so observers of either see one stream.
     */
    val pushTokenLiveDataAlias = pushTokenLiveData
    @JvmField
    var pushToken: String? = null

    fun applyOfflinePushConfig() {
        val token = pushToken ?: return
        if (token.isEmpty()) {
            return
        }
        // Environment 0, which is also the default when unset, selects 24615; any other value
        // selects 24579.
        val buzi = if ((AppPreferences.instance!!.prefs as SharedPreferences)
                .getInt("environment", 0) == 0
        ) {
            24615L
        } else {
            24579L
        }
        val config = V2TIMOfflinePushConfig(buzi, pushToken)
        V2TIMManager.getOfflinePushManager()
            .setOfflinePushConfig(config, CallbackHub(15))
    }
}

package app.config2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The activated Firebase Remote Config values (A/B test groups). Until the first fetch has been
 * activated every key reads as "", as Remote Config returns for an unknown key.
 */
object FbConfigManager {
    @Volatile
    private var values: Map<String, String> = emptyMap()

    private val updatedLiveData = MutableLiveData<Boolean>()

    /** Installs freshly activated values and tells observers that they changed. */
    @JvmStatic
    fun update(activated: Map<String, String>) {
        values = HashMap(activated)
        updatedLiveData.postValue(true)
    }

    /** The value under [key], or "" when there is none. */
    @JvmStatic
    fun getAbTestString(key: String): String = values[key] ?: ""

    /** Posts true each time new values are activated. */
    @JvmStatic
    fun getUpdatedLiveData(): LiveData<Boolean> = updatedLiveData
}

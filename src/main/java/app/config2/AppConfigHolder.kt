package app.config2

import androidx.lifecycle.MutableLiveData
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.google.gson.Gson
import com.telvilia.appbase.repository.config.ConfigService
import com.telvilia.appbase.repository.config.proto.GetAppConfigReq
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The app configuration the backend serves as string pairs ("auth/config/get"). The last copy is
 * kept in the file config_data, which DispatchRunnable reads (task 0) and writes (task 1).
 */
object AppConfigHolder {

    /** Lock for [loaded] and the config_data file. */
    @JvmField
    val store = Any()

    /** Set once the disk copy has been read, or the read was tried and failed. */
    @Volatile
    @JvmField
    var loaded = false

    /** The current values; empty until the disk copy or the backend answer arrives. */
    @Volatile
    var configMap: Map<String, String> = emptyMap()

    /** Posts true each time values with at least one entry arrive. */
    val configLoaded = MutableLiveData<Boolean>()

    /** Replaces the current values; keys and values are kept as strings. */
    fun update(values: Map<*, *>) {
        val map = HashMap<String, String>()
        for ((key, value) in values) {
            if (key != null && value != null) {
                map[key.toString()] = value.toString()
            }
        }
        configMap = map
    }

    /** The value under [key] read as a JSON array of strings, or null when absent or malformed. */
    fun getStringList(key: String): List<String>? {
        val json = configMap[key]
        if (json.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(json, Array<String>::class.java)?.toList()
        } catch (e: Exception) {
            LogUtil.logError("ConfigManager", "getStringList $key exp:" + e.message)
            null
        }
    }

    /** Switch for racing the OSS upload and web hosts; on unless the config sets another value than "1". */
    fun isTorleLioEnabled(): Boolean = (configMap["tech_enable_select_host"] ?: "1") == "1"

    /** Switch for racing the API and CDN hosts; on unless the config sets another value than "1". */
    fun isFastestTorleLioEnabled(): Boolean = (configMap["tech_enable_fastest_host"] ?: "1") == "1"

    /** Fetches the values from the backend, installs them and saves them to config_data. */
    fun refresh() {
        GlobalScope.launch(Dispatchers.IO) {
            val countryCode = AppUtils.getCountryCode(4, AppUtils.appContext)
            val request = BaseRequest(GetAppConfigReq(buildNumber = AppUtils.versionCode, countryCode = countryCode.uppercase()))
            val response = b_2.o(Dispatchers.IO, "getAppConfig") {
                ServiceFactory.createService(ConfigService::class.java).get(request)!!
            }
            if (response !is ApiSuccess) {
                LogUtil.logError("ConfigManager", "refresh failed: $response")
                return@launch
            }
            val configs = response.data.configs
            update(configs)
            LogUtil.info("ConfigManager", "refresh, size:" + configs.size)
            if (configs.isNotEmpty()) {
                configLoaded.postValue(true)
            }
            DispatchRunnable(1, configs).run()
        }
    }
}

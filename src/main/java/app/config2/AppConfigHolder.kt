package app.config2

import androidx.lifecycle.MutableLiveData
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.google.gson.Gson
import com.telvilia.appbase.module.config.RoomMp4EffectFadeEdge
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

    /** A switch read as "1" (on) or any other value (off); [default] when the key is absent. */
    private fun isOn(key: String, default: Boolean): Boolean =
        configMap[key]?.let { it == "1" } ?: default

    private fun intValue(key: String, default: Int): Int = configMap[key]?.toIntOrNull() ?: default

    /** User level from which binding a phone number is offered ("bind_phone_min_level"). */
    fun getBindPhoneMinLevel(): Int = intValue("bind_phone_min_level", 0)

    /** The official account's user id ("official_user_id"); "" when not configured. */
    val officialUserId: String
        get() = configMap["official_user_id"] ?: ""

    /** The user id whose chat shows the two floating actions ("special_user_id"); "" when none. */
    fun getSpecialUserId(): String = configMap["special_user_id"] ?: ""

    /** Seconds a new user stays before the stay event is reported ("new_user_stay_time"). */
    fun newUserStayTime(): Int = intValue("new_user_stay_time", 0)

    /** Seconds on a seat before the on-seat timer fires ("on_seat_timer_seconds"). */
    fun onSeatTimerSeconds(): Int = intValue("on_seat_timer_seconds", 120)

    /** The room screen's stay timer: the seconds in a room before the stay event is reported, and reported with it. */
    val clock = RoomStayTimer()

    class RoomStayTimer {
        /** Seconds in a room before the room stay timer fires ("in_room_timer_seconds"). */
        fun currentTime(): Int = intValue("in_room_timer_seconds", 120)
    }

    /** Whether the seat list is fully sorted in seat mode ("enable_sort_seats"). */
    val isSortSeatsEnabled: Boolean
        get() = isOn("enable_sort_seats", false)

    /** Largest GIF a chat may send, in MB ("max_gif_size_mb"). */
    fun getMaxGifSizeMb(): Int = intValue("max_gif_size_mb", 5)

    /** Fade edges of room MP4 effects ("room_mp4_effect_fade_edge", JSON); 150 dp each by default. */
    val roomMp4EffectFadeEdge: RoomMp4EffectFadeEdge
        get() = try {
            configMap["room_mp4_effect_fade_edge"]?.let { Gson().fromJson(it, RoomMp4EffectFadeEdge::class.java) }
        } catch (e: Exception) {
            LogUtil.logError("ConfigManager", "roomMp4EffectFadeEdge exp:" + e.message)
            null
        } ?: RoomMp4EffectFadeEdge()

    /** Whether other users' messages can be reported ("enable_report"). */
    val isReportEnabled: Boolean
        get() = isOn("enable_report", true)

    /** Whether the daily game invite reminder runs ("enable_invite_reminder"). */
    fun isInviteReminderEnabled(): Boolean = isOn("enable_invite_reminder", true)

    /** Whether room chat marks new users' enter rows with the new-user tag ("enable_new_user_tag"). */
    fun isNewUserTagEnabled(): Boolean = isOn("enable_new_user_tag", true)

    /** Whether gift sends to oneself are tracked ("enable_self_send_tracking"). */
    fun isSelfSendTrackingEnabled(): Boolean = isOn("enable_self_send_tracking", true)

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

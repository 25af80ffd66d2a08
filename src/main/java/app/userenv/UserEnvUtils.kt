/*
 * Builds a UserEnv snapshot of the app, OS, locale, telephony, time zone and several device
 * identifiers, caches it in currentUserEnv, and serves it through the UserEnvProvider methods.
 * Identifiers that are blank or made only of '0' and '-' are dropped, and most of the rest are
 * SHA-1 hashed. ensureUserEnvForDeviceId and refreshUserEnv decide when the cache is stale and
 * rebuild it. The three provider methods then overwrite mouse on the shared cached object before
 * returning it. reportUserEnv refreshes the snapshot and sends it to the server in a ping.
 */
package app.userenv

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.analytics.gps.DeviceIdStore
import app.envcheck.AsInfoUtils
import app.lock.YiDunTokenManager
import app.log.LogUtil
import app.util.hashWithAlgorithm
import app.util.readDeviceKey
import app.util2.AppUtils
import com.google.common.util.concurrent.a_2
import com.telvilia.net.request.userenv.UserEnv
import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers
import java.util.Arrays
import java.util.TimeZone

object UserEnvUtils : UserEnv.UserEnvProvider {

    private val TAG = "UserEnvUtils"
    /**
     * Shared cache that every provider method reads and mutates; it is null until the first build.
     */
    internal var currentUserEnv: UserEnv? = null

    @SuppressLint("HardwareIds")
    internal fun buildUserEnv(): UserEnv {
        val countryCodeFromSimCard = AppUtils.getCountryCode(4, AppUtils.appContext)
        val countryCodeFromSimCard1 = countryCodeFromSimCard ?: ""
        val languageCode = AppUtils.instance.getLanguageCode()
        val currentLocale = AppUtils.getCurrentLocale(
            AppUtils.instance,
            AppUtils.appContext
        )
        // mcc is the first three characters of the network operator parsed as an int, so "46001"
        // gives 460; a null, short or non-numeric value gives 0.
        val mcc = AppUtils.appContext.let {
            val networkOperator2: String? = try {
                (it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperator
            } catch (e: NullPointerException) {
                e.printStackTrace()
                ""
            }
            // The length check keeps substring(0, 3) from throwing on operators shorter than three
            // characters.
            if ((networkOperator2?.length ?: 0) >= 3 && networkOperator2 != null) {
                try {
                    networkOperator2.substring(0, 3).toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
            } else {
                0
            }
        }
        // Reads the same operator string again, unparsed, with null turned into "".
        val networkOperator = AppUtils.appContext.let {
            val networkOperator2: String? = try {
                (it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperator
            } catch (e: NullPointerException) {
                e.printStackTrace()
                ""
            }
            networkOperator2 ?: ""
        }
        val id = TimeZone.getDefault().id
        val displayName = TimeZone.getDefault().displayName
        val rawOffset = TimeZone.getDefault().rawOffset
        val fetchChannel = a_2.f()

        // Identifiers made only of zeros and dashes count as missing
        var jomit = ""
        // jomit and fun_ are sent raw, while mouse, paul, machine and equality are hashed.
        val deviceSerial = a_2.b
        if (!deviceSerial.isNullOrBlank()) {
            if (deviceSerial.any { it != '0' && it != '-' }) {
                jomit = deviceSerial
            }
        }

        var mouse = ""
        val didc = DeviceIdStore.oaid as String? ?: ""
        if (didc.isNotBlank() && didc.any { it != '0' && it != '-' }) {
            mouse = didc
        }
        // Hashing only non-empty values keeps a missing id as an empty string in the result.
        if (mouse.isNotEmpty()) {
            // The !! throws if hashWithAlgorithm returns null.
            mouse = mouse.hashWithAlgorithm("SHA-1")!!
        }

        var paul = ""
        val secureId = Settings.Secure.getString(AppUtils.appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        if (secureId.isNotBlank() && secureId.any { it != '0' && it != '-' }) {
            paul = secureId
        }
        // This exact value is treated as missing, like an all-zero id.
        if (paul == "9774d56d682e549c") {
            paul = ""
        }
        if (paul.isNotEmpty()) {
            paul = paul.hashWithAlgorithm("SHA-1")!!
        }

        var fun_ = ""
        val queryWarningInfoParam = a_2.c ?: ""
        if (queryWarningInfoParam.isNotBlank() && queryWarningInfoParam.any { it != '0' && it != '-' }) {

            fun_ = queryWarningInfoParam
        }

        // Fingerprint made of the last digit of each build property's length
        var machine = ""
        // Each property adds one digit, so there are 15 digits in all; BOARD of length 12 adds
        // '2', and a length of 10 adds '0'.
        val model1 =
            "" + Build.BOARD.length % 10 + Build.SUPPORTED_ABIS.contentDeepToString().length % 10 +
                    Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 +
                    Build.MANUFACTURER.length % 10 + Build.BRAND.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 +
                    Build.BOOTLOADER.length % 10 + Build.HARDWARE.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                    Build.USER.length % 10

        // The fingerprint is dropped only when every length ends in 0.
        if (model1.isNotBlank() && model1.any { it != '0' && it != '-' }) {
            machine = model1
        }
        if (machine.isNotEmpty()) {
            machine = machine.hashWithAlgorithm("SHA-1")!!
        }

        var equality = ""
        val deviceKey = readDeviceKey(AppUtils.appContext)

        if (!deviceKey.isNullOrBlank() && deviceKey.any { it != '0' && it != '-' }) {
            equality = deviceKey
        }
        if (equality.isNotEmpty()) {
            equality = equality.hashWithAlgorithm("SHA-1")!!
        }


        var devicer = ""
        // devicer comes from the advertising id and, unlike mouse, is not hashed.
        val did = DeviceIdStore.advertisingId as String? ?: ""
        if (did.isNotBlank() && did.any { it != '0' && it != '-' }) {
            devicer = did
        }


        // The async build is started without waiting, so cola is "" in this snapshot;
        // refreshUserEnv rebuilds later when cola is empty.
        if (AsInfoUtils.asInfoId == null) {
            LogUtil.debug(TAG, "cola needs to build async")
            AsInfoUtils.buildInfoAsync(AppUtils.appContext) {
            }
        }
        val cola = AsInfoUtils.asInfoId ?: ""


        val originContext = ""

        // The arguments are positional, so their order must match the parameter order of UserEnv's
        // constructor.
        val userEnv = UserEnv(
            "com.telvilia.vgo", "1.7.9", 485L,
            1, Build.VERSION.RELEASE, Build.VERSION.SDK_INT,
            fetchChannel, Build.MODEL, countryCodeFromSimCard1, languageCode, currentLocale?.country ?: "",
            mcc, networkOperator, id, displayName, rawOffset,
            jomit, mouse, paul, fun_,
            machine, equality, cola, null, originContext, devicer
        )
        LogUtil.info("UserEnvUtils", "buildUserEnv: $userEnv")
        return userEnv
    }

    /**
     * Rebuilds when the cache has no device id. With no cache, it always builds. With a cache
     * whose id is empty, it rebuilds only if the hashed deviceIdCandidate is non-empty.
     */
    fun ensureUserEnvForDeviceId() {
        val userEnv = currentUserEnv
        if (userEnv?.getDeviceId().isNullOrEmpty()) {
            var did = ""
            val didc = DeviceIdStore.deviceIdCandidate as String? ?: ""
            if (didc.isNotBlank() && didc.any { it != '0' && it != '-' }) {
                did = didc
            }
            if (did.isNotEmpty()) {
                did = did.hashWithAlgorithm("SHA-1")!!
            }

            // A cache already exists and no usable candidate is available yet, so a rebuild would
            // gain no device id.
            if (userEnv != null && did.isEmpty()) return
            currentUserEnv = buildUserEnv()
            LogUtil.info(TAG, "ensureUserEnvForDeviceId. deviceId not empty: ${!currentUserEnv?.getDeviceId().isNullOrEmpty()}")
        }
    }

    override fun getUserEnv(): UserEnv {
        ensureUserEnvForDeviceId()
        // getUserEnv cannot suspend to fetch a token, so it blanks mouse on the shared cached
        // object, replacing the hashed id set at build.
        currentUserEnv?.mouse = ""
        AsInfoUtils.requestNetworkProxyRefresh {}
        // After ensureUserEnvForDeviceId the cache is non-null unless buildUserEnv threw.
        return currentUserEnv!!
    }

    override suspend fun fetchUserEnv(): UserEnv {
        ensureUserEnvForDeviceId()
        // The token replaces mouse on the cached object, so later readers see it until another
        // provider call overwrites it.
        currentUserEnv?.mouse = YiDunTokenManager.fetchToken()
        AsInfoUtils.requestNetworkProxyRefresh {}
        return currentUserEnv!!
    }

    override suspend fun refreshUserEnv(): UserEnv {
        AsInfoUtils.awaitColaReady(AppUtils.appContext)

        val userEnv = currentUserEnv
        // Uses the same filter and hash as ensureUserEnvForDeviceId, so the two methods agree on
        // whether a candidate exists.
        var didc = DeviceIdStore.deviceIdCandidate as String? ?: ""
        if (didc.isNotBlank() && didc.any { it != '0' && it != '-' }) {
        } else {
            didc = ""
        }
        if (didc.isNotEmpty()) {
            didc = didc.hashWithAlgorithm("SHA-1")!!
        }
        // Unlike ensureUserEnvForDeviceId, this also rebuilds a cache that has a device id but an
        // empty cola.
        if (userEnv == null || userEnv.cola.isNullOrEmpty() || (userEnv.getDeviceId().isNullOrEmpty() && didc.isNotEmpty())) {
            currentUserEnv = buildUserEnv()
            LogUtil.info(TAG, "getUserEnvWithYiDunForLogin. cola not empty: ${!currentUserEnv?.cola.isNullOrEmpty()}")
        }
        currentUserEnv?.mouse = YiDunTokenManager.fetchToken()
        AsInfoUtils.requestNetworkProxyRefresh {}
        return currentUserEnv!!
    }

    /**
     * Sends the current environment (rebuilt when stale) to the server with an online ping, so the
     * server learns of a change such as a newly granted permission.
     */
    suspend fun reportUserEnv() {
        // Going through refreshUserEnv means the reported snapshot carries a fresh token in mouse.
        val userEnv = refreshUserEnv()
        b_2.o(Dispatchers.IO, "reportUserEnv") {
            // The ping body wraps the refreshed UserEnv captured before the IO block runs.
            ServiceFactory.createService(UserService::class.java).ping(BaseRequestEmpty(userEnv))
        }
    }
}

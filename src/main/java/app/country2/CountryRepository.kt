/*
 * Holds the app's country catalogue. initCountryFromFile parses a bundled JSON asset once, sorts
 * it by country code, indexes it in a code-to-info map and publishes the list through
 * countryLiveData. Flag lookups go through getCountryIcon, which tries a resource id cached on the
 * loaded info, then a drawable named from the code, and falls back to a URL built from a
 * string-resource format only when the caller allows it. cacheCountryDtos adds server entries to
 * the same map without touching the published list. The suspend methods send country requests
 * through a CountryService on the IO dispatcher.
 */
package app.country2

import com.google.gson.stream.JsonReader
import com.telvilia.vgo.R
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.icon.CountryIcon
import app.log.LogUtil
import app.network.ServiceFactory
import app.util2.AppUtils
import com.telvilia.widget.widget.view.VImageView
import com.facebook.imagepipeline.nativecode.b_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvilia.appbase.repository.country.CountryService
import com.telvilia.appbase.repository.country.model.ApplyUpdateCountryReq
import com.telvilia.appbase.repository.country.model.CountryDto
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.appbase.repository.country.model.GetRecCountryListReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnv
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers
import java.io.InputStreamReader
import java.util.Locale

object CountryRepository {

    private const val TAG = "CountryRepository"

    /**
     * Read from resources when the object is first used, and formatted with the lowercased country
     * code as its only argument.
     */
    private val iconUrlFormat: String =
        AppUtils.appContext.getString(R.string.country_icon_url_format)

    private val mutableCountryLiveData: MutableLiveData<List<CountryInfo>> = MutableLiveData<List<CountryInfo>>()
    @JvmField
    val countryLiveData: LiveData<List<CountryInfo>> = mutableCountryLiveData
    /**
     * Sorted by countryCode and replaced only by initCountryFromFile; an empty list means the file
     * has not loaded yet.
     */
    var countries = emptyList<CountryInfo>()
        private set
    /**
     * Filled by both initCountryFromFile and cacheCountryDtos, so it can hold codes that are not
     * in countries.
     */
    private val countryInfoByCode = mutableMapOf<String, CountryInfo>()

    fun hasCountries(): Boolean =
        countries.isNotEmpty()

    fun getCountryInfo(countryCode: String): CountryInfo? =
        countryInfoByCode[countryCode]

    @Suppress("TooGenericExceptionCaught")
    fun initCountryFromFile(context: Context) {
        // Loads at most once per process after a success; a failed parse leaves the list empty, so
        // a later call tries again.
        if (hasCountries()) return
        // Opened before the try so the finally block can close it; an exception from opening the
        // asset itself is not caught here.
        val reader = JsonReader(InputStreamReader(context.assets.open("country_code.json")))
        val type = object : TypeToken<List<CountryInfo>>() {}.type
        try {
            val infoList = Gson().fromJson<List<CountryInfo>>(reader, type)!!
            setCountryIcons(context, infoList)
            countries = infoList.sortedWith(compareBy(CountryInfo::countryCode))
            // Cleared before refilling, which also drops entries added earlier by
            // cacheCountryDtos.
            countryInfoByCode.clear()
            for (countryInfo in countries) {
                countryInfoByCode[countryInfo.countryCode] = countryInfo
            }
            // postValue lets this run off the main thread; observers receive the sorted list.
            mutableCountryLiveData.postValue(countries)

            LogUtil.info(TAG, "initCountryFromFileRealTime success, size:${countries.size}")
        } catch (e: Exception) {
            LogUtil.error(TAG, "initCountryFromFileRealTime exception:${e.message}")
        } finally {
            reader.close()
        }
    }

    fun setCountryIcons(context: Context, infoList: List<CountryInfo>) {
        for (info in infoList) {
            val fileName = ("c_%s".format(info.countryCode.lowercase(Locale.US)))
            // With preferUseRes set to true, getCountryIcon always returns a CountryIconRes, so
            // this cast holds; its id is 0 when no drawable matches.
            val resId = (getCountryIcon(context, info.countryCode, true) as CountryIconRes).res
            if (resId == 0) {
                LogUtil.warn(TAG, "id is 0 with country drawable file name:$fileName")
                continue
            }
            info.iconResId = resId
        }
    }

    fun getCountryIcon(context: Context, countryCode: String, preferUseRes: Boolean): CountryIcon {
        // 优先使用已缓存的国家信息中的图标
        val cachedId = getCountryInfo(countryCode)?.iconResId?.toInt()
        if ((cachedId != null) && (cachedId != 0)) {
            return CountryIconRes(cachedId)
        }

        // 本地资源优先/仅本地资源支持
        val fileName = ("c_%s".format(countryCode.lowercase(Locale.US)))
        // getIdentifier returns 0 when no drawable has that name; for example, code "US" looks up
        // c_us.
        val id = context.resources.getIdentifier(fileName, "drawable", context.packageName)
        // Callers that prefer resources get the id even when it is 0.
        if (preferUseRes) {
            return CountryIconRes(id)
        }

        // 本地资源不支持/资源ID为0，且需要考虑网络资源
        return if (id == 0) {
            // Reached only when the caller allows network icons and no drawable exists.
            CountryIconNet(String.format(iconUrlFormat, countryCode.lowercase(Locale.US)))
        } else {
            CountryIconRes(id)
        }
    }

    /** Shows the flag of [countryCode] in [view]: the bundled drawable when there is one, else the network icon. */
    fun setFlagImage(view: VImageView, countryCode: String) {
        when (val icon = getCountryIcon(view.context, countryCode, false)) {
            is CountryIconRes -> view.setActualImageResource(icon.res)
            is CountryIconNet -> view.setImageURI(icon.url)
        }
    }

    fun cacheCountryDtos(countries: List<CountryDto>) {
        for (country in countries) {
            // Existing entries win, so file-loaded info that carries an icon id is not overwritten
            // by a server DTO.
            if (!countryInfoByCode.contains(country.code)) {
                countryInfoByCode[country.code] = country.convertToCountryInfo()
            }
        }
    }

    /**
     * Each request method builds a fresh CountryService from ServiceFactory and runs the call on
     * Dispatchers.IO.
     */
    suspend fun getCountryList(request: BaseRequestEmpty) =
        b_2.o(Dispatchers.IO, "getCountryList") {
            ServiceFactory.createService(CountryService::class.java).getCountryList(request)
        }

    suspend fun getHotCountryList(request: BaseRequestEmpty) =
        b_2.o(Dispatchers.IO, "getHotCountryList") {
            ServiceFactory.createService(CountryService::class.java).getHotCountryList(request)
        }

    suspend fun getApplyUpdateCountryInfo(request: BaseRequestEmpty) =
        b_2.o(Dispatchers.IO, "getApplyUpdateCountryInfo") {
            ServiceFactory.createService(CountryService::class.java).getApplyUpdateCountryInfo(request)
        }

    suspend fun applyUpdateCountry(newCountry: String?, isExchangeLabel: Boolean): Any? {
        // Wraps the target country and the label flag in the request body for the update call.
        val request = BaseRequest(
            ApplyUpdateCountryReq(newCountry, isExchangeLabel)
        )
        return b_2.o(Dispatchers.IO, "applyUpdateCountry") {
            ServiceFactory.createService(CountryService::class.java).applyUpdateCountry(request)
        }
    }

    suspend fun getRecommendCountryList(language: String?, behaviorPackage: String?): app.net.error.ApiResult<com.telvilia.appbase.repository.country.model.GetRecCountryListResult> {
        val req = GetRecCountryListReq(language)
        // Copies the current environment with only the behavior package replaced; when no environment
        // exists the request carries none.
        val userEnv: UserEnv? = UserEnvProvider.getUserEnv()?.copy(behaviorPackage = behaviorPackage)
        val request = BaseRequest(
            req,
            userEnv = userEnv
        )
        return b_2.o(Dispatchers.IO, "getRecommendCountryListByUserLanguage") {
            ServiceFactory.createService(CountryService::class.java).getRecommendCountryListByUserLanguage(request)
        }
    }
}

package app.login

import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import app.log.LogUtil
import app.util2.AppUtils
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.net.LoginUserProvider
import app.ui.dispatch3.AnalyticsEvent
import tracking.AnalyticsEventDispatcher

/**
 * Process-wide holder of the logged-in user; fileName must be set before updateLatestUser, or it
 * throws.
 */
object LocalUserRepository: LoginUserProvider {
    lateinit var fileName: String
    private val userLiveData: MutableLiveData<UserDto?> = MutableLiveData<UserDto?>()
    var currentUser: UserDto? = null
    val userDataView = userLiveData

    /**
     * Passing null clears the user and the analytics user id; each optional profile property is
     * sent only when non-null.
     */
    fun setCurrentUser(userDto: UserDto?) {
        LogUtil.info("LocalUserRepository", "set cur user dto: myUid: ${userDto?.id}")
        this.currentUser = userDto
        // postValue delivers asynchronously on the main thread, while currentUser is already
        // updated synchronously.
        userLiveData.postValue(currentUser)
        // An id of 0 is treated as no user, so analytics receives null.
        val uid = getCurrentUid()?.takeIf { 0L != it }
        Analytics.setUserId(uid)
        // With a null uid this sends the string "null", not an absent value.
        Analytics.setUserProperty("user_id_app", uid.toString())
        userDto?.countryCode?.also {
            Analytics.setUserProperty("custom_country", it)
        }
        userDto?.countryRegionCode?.also {
            Analytics.setUserProperty("country_region", it)
        }
        userDto?.gender?.also {
            Analytics.setUserProperty("custom_gender", it.toString())
        }
        userDto?.level?.also {
            Analytics.setUserProperty("user_level", it.toString())
        }
        userDto?.wealthLevel?.also {
            Analytics.setUserProperty("user_wealth_level", it.toString())
        }
        // Sends the friend event on every call while friendsCount is above zero, not once.
        userDto?.friendsCount?.takeIf { it > 0 }?.also {
            AnalyticsEventDispatcher.analyticsEvent(AnalyticsEvent("conv_make_friend_success", 7), false)
        }
    }

    /**
     * Saves the user to fileName first, then publishes it as current.
     */
    fun updateLatestUser(latestUser: UserDto) {
        latestUser?.also {
            saveUserTokenToFile(AppUtils.appContext, fileName, latestUser)
            LogUtil.info("VgoUser","[LocalUserRepository] saveDataToFile, user:$latestUser")
        }
        setCurrentUser(latestUser)
        LogUtil.info("VgoUser","[LocalUserRepository] updateLatestUserInfo, update info:$latestUser")
    }

    override fun getCurrentUid(): Long?  = currentUser?.id

}

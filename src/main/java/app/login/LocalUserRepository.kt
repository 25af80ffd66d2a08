/*
 * Keeps the logged-in user in memory and in a JSON file, and acts as the LoginUserProvider that
 * reports the current uid. updateLatestUser writes the user to fileName with Gson, then passes it
 * to setCurrentUser, which stores it in currentUser, posts it to userLiveData and sends the uid
 * and profile fields to Analytics. readUserFromLocalFile and deleteLocalUserFile use the same
 * file, so fileName must be assigned before any of these three run. saveInviteId writes to
 * AppPreferences instead of the file.
 */
package app.login

import android.content.Context
import com.google.gson.Gson
import java.io.File
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import app.log.LogUtil
import app.util2.AppUtils
import app.util2.AppPreferences
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.net.LoginUserProvider
import app.ui.dispatch3.AnalyticsEvent

object LocalUserRepository: LoginUserProvider {
    /**
     * File name under the app's files directory; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileName: String
    /**
     * Gets each user from setCurrentUser through postValue, so observers are notified later on the
     * main thread, not during the call.
     */
    val userLiveData: MutableLiveData<UserDto?> = MutableLiveData<UserDto?>()
    @JvmField
    var currentUser: UserDto? = null
    /**
     * The same LiveData instance as userLiveData, under a second name.
     */
    val userDataView = userLiveData

    fun setCurrentUser(userDto: UserDto?) {
        LogUtil.info("LocalUserRepository", "set cur user dto: myUid: ${userDto?.id}")
        this.currentUser = userDto
        userLiveData.postValue(currentUser)
        // A uid of 0 is treated as absent, so Analytics receives null both when there is no user
        // and when the id is 0.
        val uid = getCurrentUid()?.takeIf { 0L != it }
        Analytics.setUserId(uid)
        // When uid is null, this sends the text "null", because toString on a null Long returns
        // that string.
        Analytics.setUserProperty("user_id_app", uid.toString())
        // Each profile property is sent only when its field is non-null, so a null user sends
        // none, and values sent earlier are not cleared here.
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
        // The friend event is logged on every call where friendsCount is above 0, so repeated
        // calls log it again.
        userDto?.friendsCount?.takeIf { it > 0 }?.also {
            Analytics.logEvent(AnalyticsEvent("conv_make_friend_success", 7))
        }
    }

    fun updateLatestUser(latestUser: UserDto) {
        // latestUser is non-null by type, so this block always runs and the file is written before
        // the in-memory update.
        latestUser?.also {
            saveUserTokenToFile(AppUtils.appContext, fileName, latestUser)
            LogUtil.info("VgoUser","[LocalUserRepository] saveDataToFile, user:$latestUser")
        }
        setCurrentUser(latestUser)
        LogUtil.info("VgoUser","[LocalUserRepository] updateLatestUserInfo, update info:$latestUser")
    }

    /**
     * Null only when no user is set; a user with id 0 returns 0 here, unlike the Analytics id in
     * setCurrentUser.
     */
    override fun getCurrentUid(): Long?  = currentUser?.id

    /** Reads the user saved in [fileName]; null when there is none or it cannot be read. */
    fun readUserFromLocalFile(): UserDto? {
        val file = File(AppUtils.appContext.filesDir, fileName)
        // A missing file returns null without logging; read or JSON errors are logged and also
        // return null.
        if (!file.exists()) return null
        return try {
            val json = file.readText()
            LogUtil.debug("UserInfoFilerWriter", "readUserTokenFromFile:$json")
            Gson().fromJson(json, UserDto::class.java)
        } catch (e: Exception) {
            LogUtil.logError("UserInfoFilerWriter", "readUserTokenFromFile exp:" + e.message)
            null
        }
    }

    /** Deletes the user saved in [fileName]. */
    fun deleteLocalUserFile() {
        File(AppUtils.appContext.filesDir, fileName).delete()
    }

    /** Writes the user as JSON to [fileName] in the app's files directory; a failure is only logged. */
    private fun saveUserTokenToFile(context: Context, fileName: String, user: UserDto) {
        val json = Gson().toJson(user)
        LogUtil.debug("UserInfoFilerWriter", "saveUserTokenToFile:$json")
        try {
            File(context.filesDir, fileName).writeText(json)
        } catch (e: Exception) {
            LogUtil.logError("UserInfoFilerWriter", "saveUserTokenToFile exp:" + e.message)
        }
    }

    /** Stores the user's invite id under "inviteId_<uid>", where the share dialog reads it. */
    fun saveInviteId(uid: Long, inviteId: String) {
        // Throws NullPointerException if AppPreferences.instance is still null.
        AppPreferences.instance!!.putString("inviteId_$uid", inviteId)
    }

}

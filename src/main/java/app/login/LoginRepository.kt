/*
 * Handles sign-in for the app. It builds requests for login, account checks, SMS and email
 * verification codes, and password reset, and runs each one through b_2.o on Dispatchers.IO. The
 * session is kept in tokenStore and LocalUserRepository, and restoreLoginState must run at startup
 * because it sets both file names and reloads any saved token and user. login, logout and
 * restoreLoginState notify the registered LoginEventListener objects while holding a lock on the
 * listener list. The code-sending calls share a 60-second cooldown per slot in the companion's
 * resendTimeMap: the slot is reserved before each request and restored if the request fails.
 */
package app.login

import com.facebook.imagepipeline.nativecode.b_2

import app.net.error.ApiResult

import android.content.Context
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.appsflyer.AppState
import app.user.actions.UserRepository
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.net.error.Failure
import app.security2.SecurityRepository
import app.util2.AppPreferences
import app.util2.AppUtils
import com.telvilia.appbase.repository.login.LoginEventListener
import com.telvilia.appbase.repository.login.data.ChangeBindMobileSendSmsReq
import com.telvilia.appbase.repository.login.data.ChangeBindingSendSmsResult
import com.telvilia.appbase.repository.login.data.CheckAccountReq
import com.telvilia.appbase.repository.login.data.CheckAccountResult
import com.telvilia.appbase.repository.login.data.ForgetPasswordReq
import com.telvilia.appbase.repository.login.data.ForgetPasswordResult
import com.telvilia.appbase.repository.login.data.GetLoginConfigReq
import com.telvilia.appbase.repository.login.data.GetLoginConfigResult
import com.telvilia.appbase.repository.login.data.GetLoginSmsReq
import com.telvilia.appbase.repository.login.data.GetLoginSmsResult
import com.telvilia.appbase.repository.login.data.LoginReq
import com.telvilia.appbase.repository.login.data.LoginResult
import com.telvilia.appbase.repository.login.data.LoginToken
import com.telvilia.appbase.repository.login.data.SendEmailValidateCodeReq
import com.telvilia.appbase.repository.security.proto.UpdatePasswordReq
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnv
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.proxy.ProxyInspector
import java.security.MessageDigest
import java.security.NoSuchProviderException

class LoginRepository {
    /**
     * Inside this class it is assigned only by restoreLoginState, so reading it before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var localUserRepositoryFileName: String
    var tokenFileName: String? = null

    /**
     * Every add, remove and notify in this class synchronizes on the list itself, so iteration
     * never overlaps a change made through these methods.
     */
    internal val loginListeners =
        mutableListOf<LoginEventListener>()
    /**
     * Holds the current token, auth type, digest and cached key and value; login, logout,
     * restoreLoginState and isLoggedInWithProfile all read or reset it.
     */
    val tokenStore = LoginTokenHelper()

    /**
     * method selects the cooldown slot in resendTimeMap, so sends with different method values do
     * not block each other. Slot 0 is also used by sendLoginSms, sendForgetPasswordSms and
     * sendChangeBindSmsNotLogin.
     */
    suspend fun sendChangeBindSms(
        newPhone: String,
        newPhoneMobileAreaCode: Boolean,
        method: Int,
    ): ApiResult<ChangeBindingSendSmsResult> {
        // Zero means the last send in this slot was at least 60 seconds ago, or that the slot
        // holds its initial value of 0.
        return if (getResendRemainingMillis(method) == 0L) {
            // Kept so that rollbackResendTime can put the old timestamp back.
            val previousTime = resendTimeMap[method] ?: 0L
            // The new time is written before the request, so a second call made while this request
            // is running is refused by the cooldown check.
            resendTimeMap[method] = SystemClock.elapsedRealtime()
            val param = ChangeBindMobileSendSmsReq(
                mobile = newPhone,
                newMobile = newPhoneMobileAreaCode
            )
            val req = BaseRequest(
                request = param,
                userEnv = UserEnvProvider.getUserEnv()
            )
            val result = b_2.o(Dispatchers.IO,"changeBindMobileSendSms") {
                changeBindMobileSendSmsCall(req)
            }
            // On success, the server's captchaStatus decides whether the cooldown stays. Any
            // failure restores the previous time, so the user can retry at once.
            if (result is ApiSuccess) {
                rollbackResendTime(result.data.captchaStatus, method, previousTime, true)
            } else {
                rollbackResendTime(0, method, previousTime, false)
            }
            result
        } else {
            LogUtil.warn(
                "ChangeBind",
                "can't get sms inside resend interval"
            )
            // Refused without a network call; getResendRemainingMillis(method) gives the remaining
            // wait.
            Failure(code = 120005)
        }
    }

    /**
     * Same flow as sendChangeBindSms, but it always uses cooldown slot 0 and adds uid to the
     * request.
     */
    suspend fun sendChangeBindSmsNotLogin(
        newPhone: String,
        phonePrefix: Boolean,
        uid: Long
    ): ApiResult<ChangeBindingSendSmsResult> {
        return if (getResendRemainingMillis(0) == 0L) {
            val previousTime = resendTimeMap[0] ?: 0L
            resendTimeMap[0] = SystemClock.elapsedRealtime()
            val param = ChangeBindMobileSendSmsReq(
                mobile = newPhone,
                newMobile = phonePrefix,
                userId = uid
            )
            val req = BaseRequest(
                request = param,
                userEnv = UserEnvProvider.getUserEnv()
            )
            val result = b_2.o(Dispatchers.IO,"changeBindMobileSendSmsNotLogin") {
                changeBindMobileSendSmsNotLoginCall(req)
            }
            if (result is ApiSuccess) {
                rollbackResendTime(result.data.captchaStatus, 0, previousTime, true)
            } else {
                rollbackResendTime(0, 0, previousTime, false)
            }
            result
        } else {
            LogUtil.warn(
                "ChangeBind",
                "can't get sms inside resend interval",
            )
            Failure(code = 120005)
        }
    }

    suspend fun checkAccount(
        account: String
    ): ApiResult<CheckAccountResult> {
        // No cooldown applies. The env comes from fetchUserEnv, while the SMS and email sends use
        // getUserEnv.
        val data = CheckAccountReq(
            account = account
        )
        val req = BaseRequest(
            request = data,
            userEnv = UserEnvProvider.fetchUserEnv()
        )
        return b_2.o(Dispatchers.IO,"checkAccount") {
            checkAccountCall(req)
        }
    }

    /**
     * Order matters. The password is encrypted first, then any active session is logged out before
     * the request. As a result, listeners see onSessionExpired before any onLogin from this call.
     */
    suspend fun login(
        loginReq: LoginReq,
        cola: String?
    ): ApiResult<LoginResult> {

        // Analytics
        AnalyticsEvent("login_device_env", 7).apply {
            // True when the SIM is absent, and also when the telephony service is unavailable,
            // because the null case falls back to true.
            val usim = (AppUtils.appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.run { simState == TelephonyManager.SIM_STATE_ABSENT } ?: true
            if (usim) putString("pStr0","1")
            if (ProxyInspector.appProxyActive || ProxyInspector.systemProxyActive) putString("pStr1","1")
            if (ProxyInspector.vpnActive) putString("pStr2","1")
            report()
        }

        // For authType 1 the plain password in the caller's loginReq object is replaced by its
        // encrypted form. An empty password returns Failure(-1) without sending a request.
        if (loginReq.authType == 1) {
            if (loginReq.password.isNullOrEmpty()) {
                return Failure(-1, Throwable(message = "pwd is empty"))
            }
            loginReq.password =
                SecurityRepository.encryptPassword(loginReq.password!!)
        }

        // Any stored token counts as an active session. logout(false) deletes the token file and
        // clears the token, user and cached key and value.
        if (tokenStore.loginToken != null) {
            logout(false)
            LogUtil.info(tag = "VgoLogin", msg = "there has account login, do log out first")
        }

        loginReq.sourceChannel = AppState.source
        loginReq.adCampaign = AppState.campaign

        // cola is copied into the env. If the resulting cola is null or empty, an abnormal login
        // is reported, but the request is still sent.
        val req = BaseRequest(
            request = loginReq,
            userEnv = getUserEnvForScene("login",cola)
        )
        val result = b_2.o(Dispatchers.IO,"login") {
            loginCall(req)
        }
        if (result is ApiSuccess) {
            val authType = loginReq.authType
            val loginResult = result.data
            // Saved on every success, even when the response lacks a token or user id.
            AppPreferences.instance!!.putInt(key = "latest_auth_type", value = authType)
            LogUtil.info(
                "VgoLogin",
                "login onResponse success, needCompleteInfo:${loginResult.userDto?.needCompleteInfo()}"
            )
            // The user update, token persistence and listener notification run only when both
            // loginToken and userDto.id are present. Without them, the call still returns success
            // but no session is stored.
            loginResult.loginToken?.let { loginToken ->
                loginResult.userDto?.id?.let { uid ->
                    if (loginResult.userDto != null) {
                        LocalUserRepository.updateLatestUser(loginResult.userDto!!)
                    } else {
                        LogUtil.logError(tag = "VgoLogin", msg = "login user info return null")
                    }
                    // Stores the token together with uid and authType, which restoreLoginState
                    // later reads back as secret, token, uid and authType.
                    tokenStore.updateAndPersist(loginToken, uid, authType)
                    synchronized(loginListeners) {
                        loginListeners.forEach {
                            it.onLogin(uid)
                        }
                    }
                }
            }

            // Analytics
            AnalyticsEvent("login_success", 7).apply {
                // Success and failure are both reported with the authType, after any session state
                // has been stored.
                putInt(loginReq.authType, "authType")
                report()
            }
        } else {
            // Analytics
            AnalyticsEvent("login_failed", 7).apply {
                putInt(loginReq.authType, "authType")
                report()
            }
        }
        return result
    }

    suspend fun sendLoginSms(
        mobileAreaCode: String,
        phoneNumber: String,
        cola: String,
    ): ApiResult<GetLoginSmsResult> {
        // Shares slot 0 with the forget-password and not-logged-in change-bind sends, so a
        // successful send here starts the 60-second wait for those too.
        return if (getResendRemainingMillis(0) == 0L) {
            val previousTime = resendTimeMap[0] ?: 0L
            resendTimeMap[0] = SystemClock.elapsedRealtime()
            val req = BaseRequest(
                request = GetLoginSmsReq(
                    phone = phoneNumber,
                    mobileAreaCode = mobileAreaCode,
                ),
                userEnv = getUserEnvForScene("getAuthSms",cola)
            )
            val result = b_2.o(Dispatchers.IO,"getAuthSms") {
                getAuthSmsCall(req)
            }
            if (result is ApiSuccess) {
                rollbackResendTime(result.data.captchaStatus, 0, previousTime, true)
            } else {
                rollbackResendTime(0, 0, previousTime, false)
            }
            result
        } else {
            LogUtil.warn("VgoLogin", "can't get sms inside resend interval")
            Failure(code = 120005)
        }
    }

    /** Loads the sign-in configuration for the country of [countryCode]. */
    suspend fun getLoginConfig(countryCode: String): ApiResult<GetLoginConfigResult> {
        // Unlike the other requests here, this one is built without a userEnv, and no cooldown
        // applies.
        val req = BaseRequest(request = GetLoginConfigReq(countryCode = countryCode))
        return b_2.o(Dispatchers.IO, "getLoginConfig") {
            getLoginConfigCall(req)
        }
    }

    fun isLoggedInWithProfile(): Boolean {
        // Right after logout this returns false, because logout clears both the token and the
        // current user.
        val token = tokenStore.loginToken
        val currentUser = LocalUserRepository.currentUser
        return token != null && currentUser != null && currentUser.hasCompletedProfile()
    }

    fun restoreLoginState(fileNameMap: Map<String, Any?>) {
        // Both keys must hold Strings; a missing key fails at !! and a non-String value fails at
        // the cast.
        localUserRepositoryFileName = fileNameMap["localUserRepositoryFileName"]!! as String
        tokenFileName = fileNameMap["loginTokenHelperFileName"]!! as String
        // The token file name has to be set before the saved user info is read from it.
        tokenStore.updateFileName(tokenFileName!!)
        var uid: Long? = null
        val userInfo = tokenStore.readUserInfoFromLocalFile()
        if (userInfo != null) {
            val secret = userInfo.secret
            val isEmpty = TextUtils.isEmpty(secret)
            uid = userInfo.uid
            val token = userInfo.token
            // A record with an empty secret or token is deleted and treated as no login, and uid
            // is reset to null below.
            val invalid = isEmpty || TextUtils.isEmpty(token)
            if (invalid) {
                LogUtil.warn("VgoLogin", "saved login data invalid, maybe file broken")
                tokenStore.deleteLoginUserInfoFile()
            }
            if (!invalid) {
                tokenStore.updateLoginToken(LoginToken(secret, token))
                tokenStore.setAuthType(userInfo.authType)
            } else {
                uid = null
            }
        }
        try {
            // Created only when absent, so later restores keep the existing digest instance.
            if (tokenStore.digest == null) {
                tokenStore.digest = MessageDigest.getInstance("SHA-1")
            }
        } catch (exception: NoSuchProviderException) {
            LogUtil.logErrorWithTrace(
                "VgoLogin",
                "init MessageDigest exception",
                exception
            )
        }
        // With no valid saved login, the analytics user id is cleared and only the user file name
        // is set. No user is loaded and no listener is notified.
        if (uid == null) {
            Analytics.setUserId(null)
            LocalUserRepository.fileName =
                localUserRepositoryFileName
        } else {
            LocalUserRepository.fileName =
                localUserRepositoryFileName
            val user =
                LocalUserRepository.readUserFromLocalFile()
            if (user != null) {
                // If the stored user's id differs from the token's uid, the current user becomes a
                // UserDto holding only uid and the file is deleted. getUserInfo is then launched
                // on the main dispatcher, and this method returns without waiting for it.
                if (user.id != uid) {
                    LogUtil.warn("VgoLogin", "[LocalUserRepository] user id is not match")
                    LocalUserRepository.setCurrentUser(
                        UserDto(
                            id = uid
                        )
                    )
                    LocalUserRepository.deleteLocalUserFile()
                    GlobalScope.launch(Dispatchers.Main) {
                        UserRepository.getInstance().getUserInfo(
                            uid
                        )
                    }
                } else {
                    LocalUserRepository.setCurrentUser(user)
                    LogUtil.info("VgoLogin", "[LocalUserRepository] load user info from local: $user")
                }
            } else {
                LogUtil.warn("VgoLogin", "[LocalUserRepository] login user info is empty on local file")
            }
            // Reached whenever a valid token was restored, whether or not a local user file was
            // found. Each listener receives onLogout with that uid.
            synchronized(loginListeners) {
                loginListeners.forEach {
                    it.onLogout(uid)
                }
            }
        }
    }

    /**
     * isKicked is only logged; both values clear the same state. A failed file deletion is logged,
     * but the token, auth type, current user and cached key and value are still cleared, and
     * listeners still get onSessionExpired.
     */
    fun logout(isKicked: Boolean) {
        LogUtil.info("VgoLogin", "logout. isKicked: ${isKicked}")
        LocalUserRepository.getCurrentUid()
        val deleted = tokenStore.deleteLoginUserInfoFile()
        if (!deleted) {
            LogUtil.warn("VgoLogin", "loginOut. delete file failed")
        }
        tokenStore.updateLoginToken(null)
        tokenStore.setAuthType(null)
        LocalUserRepository.setCurrentUser(null)
        tokenStore.cachedKey = null
        tokenStore.cachedValue = null
        synchronized(loginListeners) {
            loginListeners.forEach {
                it.onSessionExpired()
            }
        }
    }

    /**
     * Adding the same listener twice keeps a single entry, so it is notified once per event.
     */
    fun addLoginListener(listener: LoginEventListener) {
        synchronized(loginListeners) {
            if (!loginListeners.contains(listener)) {
                loginListeners.add(listener)
            }
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    fun removeLoginListener(listener: LoginEventListener) {
        synchronized(loginListeners) {
            loginListeners.remove(listener)
        }
    }

    /**
     * Uses cooldown slot 1, shared with sendEmailValidateCodeWithParams. Unlike the SMS sends,
     * there is no captchaStatus check: any success keeps the cooldown, and only a non-success
     * result restores the previous time.
     */
    suspend fun sendEmailValidateCode(
        email: String,
        authType: Int,
    ): ApiResult<Any> {
        return if (getResendRemainingMillis(1) == 0L) {
            val previousTime = resendTimeMap[1] ?: 0L
            resendTimeMap[1] = SystemClock.elapsedRealtime()
            val param = SendEmailValidateCodeReq(
                email = email,
                mobile = null,
                type = authType,
                userId = null
            )
            val req = BaseRequest(
                request = param,
                userEnv = UserEnvProvider.getUserEnv()
            )
            val result = b_2.o(Dispatchers.IO,"sendEmailValidateCode") {
                sendEmailValidateCodeHasLogin(req)
            }
            if (result !is ApiSuccess) {
                resendTimeMap[1] = previousTime
            }
            result
        } else {
            LogUtil.warn(
                "ChangeBind",
                "can't get sms inside resend interval"
            )
            Failure(code = 120005)
        }
    }

    /**
     * Uses the same slot-1 cooldown as sendEmailValidateCode, but calls the not-logged-in endpoint
     * with the caller's type and uid.
     */
    suspend fun sendEmailValidateCodeWithParams(
        email: String,
        language: String?,
        type: Int,
        uid: Long?,
    ): ApiResult<Any> {
        return if (getResendRemainingMillis(1) == 0L) {
            val previousTime = resendTimeMap[1] ?: 0L
            resendTimeMap[1] = SystemClock.elapsedRealtime()
            val param = SendEmailValidateCodeReq(
                email = email,
                mobile = language,
                type = type,
                userId = uid
            )
            val req = BaseRequest(
                request = param,
                userEnv = UserEnvProvider.getUserEnv()
            )
            val result = b_2.o(Dispatchers.IO,"sendEmailValidateCode") {
                app.login.sendEmailValidateCodeNotLogin(req)
            }
            if (result !is ApiSuccess) {
                resendTimeMap[1] = previousTime
            }
            result
        } else {
            LogUtil.warn(
                "ChangeBind",
                "can't get sms inside resend interval"
            )
            Failure(code = 120005)
        }
    }

    // --------------------------------忘记密码--------------------------------

    /**
     * 忘记密码
     * @param account 账号
     * @param phoneAreaCode 手机区号
     */
    suspend fun sendForgetPasswordSms(
        account: String,
        phoneAreaCode: String,
        cola: String,
    ): ApiResult<ForgetPasswordResult> {
        // The request is built before the cooldown check, so it is built even when the send is
        // refused. If fetchUserEnv returns null, the request carries no env.
        val data = ForgetPasswordReq(
            mobile = account,
            captchaTicket = phoneAreaCode
        )
        val req = BaseRequest(
            request = data,
            userEnv = UserEnvProvider.fetchUserEnv()?.copy(cola = cola)
        )
        // Slot 0 is shared with sendLoginSms and sendChangeBindSmsNotLogin, so each of these sends
        // blocks the others for 60 seconds.
        return if (getResendRemainingMillis(0) == 0L) {
            val previousTime = resendTimeMap[0] ?: 0L
            resendTimeMap[0] = SystemClock.elapsedRealtime()
            val result = b_2.o(Dispatchers.IO,"sendForgetPasswordSms") {
                app.login.sendForgetPasswordSms(req)
            }
            if (result is ApiSuccess) {
                rollbackResendTime(result.data.captchaStatus, 0, previousTime, true)
            } else {
                rollbackResendTime(0, 0, previousTime, false)
            }
            result
        } else {
            LogUtil.warn("VgoLogin", "can't get sms inside resend interval")
            Failure(code = 120005)
        }
    }

    /**
     * 忘记密码更新密码
     * @param account 账号
     * @param newPassword 新密码
     * @param code 验证码
     */
    suspend fun updatePasswordByForget(
        account: String,
        newPassword: String,
        code: String,
        cola: String,
    ): ApiResult<*> {
        // A failed validation is returned unchanged, before any encryption or request.
        val passwordResult = SecurityRepository.validatePassword(newPassword)
        if (passwordResult is Failure) {
            return passwordResult
        }

        val encryptedNewPassword = SecurityRepository.encryptPassword(newPassword)
        // No original password is sent; code travels as validateCode next to the encrypted new
        // password.
        val data = UpdatePasswordReq(
            mobile = account,
            originPassword = null,
            password = encryptedNewPassword,
            validateCode = code
        )

        val req = BaseRequest(
            request = data,
            userEnv = UserEnvProvider.fetchUserEnv()?.copy(cola = cola)
        )

        return b_2.o(Dispatchers.IO,"updatePasswordByForget") {
            updatePasswordByForgetCall(req)
        }
    }

    // Reports an abnormal login when the scene's env carries no cola
    suspend fun getUserEnvForScene(scene: String,cola:String?): UserEnv? {
        // The cola argument always replaces the refreshed value, so passing null or an empty
        // string triggers the report. Without a provider the env is null, so the report is sent
        // and null is returned.
        val userEnv = UserEnv.provider?.refreshUserEnv()?.copy(cola = cola)
        val colaValue = userEnv?.cola
        if (colaValue == null || colaValue.isEmpty()) {
            LoginAbnormalReporter.reportAbnormal("", scene, null)
        }
        return userEnv
    }

    companion object {
        /**
         * The SYNCHRONIZED lazy makes the first getInstance call, from any thread, create the
         * instance that every later getInstance returns.
         */
        @JvmField
        val lock = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoginRepository() }

        /** Set once the account-time setup has run. */
        @JvmField
        var initialized = false

        @JvmStatic
        fun getInstance(): LoginRepository = lock.value

        // 记录重发
        private val resendTimeMap = LinkedHashMap<Int, Long>()

        /**
         * Slot 0 is used by the SMS sends and slot 1 by the email codes. Any key, including 2, can
         * be used through the method argument of sendChangeBindSms, and keys with no entry read as
         * 0. Since elapsedRealtime counts from boot, a start time of 0 reads as expired once the
         * device has been up for 60 seconds.
         */
        init {
            resendTimeMap[0] = 0L
            resendTimeMap[1] = 0L
            resendTimeMap[2] = 0L
        }

        fun rollbackResendTime(
            captchaStatus: Int,
            method: Int,
            previousTime: Long,
            isRequestSuccess: Boolean
        ) {
            // Restores previousTime when the request failed, or when it succeeded with
            // captchaStatus 2 or 3. Any other status on success keeps the new timestamp and its
            // 60-second wait. Failure paths pass 0 as captchaStatus, and the first condition
            // already covers them.
            if (!isRequestSuccess || (captchaStatus == 2 || captchaStatus == 3)) {
                LogUtil.debug(tag = "VgoLogin", msg = "checkNeedRollbackTime rollback lastGetSmsTime to pre time")
                resendTimeMap[method] = previousTime
            }
        }

        @JvmStatic
        fun getResendRemainingMillis(method: Int): Long {
            val previousTime = resendTimeMap[method] ?: 0L
            val remainingTime =
                SystemClock.elapsedRealtime() - previousTime
            return if (remainingTime >= 60000L) {
                0L
            } else {
                60000L - remainingTime
            }
        }
    }
}

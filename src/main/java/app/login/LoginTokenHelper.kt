package app.login

import app.log.LogUtil
import app.util2.AppUtils
import com.google.gson.Gson
import com.telvilia.appbase.repository.login.data.LoginToken
import com.telvilia.net.LoginTokenProvider
import java.io.File
import java.security.MessageDigest

/**
 * The signed-in account's token and secret: kept in memory for the network layer and saved, with
 * the user id and sign-in method, in a private file so the sign-in survives a restart. Requests
 * are signed with a SHA-1 fingerprint over token, secret, timestamp and user id.
 */
class LoginTokenHelper : LoginTokenProvider {

    /** What the login file holds. */
    data class LoginUserInfo(
        val secret: String?,
        val token: String?,
        val uid: Long?,
        val authType: Int?,
    )

    private var fileName: String? = null

    private var token: LoginToken? = null

    private var authType: Int? = null

    /** SHA-1, created when the login state is restored. */
    var digest: MessageDigest? = null

    /** The last fingerprint source and its fingerprint. */
    var cachedKey: String? = null
    var cachedValue: String? = null

    private var signTimestamp = 0L

    /** The timestamp of the fingerprint last made on the calling thread. */
    private val threadSignTimestamp = ThreadLocal<Long>()

    override val loginToken: LoginToken?
        get() = token

    fun updateFileName(fileName: String) {
        this.fileName = fileName
    }

    fun updateLoginToken(loginToken: LoginToken?) {
        token = loginToken
    }

    fun setAuthType(authType: Int?) {
        this.authType = authType
    }

    /** How the current user signed in (the login request's authType), or null before a sign-in. */
    fun currentAuthType(): Int? = authType

    /** Takes the token of a new sign-in and saves it with [uid] and [authType]. */
    fun updateAndPersist(loginToken: LoginToken, uid: Long, authType: Int) {
        updateLoginToken(loginToken)
        setAuthType(authType)
        val file = loginFile() ?: return
        try {
            file.writeText(Gson().toJson(LoginUserInfo(loginToken.secret, loginToken.token, uid, authType)))
        } catch (e: Exception) {
            LogUtil.logErrorWithTrace("VgoLogin", "save login user info failed", e)
        }
    }

    /** The saved sign-in, or null when there is none or it cannot be read. */
    fun readUserInfoFromLocalFile(): LoginUserInfo? {
        val file = loginFile() ?: return null
        if (!file.exists()) return null
        return try {
            Gson().fromJson(file.readText(), LoginUserInfo::class.java)
        } catch (e: Exception) {
            LogUtil.logErrorWithTrace("VgoLogin", "read login user info failed", e)
            null
        }
    }

    /** Deletes the saved sign-in; true when no file is left. */
    fun deleteLoginUserInfoFile(): Boolean {
        val file = loginFile() ?: return true
        return !file.exists() || file.delete()
    }

    override fun getSignFingerPrint(): String? {
        val loginToken = token ?: return null
        val uid = LocalUserRepository.getCurrentUid() ?: return null
        val md = digest ?: return null
        val timestamp = System.currentTimeMillis()
        val key = "${loginToken.token}${loginToken.secret}$timestamp$uid"
        synchronized(this) {
            if (key != cachedKey) {
                cachedValue = md.digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
                cachedKey = key
            }
            signTimestamp = timestamp
            threadSignTimestamp.set(timestamp)
            return cachedValue
        }
    }

    override fun currentTimestamp(): Long = threadSignTimestamp.get() ?: signTimestamp

    private fun loginFile(): File? {
        val name = fileName ?: return null
        return File(AppUtils.appContext.filesDir, name)
    }
}

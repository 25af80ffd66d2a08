package app.lock

import android.os.SystemClock
import com.telvilia.vgo.thirdparty.YMouse
import com.netease.htprotect.HTProtect
import app.crypto.CipherHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.log.LogUtil

public object YiDunTokenManager {
    private const val TAG = "YiDun"

    private var token: String = ""
    /**
     * Starting the clock at creation means the six-hour expiry is counted from startup, even
     * before any token is set.
     */
    private var lastTokenTime: Long = SystemClock.elapsedRealtime()

    private val mutex = Mutex()
    var lastCode: Int = 0
    private var tokenRequested: Boolean = false
    @JvmField
    var fallbackCode: Int = 0

    @JvmStatic
    fun getToken(): String = token

    @JvmStatic
    fun setToken(v: String) {
        token = v
        lastTokenTime = SystemClock.elapsedRealtime()
        LogUtil.debug(TAG, "set token (length ${token.length}), time $lastTokenTime")
        LogUtil.debug(TAG, "check token length: ${token.length}")
        // Tokens longer than 50 characters are logged and trigger one asynchronous refresh with a
        // 10000 timeout. The tokenRequested flag keeps this to a single refresh for the object's
        // lifetime.
        if (token.length > 50) {
            LogUtil.warn(TAG, "check token length ${token.length}")
            if (!tokenRequested) {
                tokenRequested = true
                HTProtect.getTokenAsync(10000, "YIDUN_BUSINESS_ID") { }
            }
        }
    }

    suspend fun fetchToken(): String {
        // A token older than 6 h, or 21,600,000 ms on the elapsed clock, is always refreshed by
        // force.
        val tokenVal = if (SystemClock.elapsedRealtime() - lastTokenTime > 6 * 3600 * 1000L) {
            requestToken(true)
        } else {
            if (token.isEmpty()) requestToken(false) else token
        }

        // A code of 200 is replaced by the fallback code, and by 0 if that is 200 as well
        var code = lastCode
        if (code == 200) {
            code = fallbackCode
            if (code == 200) {
                code = 0
            }
        }

        val mouse = YMouse(tokenVal, errorCode = code)
        // If encryption returns null, the caller gets an empty string instead of a token.
        return CipherHelper.encryptObject(mouse) ?: ""
    }

    /**
     * The mutex ensures that concurrent callers never run overlapping requests. Without force, a
     * cached token is returned without switching to IO.
     */
    suspend fun requestToken(force: Boolean): String = mutex.withLock {
        if (!force && token.isNotEmpty()) {
            token
        } else withContext(Dispatchers.IO) {
            requestTokenFromHtProtect()
        }
    }

    // Asks the protection SDK for a token with a 3000 ms timeout; only a 200 code stores it.
    private fun requestTokenFromHtProtect(): String {
        val result = HTProtect.getToken(3000, "")
        LogUtil.debug(TAG, "get token code ${result.code}")
        fallbackCode = result.code
        if (result.code == 200) {
            setToken(result.token)
        }
        return token
    }
}

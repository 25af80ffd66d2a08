/*
 * Builds the signature parameters for an API request from the logged-in user, their login token
 * and the request entity. The entity is serialized with Gson, flattened, and hashed with SHA-1
 * together with the token, secret, timestamp and user id. Any missing piece or failure yields null
 * instead of a partial map.
 */
package app.sign

import app.log.LogUtil
import app.net.NetProviders
import app.util2.AppUtils
import com.google.gson.Gson
import com.telvilia.net.request.entity.INetEntity
import com.telvilia.net.LoginTokenProvider
import com.telvilia.net.LoginUserProvider
import org.json.JSONException

/**
 * VGO API 请求签名参数；未登录或无法签名时返回 null。
 */
object RequestSigner {
    /**
     * Each access reads NetProviders again, and the providers must be set before the first call.
     */
    val loginTokenProvider: LoginTokenProvider get() = NetProviders.tokenProvider!!
    val loginUserProvider: LoginUserProvider get() = NetProviders.loginProvider!!

    fun buildSignedParams(entity: INetEntity): LinkedHashMap<String, String>? {
        val userId = loginUserProvider.getCurrentUid() ?: return null
        val timestamp = System.currentTimeMillis()
        val user = userId.toString()
        var sign: String? = null
        val token = loginTokenProvider.loginToken
        // Without both token and secret, no signature is computed and the method returns null.
        if (token?.secret != null && token.token != null) {
            LogUtil.debug("VgoLogin", "makeRequestParamsSafeSign")
            val strToken = token.token
            val strSecret = token.secret
            val json = Gson().toJson(entity)
            try {
                val stringBuilder1 = AppUtils.flattenJson(json!!)
                // The string is token, then secret, timestamp, user id and flattened body. The
                // timestamp and user id put in the map are the same values hashed here.
                val signSource = String.format("%s%s%s%s%s", strToken, strSecret, timestamp, user, stringBuilder1.toString())
                sign = AppUtils.sha1Hex(signSource)
            } catch (e: JSONException) {
                LogUtil.logError("Utils", e.message ?: "")
            }

        }
        if (sign == null) return null
        // LinkedHashMap keeps insertion order: sign, then timestamp, then user id.
        val map = LinkedHashMap<String, String>()
        map["vgo-sign"] = sign
        map["vgo-timestamp"] = timestamp.toString()
        map["vgo-user-id"] = user
        return map
    }
}

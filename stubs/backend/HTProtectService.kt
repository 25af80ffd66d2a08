// Stand-in for NetEase Yidun's HTProtect service (the anti-cheat server that the HTProtect SDK gets its
// tokens from and that the app's backend asks about them), in this process beside the backend stand-in
// (Backend.kt), outside the app's sandbox, so that the SDK stand-in (stubs/com/netease/htprotect) and the
// backend reach the same one. A token is good for six hours (the app refreshes it after six). The
// backend's sign-in checks the token the app sends in its user env (userEnv.mouse, sealed with the key
// the app's CipherHelper shares with the server) and refuses one the service did not issue.
package backend

import com.google.gson.JsonParser
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object HTProtectService {
    const val TOKEN_LIFETIME_MS = 6 * 3600 * 1000L

    /** The tokens issued, with the product they were issued for and when they expire. */
    private class Issued(val productId: String, val expires: Long)
    private val tokens = ConcurrentHashMap<String, Issued>()

    /** A new token for the SDK of [productId]. */
    @JvmStatic
    fun issue(productId: String): String {
        val token = Backend.randomDigits(32, hex = true)
        tokens[token] = Issued(productId, System.currentTimeMillis() + TOKEN_LIFETIME_MS)
        return token
    }

    /** Whether [token] was issued here and has not expired. */
    fun valid(token: String?): Boolean =
        token != null && (tokens[token]?.expires ?: 0L) > System.currentTimeMillis()

    /** Refuses [call] unless its user env carries a token this service issued (userEnv.mouse). */
    fun check(call: Call) {
        val sealed = call.userEnv?.get("mouse")?.takeIf { !it.isJsonNull }?.asString
        val token = sealed?.takeIf { it.isNotBlank() }?.let {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(Base64.getDecoder().decode(Backend.catalog.get("clientCipherKey").asString), "AES"),
                IvParameterSpec(Base64.getDecoder().decode(Backend.catalog.get("clientCipherIv").asString)),
            )
            val opened = try {
                String(cipher.doFinal(Base64.getMimeDecoder().decode(it)))
            } catch (e: Exception) {
                throw ApiError(Backend.BAD_REQUEST, "the anti-cheat token does not open with the client key")
            }
            JsonParser.parseString(opened).asJsonObject.get("token")?.takeIf { t -> !t.isJsonNull }?.asString
        }
        if (!valid(token)) throw ApiError(Backend.BAD_REQUEST, "risk check failed: no valid anti-cheat token")
    }
}

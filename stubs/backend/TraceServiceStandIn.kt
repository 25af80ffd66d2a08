// Stand-in for the backend's TraceService (com.telvilia.appbase.repository.trace.TraceService), part of
// the backend stand-in (Backend.kt): the user-behaviour traces the app uploads. The trace's AES key
// comes RSA-encrypted with the server's public key (setting_server_public_key); the stand-in opens it
// with the private key of its data file and keeps it with the trace's packages.
package backend

import com.google.gson.JsonParser
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher

object TraceServiceStandIn : StandIn {
    /** The AES key (Base64) of each trace, by its uuid, and the behaviour packages received. */
    val traceKeys = ConcurrentHashMap<String, String>()
    val packages: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    override val routes = mapOf<String, (Call) -> Any?>(
        "user/common/ping" to ::traceBehavior,
    )

    private fun traceBehavior(call: Call): Any {
        call.request.get("secretKeyPackage")?.takeIf { !it.isJsonNull }?.let { sealed ->
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            val key = Base64.getDecoder().decode(Backend.catalog.get("serverPrivateKey").asString)
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(key)))
            val opened = try {
                JsonParser.parseString(String(cipher.doFinal(Base64.getDecoder().decode(sealed.asString)))).asJsonObject
            } catch (e: Exception) {
                throw ApiError(Backend.BAD_REQUEST, "the trace key does not open with the server's key")
            }
            traceKeys[opened.get("uuid").asString] = opened.get("aesKey").asString
        }
        call.userEnv?.get("behaviorPackage")?.takeIf { !it.isJsonNull }?.let { packages += it.asString }
        return mapOf("success" to true)
    }
}

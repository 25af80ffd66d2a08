// Stand-in for the backend's SecurityService (com.telvilia.appbase.repository.security.SecurityService),
// part of the backend stand-in (Backend.kt): the signed-in account's password, as the app hashes it,
// and the token its web pages sign in with.
package backend

import java.util.concurrent.ConcurrentHashMap

object SecurityServiceStandIn : StandIn {
    /** Each account's password, as the app sent it (hashed). */
    val passwords = ConcurrentHashMap<Long, String>()

    override val routes = mapOf<String, (Call) -> Any?>(
        "auth/security/updatePassword" to ::updatePassword,
        "auth/security/getWebToken" to ::getWebToken,
    )

    /** The token the app's web pages sign in with, one per signed-in user. */
    val webTokens = ConcurrentHashMap<Long, String>()

    private fun getWebToken(call: Call): Any =
        mapOf("webToken" to webTokens.getOrPut(call.user.get("id").asLong) { Backend.randomDigits(32, hex = true) })

    /** Sets the password; an account that has one must give it (originPassword) to change it. */
    private fun updatePassword(call: Call): Any {
        val uid = call.user.get("id").asLong
        val current = passwords[uid]
        if (current != null && current != call.request.get("originPassword")?.takeIf { !it.isJsonNull }?.asString) {
            throw ApiError(Backend.BAD_REQUEST, "wrong password")
        }
        passwords[uid] = call.text("password")
        return mapOf("success" to true)
    }
}

// Stand-in for the backend's SecurityService (com.telvilia.appbase.repository.security.SecurityService),
// part of the backend stand-in (Backend.kt): the signed-in account's password, as the app hashes it,
// and the token its web pages sign in with; how the account signs in, its bound phone and e-mail and
// their changes (with the codes LoginServiceStandIn sent), and the account's deletion.
package backend

import java.util.concurrent.ConcurrentHashMap

object SecurityServiceStandIn : StandIn {
    /** Each account's password, as the app sent it (hashed). */
    val passwords = ConcurrentHashMap<Long, String>()

    override val routes = mapOf<String, (Call) -> Any?>(
        "auth/security/updatePassword" to ::updatePassword,
        "auth/security/getWebToken" to ::getWebToken,
        "auth/security/getAuthTypes" to ::getAuthTypes,
        "auth/security/getAccountBindInfo" to ::getAccountBindInfo,
        "auth/security/checkChangBindSmsForOldMobile" to ::checkOldMobile,
        "auth/security/changeBindMobile" to ::changeBindMobile,
        "auth/security/bindMobileAuth" to ::bindMobileAuth,
        "auth/security/bindEmail" to ::bindEmail,
        "auth/security/unBindEmail" to ::unBindEmail,
        "auth/security/getRevokeAccountDelayDay" to ::getRevokeAccountDelayDay,
        "auth/security/revokeAccount" to ::revokeAccount,
        "auth/security/updatePasswordByForgetByUser" to ::updatePasswordByForgetByUser,
        "auth/security/getSplitPhoneNumber" to ::getSplitPhoneNumber,
    )

    /** Users who proved their bound number with a code, and may now move the binding. */
    private val verifiedOldMobile: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    private fun mobileOf(user: com.google.gson.JsonObject) = user.get("mobile")?.takeIf { !it.isJsonNull }?.asString

    /** Takes the code texted to [mobile] (LoginServiceStandIn), or refuses a wrong one. */
    private fun useSmsCode(mobile: String, code: String) {
        if (LoginServiceStandIn.smsCodes[mobile] != code) throw ApiError(Backend.BAD_REQUEST, "wrong verification code")
        LoginServiceStandIn.smsCodes.remove(mobile)
    }

    /** Takes the code mailed to [email], or refuses a wrong one. */
    private fun useEmailCode(email: String, code: String) {
        if (LoginServiceStandIn.emailCodes[email] != code) throw ApiError(Backend.BAD_REQUEST, "wrong verification code")
        LoginServiceStandIn.emailCodes.remove(email)
    }

    /** Checks the code texted to the bound number (given whole or without its area code). */
    private fun checkOldMobile(call: Call): Any {
        val user = call.user
        val bound = mobileOf(user) ?: throw ApiError(Backend.BAD_REQUEST, "no number is bound")
        if (!bound.endsWith(call.text("mobile").removePrefix("+"))) throw ApiError(Backend.BAD_REQUEST, "not the account's number")
        useSmsCode(bound, call.text("smsCode"))
        verifiedOldMobile += user.get("id").asLong
        return mapOf("success" to true)
    }

    /** Moves the binding to the new number, once the old one was proved and the new one's code is right. */
    private fun changeBindMobile(call: Call): Any {
        val user = call.user
        val uid = user.get("id").asLong
        if (!verifiedOldMobile.remove(uid)) throw ApiError(Backend.BAD_REQUEST, "prove the bound number first")
        val newMobile = call.text("newMobile")
        useSmsCode(newMobile, call.text("validateCode"))
        mobileOf(user)?.let { Backend.mobiles.remove(it) }
        Backend.mobiles[newMobile] = uid
        user.addProperty("mobile", newMobile)
        return mapOf("success" to true)
    }

    /** Binds a number (its sign-in code) and a first password to an account that has no number. */
    private fun bindMobileAuth(call: Call): Any {
        val user = call.user
        val mobile = call.text("mobile")
        if (mobileOf(user) != null) throw ApiError(Backend.BAD_REQUEST, "a number is bound already")
        if (Backend.mobiles.containsKey(mobile)) throw ApiError(Backend.BAD_REQUEST, "$mobile belongs to an account")
        useSmsCode(mobile, call.text("smsCode"))
        val uid = user.get("id").asLong
        Backend.mobiles[mobile] = uid
        user.addProperty("mobile", mobile)
        passwords[uid] = call.text("password")
        return mapOf("success" to true)
    }

    private fun bindEmail(call: Call): Any {
        val user = call.user
        val email = call.text("email").trim()
        useEmailCode(email, call.text("validateCode"))
        user.addProperty("email", email)
        return mapOf("success" to true)
    }

    private fun unBindEmail(call: Call): Any {
        val user = call.user
        val email = call.text("email").trim()
        if (user.get("email")?.takeIf { !it.isJsonNull }?.asString != email) throw ApiError(Backend.BAD_REQUEST, "not the account's e-mail")
        useEmailCode(email, call.text("validateCode"))
        user.remove("email")
        return mapOf("success" to true)
    }

    /** The days a deleted account is kept before it is removed (catalog.json). */
    private fun getRevokeAccountDelayDay(call: Call): Any {
        call.user
        return mapOf("delayDay" to Backend.catalog.get("revokeAccountDelayDay").asInt)
    }

    /**
     * Deletes the account: one with a password must give it (20039 asks for it, 20007 refuses a
     * wrong one). Its sessions end, and its number and sign-ins no longer reach it.
     */
    private fun revokeAccount(call: Call): Any {
        val user = call.user
        val uid = user.get("id").asLong
        val given = call.request.get("password")?.takeIf { !it.isJsonNull }?.asString
        passwords[uid]?.let { if (given == null) throw ApiError(20039, "the password is needed") else if (given != it) throw ApiError(20007, "wrong password") }
        mobileOf(user)?.let { Backend.mobiles.remove(it) }
        LoginServiceStandIn.thirdParty.values.removeIf { it == uid }
        user.addProperty("revokeDate", System.currentTimeMillis())
        Backend.sessions.remove(uid)
        Backend.log("user $uid deleted their account")
        return mapOf("success" to true)
    }

    /** A new password for the signed-in account, with the code texted to its number. */
    private fun updatePasswordByForgetByUser(call: Call): Any {
        val user = call.user
        useSmsCode(mobileOf(user) ?: throw ApiError(Backend.BAD_REQUEST, "no number is bound"), call.text("validateCode"))
        passwords[user.get("id").asLong] = call.text("password")
        return mapOf("success" to true)
    }

    /** How the account can sign in: 1 by its phone, 3 by Facebook, 5 by Google. */
    private fun getAuthTypes(call: Call): Any {
        val user = call.user
        val uid = user.get("id").asLong
        val types = LoginServiceStandIn.thirdParty.filterValues { it == uid }.keys
            .map { if (it.startsWith("facebook:")) 3 else 5 }
        return mapOf("authTypeList" to (listOfNotNull(1.takeIf { user.has("mobile") && !user.get("mobile").isJsonNull }) + types).sorted())
    }

    /** The area code (of catalog.json's countries) a full number starts with. */
    private fun areaCode(mobile: String) = Backend.catalog.getAsJsonArray("countries")
        .map { it.asJsonObject.get("itCode").asString }.filter { mobile.startsWith("+$it") }.maxByOrNull { it.length }

    /** The bound number split into its area code and national number. */
    private fun getSplitPhoneNumber(call: Call): Any {
        val mobile = mobileOf(call.user) ?: throw ApiError(Backend.BAD_REQUEST, "no number is bound")
        val code = areaCode(mobile) ?: throw ApiError(Backend.BAD_REQUEST, "$mobile has no known area code")
        return mapOf("phoneNumberParts" to mapOf("itCode" to "+$code", "nationalNumber" to mobile.removePrefix("+$code")))
    }

    /** The e-mail and the phone bound to the account, the phone split into area code and number. */
    private fun getAccountBindInfo(call: Call): Any {
        val user = call.user
        val mobile = user.get("mobile")?.takeIf { !it.isJsonNull }?.asString
        val code = mobile?.let { areaCode(it) }
        return mapOf(
            "email" to user.get("email")?.takeIf { !it.isJsonNull }?.asString,
            "itCode" to code?.let { "+$it" },
            "nationalNumber" to code?.let { mobile.removePrefix("+$it") },
            "changeBindMobilePeriod" to 30,
        )
    }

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

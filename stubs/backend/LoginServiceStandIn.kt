// Stand-in for the backend's LoginService (com.telvilia.appbase.repository.login.LoginService), part
// of the backend stand-in (Backend.kt): the account check, the sign-in SMS, whose code it prints on its
// console instead of texting it, and the sign-in by phone with that code (signing up a new number).
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object LoginServiceStandIn : StandIn {
    /** The sign-in codes sent and not used yet, by phone number ("+", area code, number). */
    private val smsCodes = ConcurrentHashMap<String, String>()

    override val routes = mapOf<String, (Call) -> Any?>(
        "auth/account/checkAccount" to ::checkAccount,
        "auth/account/getAuthSms" to ::getAuthSms,
        "auth/account/login" to ::login,
    )

    /** 1 when the number has an account, 0 when it has none yet, 2 when it is no phone number. */
    private fun checkAccount(call: Call): Any {
        val account = call.text("account")
        val available = when {
            !account.matches(Regex("\\+\\d{5,20}")) -> 2
            Backend.mobiles.containsKey(account) -> 1
            else -> 0
        }
        return mapOf("available" to available)
    }

    /**
     * Sends a sign-in code once the captcha ticket (userEnv.cola) is one the captcha page handed out;
     * without one it answers captchaStatus 2, the captcha still to be passed.
     */
    private fun getAuthSms(call: Call): Any {
        val ticket = call.userEnv?.get("cola")?.takeIf { !it.isJsonNull }?.asString
        if (ticket == null || !Backend.captchaTickets.remove(ticket)) return mapOf("captchaStatus" to 2)
        val mobile = "+" + call.text("mobileAreaCode") + call.text("phone")
        val code = Backend.randomDigits(6)
        smsCodes[mobile] = code
        Backend.log("SMS to $mobile: your sign-in code is $code")
        return mapOf("captchaStatus" to 0)
    }

    /** Signs in with a phone number and its SMS code (authType 2); a new number signs up. */
    private fun login(call: Call): Any {
        val mobile = call.text("mobile")
        val uid = when (call.request.get("authType")?.asInt) {
            2 -> {
                if (smsCodes[mobile] != call.text("smsCode")) throw ApiError(Backend.BAD_REQUEST, "wrong sign-in code")
                smsCodes.remove(mobile)
                Backend.mobiles[mobile] ?: signUp(mobile, call)
            }
            else -> throw ApiError(Backend.BAD_REQUEST, "the stand-in signs in by phone and SMS code only")
        }
        val token = Backend.randomDigits(32, hex = true)
        Backend.sessions[uid] = token
        return mapOf(
            "loginToken" to mapOf("token" to token, "secret" to Backend.randomDigits(32, hex = true)),
            "userDto" to Backend.users.getValue(uid),
            "forcePermission" to false,
        )
    }

    /** A new account for [mobile], its profile still to be completed (status 1). */
    private fun signUp(mobile: String, call: Call): Long {
        val uid = Backend.nextUserId.getAndIncrement()
        Backend.users[uid] = JsonObject().apply {
            addProperty("id", uid)
            addProperty("shortId", uid.toString())
            addProperty("mobile", mobile)
            addProperty("status", 1)
            addProperty("countryCode", call.userEnv?.get("country")?.asString)
            addProperty("createDate", System.currentTimeMillis())
            add("activeMedals", com.google.gson.JsonArray())
        }
        Backend.mobiles[mobile] = uid
        Backend.log("signed up user $uid for $mobile")
        return uid
    }
}

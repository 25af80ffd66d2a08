// Stand-in for the backend's LoginService (com.telvilia.appbase.repository.login.LoginService), part
// of the backend stand-in (Backend.kt): the account check, the sign-in SMS, whose code it prints on its
// console instead of texting it, and the sign-in by phone with that code (signing up a new number), once
// the anti-cheat token the app sends checks out (HTProtectService); the sign-in by password, and by the
// account a Facebook or Google SDK hands the app (which the stand-in takes as given); the codes texted or
// mailed, again on its console, to move a phone binding or to bind an e-mail.
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object LoginServiceStandIn : StandIn {
    /** The sign-in codes sent and not used yet, by phone number ("+", area code, number). */
    val smsCodes = ConcurrentHashMap<String, String>()

    /** The codes mailed and not used yet, by e-mail address. */
    val emailCodes = ConcurrentHashMap<String, String>()

    override val routes = mapOf<String, (Call) -> Any?>(
        "auth/account/checkAccount" to ::checkAccount,
        "auth/account/getAuthSms" to ::getAuthSms,
        "auth/account/login" to ::login,
        "auth/security/changeBindMobileSendSms" to ::changeBindMobileSendSms,
        "auth/account/sendForgetPasswordSms" to ::sendForgetPasswordSms,
        "auth/account/updatePasswordByForget" to ::updatePasswordByForget,
        "auth/security/sendEmailValidateCode" to ::sendEmailValidateCode,
    )

    /**
     * Texts a code to the signed-in user's bound number (to prove it is theirs) or to a number no
     * account holds yet (to move the binding there).
     */
    private fun changeBindMobileSendSms(call: Call): Any {
        val user = call.user
        val mobile = call.text("mobile")
        if (user.get("mobile")?.takeIf { !it.isJsonNull }?.asString != mobile && Backend.mobiles.containsKey(mobile)) {
            throw ApiError(Backend.BAD_REQUEST, "$mobile belongs to another account")
        }
        val code = Backend.randomDigits(6)
        smsCodes[mobile] = code
        Backend.log("SMS to $mobile: your verification code is $code")
        return mapOf("captchaStatus" to 0, "smsCode" to "", "success" to true)
    }

    /**
     * Texts a code to reset the password of the account of the number, once the captcha ticket is
     * one the captcha page handed out; without one it answers captchaStatus 2.
     */
    private fun sendForgetPasswordSms(call: Call): Any {
        val mobile = call.text("mobile")
        if (!Backend.captchaTickets.remove(call.request.get("captchaTicket")?.asString.orEmpty())) {
            return mapOf("success" to false, "captchaStatus" to 2)
        }
        if (!Backend.mobiles.containsKey(mobile)) throw ApiError(Backend.BAD_REQUEST, "no account has $mobile")
        val code = Backend.randomDigits(6)
        smsCodes[mobile] = code
        Backend.log("SMS to $mobile: your verification code is $code")
        return mapOf("success" to true, "captchaStatus" to 0)
    }

    /** A new password (hashed) for the account of the number, with the code texted to it. */
    private fun updatePasswordByForget(call: Call): Any {
        val mobile = call.text("mobile")
        val uid = Backend.mobiles[mobile] ?: throw ApiError(Backend.BAD_REQUEST, "no account has $mobile")
        if (smsCodes[mobile] != call.text("validateCode")) throw ApiError(Backend.BAD_REQUEST, "wrong verification code")
        smsCodes.remove(mobile)
        SecurityServiceStandIn.passwords[uid] = call.text("password")
        return mapOf("success" to true)
    }

    /** Mails a code to the e-mail address: to bind it (type 0) or to unbind it (1, the bound one only). */
    private fun sendEmailValidateCode(call: Call): Any {
        val email = call.text("email").trim()
        if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) throw ApiError(Backend.BAD_REQUEST, "$email is no e-mail address")
        if (call.request.get("type")?.asInt == 1 && call.user.get("email")?.takeIf { !it.isJsonNull }?.asString != email) {
            throw ApiError(Backend.BAD_REQUEST, "$email is not the account's e-mail")
        }
        val code = Backend.randomDigits(6)
        emailCodes[email] = code
        Backend.log("e-mail to $email: your verification code is $code")
        return mapOf("success" to true)
    }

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

    /**
     * The devices (userEnv.equality) each user signed in on, and whether the device of the user's
     * session is a common one: one the user signed in on before, or on which the account is new.
     */
    private val devices = ConcurrentHashMap<Long, MutableSet<String>>()
    val commonDevice = ConcurrentHashMap<Long, Boolean>()

    /** Accounts made by a Facebook (authType 3) or Google (5) sign-in, by "facebook:" / "google:" and that user's id. */
    val thirdParty = ConcurrentHashMap<String, Long>()

    /**
     * Signs in with a phone number and its SMS code (authType 2), or its password (1, hashed as set);
     * a new number signs up. A Facebook sign-in (3) names its user (openId) beside the SDK's token, a
     * Google one (5) hands the SDK's ID token, whose subject names the user; a new user signs up.
     */
    private fun login(call: Call): Any {
        HTProtectService.check(call)
        val mobile by lazy { call.text("mobile") }
        val uid = when (call.request.get("authType")?.asInt) {
            2 -> {
                if (smsCodes[mobile] != call.text("smsCode")) throw ApiError(Backend.BAD_REQUEST, "wrong sign-in code")
                smsCodes.remove(mobile)
                Backend.mobiles[mobile] ?: signUp(mobile, call)
            }
            1 -> Backend.mobiles[mobile]?.takeIf { SecurityServiceStandIn.passwords[it] == call.text("password") }
                ?: throw ApiError(Backend.BAD_REQUEST, "wrong phone number or password")
            3, 5 -> {
                val token = call.text("accessToken")
                val id = if (call.request.get("authType").asInt == 3) "facebook:" + call.text("openId") else "google:" +
                    com.google.gson.JsonParser.parseString(String(java.util.Base64.getUrlDecoder().decode(token.split('.')[1])))
                        .asJsonObject.get("sub").asString
                thirdParty[id] ?: signUp(null, call).also { thirdParty[id] = it }
            }
            else -> throw ApiError(Backend.BAD_REQUEST, "no such sign-in type")
        }
        val device = call.userEnv?.get("equality")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val seen = devices.getOrPut(uid) { ConcurrentHashMap.newKeySet() }
        commonDevice[uid] = device in seen || Backend.users.getValue(uid).get("status").asInt == 1
        seen += device
        val token = Backend.randomDigits(32, hex = true)
        Backend.sessions[uid] = token
        return mapOf(
            "loginToken" to mapOf("token" to token, "secret" to Backend.randomDigits(32, hex = true)),
            "userDto" to Backend.users.getValue(uid),
            "forcePermission" to false,
        )
    }

    /** A new account for [mobile] (none for a Facebook or Google one), its profile still to be completed (status 1). */
    private fun signUp(mobile: String?, call: Call): Long {
        val uid = Backend.nextUserId.getAndIncrement()
        Backend.users[uid] = JsonObject().apply {
            addProperty("id", uid)
            addProperty("shortId", uid.toString())
            addProperty("mobile", mobile)
            addProperty("status", 1)
            addProperty("countryCode", call.userEnv?.get("country")?.asString)
            addProperty("countryRegionCode", call.userEnv?.get("country")?.asString)
            addProperty("createDate", System.currentTimeMillis())
            // The server's excellent anchors (the data file's excellentAnchors, by phone): anchor and excellent anchor (UserTier bits 6, 8).
            if (Backend.catalog.getAsJsonArray("excellentAnchors")?.any { it.asString == mobile } == true) addProperty("mark", (1L shl 6) or (1L shl 8))
            add("activeMedals", com.google.gson.JsonArray())
        }
        if (mobile != null) Backend.mobiles[mobile] = uid
        Backend.log("signed up user $uid for ${mobile ?: "a ${call.request.get("authType")} sign-in"}")
        return uid
    }
}

package app.room.seat2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.CodeChallengeMethod
import com.facebook.login.LoginClient
import com.facebook.FacebookException
import com.facebook.login.LoginConfiguration
import org.json.JSONException
import org.json.JSONObject
import android.util.Base64
import java.security.MessageDigest
import com.facebook.login.LoginManager
import com.facebook.login.LoginTargetApp

/*
 * Bridges for ViewActionHandler's Facebook login kind (6), which runs LoginManager's read-permission
 * login step by step: these stand for the members of facebook-login 16.3.0 (LoginManager, LoginLogger,
 * LoginClient.Request) that are not public, built on the library's public API.
 */

/** LoginManager's permission check and its login logger (both private in the library). */
object LoginManagerHelper {

    fun isPublishPermission(permission: String?): Boolean = LoginManager.isPublishPermission(permission)

    val loggerHolder = LoginLoggerHolder

    /** The parameters every login event carries: the auth logger id, a timestamp and empty result fields. */
    fun newAuthorizationLoggingBundle(authId: String?): Bundle {
        val bundle = Bundle()
        bundle.putLong("1_timestamp_ms", System.currentTimeMillis())
        bundle.putString("0_auth_logger_id", authId)
        bundle.putString("3_method", "")
        bundle.putString("2_result", "")
        bundle.putString("5_error_message", "")
        bundle.putString("4_error_code", "")
        bundle.putString("6_extras", "")
        return bundle
    }
}

/** One login logger for the app, created on first use for the Facebook application id. */
object LoginLoggerHolder {
    private var logger: FacebookLoginLogger? = null

    @Synchronized
    fun getLogger(context: Context?): FacebookLoginLogger? {
        val ctx = context ?: FacebookSdk.getApplicationContext()
        if (logger == null) {
            logger = FacebookLoginLogger(ctx, FacebookSdk.getApplicationId())
        }
        return logger
    }
}

/**
 * The login events logger (the library's LoginLogger is internal): writes the login events with
 * the installed Facebook app's version through the app events logger.
 */
class FacebookLoginLogger(context: Context, applicationId: String) {
    val eventsLogger = InternalAppEventsLogger(context, applicationId)

    /** Version name of the installed Facebook app, null when it is not installed. */
    val facebookVersion: String? = try {
        context.packageManager.getPackageInfo("com.facebook.katana", 0)?.versionName
    } catch (e: Exception) {
        null
    }

    fun logUnexpectedError(eventName: String, errorMessage: String) {
        val bundle = LoginManagerHelper.newAuthorizationLoggingBundle("")
        bundle.putString("2_result", LoginClient.Result.Code.ERROR.loggingValue)
        bundle.putString("5_error_message", errorMessage)
        bundle.putString("3_method", "")
        eventsLogger.logEvent(eventName, bundle)
    }

    fun logCompleteLogin(
        loginRequestId: String?,
        loggingExtras: Map<String, String>,
        result: LoginClient.Result.Code?,
        resultExtras: Map<String, String>?,
        exception: Exception?,
        eventName: String,
    ) {
        val bundle = LoginManagerHelper.newAuthorizationLoggingBundle(loginRequestId)
        if (result != null) {
            bundle.putString("2_result", result.loggingValue)
        }
        if (exception?.message != null) {
            bundle.putString("5_error_message", exception.message)
        }
        val extras = if (loggingExtras.isNotEmpty()) JSONObject(loggingExtras) else null
        if (resultExtras != null) {
            val json = extras ?: JSONObject()
            try {
                for ((key, value) in resultExtras) {
                    json.put(key, value)
                }
            } catch (e: JSONException) {
            }
            bundle.putString("6_extras", json.toString())
        } else if (extras != null) {
            bundle.putString("6_extras", extras.toString())
        }
        eventsLogger.logEvent(eventName, bundle)
    }
}

/** Logs a finished login ("fb_mobile_login_complete") for [request], as LoginManager does. */
fun LoginManager.Companion.logCompleteLogin(
    context: Context?,
    result: LoginClient.Result.Code,
    resultExtras: Map<String, String>?,
    exception: Exception?,
    wasLoginActivityTried: Boolean,
    request: LoginClient.Request?,
) {
    val logger = LoginManagerHelper.loggerHolder.getLogger(context) ?: return
    if (request == null) {
        logger.logUnexpectedError(
            "fb_mobile_login_complete",
            "Unexpected call to logCompleteLogin with null pendingAuthorizationRequest."
        )
        return
    }
    val pendingLoggingExtras = hashMapOf("try_login_activity" to if (wasLoginActivityTried) "1" else "0")
    logger.logCompleteLogin(
        request.authId, pendingLoggingExtras, result, resultExtras, exception,
        if (request.isFamilyLogin) "foa_mobile_login_complete" else "fb_mobile_login_complete"
    )
}

/**
 * A read-permission login request as LoginManager builds it from a login configuration (its
 * constructor is internal): the library's defaults (native with fallback, friends audience,
 * Facebook app), the configuration's nonce and verifier, and the given [authId]. The library
 * derives the code challenge from the verifier the same way as the caller.
 */
@Suppress("UNUSED_PARAMETER")
fun LoginRequest(
    permissions: Set<String>,
    applicationId: String,
    authId: String,
    nonce: String,
    codeVerifier: String,
    codeChallenge: String,
    codeChallengeMethod: CodeChallengeMethod,
): LoginClient.Request {
    val request = LoginRequestFactory().create(LoginConfiguration(permissions, nonce, codeVerifier))
    request.authId = authId
    return request
}

/** Reaches LoginManager's protected request builder. */
private class LoginRequestFactory : LoginManager() {
    fun create(config: LoginConfiguration): LoginClient.Request = createLoginRequestWithConfig(config)
}

/** Whether the request re-asks permissions of a current token (the library's rerequest flag). */
var LoginClient.Request.isReauthorize: Boolean
    get() = isRerequest
    set(value) { isRerequest = value }

var LoginClient.Request.skipAccountDeduplication: Boolean
    get() = shouldSkipAccountDeduplication()
    set(value) = setShouldSkipAccountDeduplication(value)

/** The target app as the login events name it ("facebook" or "instagram"). */
val LoginTargetApp.value: String
    get() = toString()

/** The S256 challenge of a PKCE code verifier (the library's PKCEUtil is internal). */
object PkceUtil {
    fun generateCodeChallenge(codeVerifier: String): String {
        try {
            val digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII))
            return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        } catch (e: Exception) {
            throw FacebookException(e)
        }
    }
}

/** Hands the login activity's result back to [loginManager]. */
class LoginResultCallback(private val loginManager: LoginManager) : CallbackManagerImpl.Callback {
    override fun onActivityResult(resultCode: Int, data: Intent?): Boolean =
        loginManager.onActivityResult(resultCode, data)
}

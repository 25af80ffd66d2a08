package app.room.seat2

import android.content.Context
import android.content.Intent
import app.log.LogUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.dynamite.DynamiteModule

/*
 * Bridges for ViewActionHandler's Google login kind (8), which builds GoogleSignInClient's sign-in
 * intent step by step: these stand for the client's non-public members (play-services-auth 21.1.1),
 * built on its public API.
 */

/**
 * How sign-in can run on this device, as the client decides it: 4 through Google Play services,
 * 2 when Play services can be fixed by the user or no fallback module exists, else 3 (fallback).
 */
fun GoogleSignInClient.implementationMode(): Int {
    val ctx = applicationContext
    val availability = GoogleApiAvailability.getInstance()
    val status = availability.isGooglePlayServicesAvailable(ctx, 12451000)
    return when {
        status == 0 -> 4
        availability.getErrorResolutionIntent(ctx, status, null) != null ||
            DynamiteModule.getLocalVersion(ctx, "com.google.android.gms.auth.api.fallback") == 0 -> 2
        else -> 3
    }
}

/** The sign-in options the client was created with. */
val GoogleSignInClient.options: GoogleSignInOptions?
    get() = apiOptions

/** The application context of the client. */
val GoogleSignInClient.context: Context
    get() = applicationContext

/** Builds the sign-in activity's intent for the given options (through the public client). */
object SignInIntents {
    val logger = SignInLogger("GoogleSignInCommon")

    fun create(context: Context, options: GoogleSignInOptions): Intent =
        GoogleSignIn.getClient(context, options).signInIntent
}

class SignInLogger(private val tag: String) {
    fun debug(message: String) {
        LogUtil.debug(tag, message)
    }
}

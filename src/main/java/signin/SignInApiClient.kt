package signin

import android.app.Activity
import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi

/**
 * The Google sign-in client built for an activity: the sign-in API with the given options and
 * settings. [context] is the activity's context, kept for the caller's form of the constructor.
 */
class SignInApiClient(
    context: Context,
    activity: Activity,
    api: Api<*>,
    options: GoogleSignInOptions,
    settings: GoogleApi.Settings,
) : GoogleApi<GoogleSignInOptions>(activity, @Suppress("UNCHECKED_CAST") (api as Api<GoogleSignInOptions>), options, settings)

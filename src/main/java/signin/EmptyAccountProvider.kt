package signin

import com.google.android.gms.signin.SignInOptions

/**
 * Sign-in settings for a client that asks for no account of its own: the library's default
 * sign-in options.
 */
object EmptyAccountProvider {
    @JvmField
    val DEFAULT: SignInOptions = SignInOptions.zaa
}

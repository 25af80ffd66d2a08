package app.ui.dispatch3

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.Storage
import java.util.concurrent.locks.Lock

/**
 * Google sign-in's saved state (play-services' Storage) as the sign-in kind of AnalyticsEvent reads
 * and clears it. Storage keeps its lock, preferences and raw reads non-public under compiled names
 * (zac, zad, zaa); they are reached by reflection.
 */
class SignInStorage private constructor(private val storage: Storage) {

    /** Storage.zac: the lock guarding the preferences. */
    val lock: Lock
        get() = field("zac") as Lock

    /** Storage.zad: the "com.google.android.gms.signin" preferences. */
    val prefs: SharedPreferences
        get() = field("zad") as SharedPreferences

    fun savedDefaultAccount(): GoogleSignInAccount? = storage.savedDefaultGoogleSignInAccount

    /** Storage.zaa: the stored string under [key], read under the lock. */
    fun getFromStore(key: String): String? {
        val method = Storage::class.java.getDeclaredMethod("zaa", String::class.java)
        method.isAccessible = true
        return method.invoke(storage, key) as String?
    }

    private fun field(name: String): Any? {
        val field = Storage::class.java.getDeclaredField(name)
        field.isAccessible = true
        return field.get(storage)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): SignInStorage = SignInStorage(Storage.getInstance(context))

        /** A per-account key, as Storage builds it: "prefix:suffix". */
        @JvmStatic
        fun prefKey(prefix: String, suffix: String?): String = "$prefix:$suffix"
    }
}

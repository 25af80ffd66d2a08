package android.support.v4.media.session

import android.content.SharedPreferences
import app.elnodex.InviteesOnlineFloatingView
import app.floating.ImageFloatingView
import app.userenv.UserEnvUtils
import com.google.firebase.FirebaseApp

/**
 * The app's small shared helpers kept under this package name (not support-library code).
 */
object a_2 {

    /** The "PictureSpUtils" preferences, opened on first use by whoever needs them. */
    @JvmField
    var b: SharedPreferences? = null

    /** [dir] followed by [name]. */
    @JvmStatic
    fun b(dir: String?, name: String): String = dir + name

    /** The default Firebase app. */
    @JvmStatic
    fun d(): FirebaseApp = FirebaseApp.getInstance()

    /** Checks that a view binding the caller is about to use is there. */
    @JvmStatic
    fun k(binding: Any?) {
        checkNotNull(binding)
    }

    /** Checks that a view the caller is about to use is there. */
    @JvmStatic
    fun l(view: Any?) {
        checkNotNull(view)
    }

    /** The floating entry of the current room shown over the other screens. */
    @JvmStatic
    fun c(): ImageFloatingView = ImageFloatingView.getInstance()

    /** The floating notice "people you invited are online", created on first use. */
    @JvmStatic
    internal fun h(): InviteesOnlineFloatingView {
        if (InviteesOnlineFloatingView.current == null) {
            synchronized(InviteesOnlineFloatingView::class.java) {
                if (InviteesOnlineFloatingView.current == null) {
                    InviteesOnlineFloatingView.current = InviteesOnlineFloatingView()
                }
            }
        }
        return InviteesOnlineFloatingView.current!!
    }

    /** The builder of the request environment (UserEnv) of the app. */
    @JvmStatic
    fun g(): UserEnvUtils = UserEnvUtils

    /** Builds the request environment afresh and keeps it as the current one. */
    @JvmStatic
    fun m(provider: UserEnvUtils) {
        provider.currentUserEnv = provider.buildUserEnv()
    }
}

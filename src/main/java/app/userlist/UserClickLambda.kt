/*
 * Click callback tied to a View whose context starts the next screen. The argument must be a
 * RegionAdminUserInfo for kind 0 and a Boolean for any other kind, or the cast throws.
 */
package app.userlist

import android.view.View
import com.telvilia.appbase.repository.user.proto.RegionAdminUserInfo
import app.callbacks.CallbackHub
import com.telvilia.vgo.module.profiler.UserProfilerActivity

// kind 0 opens the clicked user's profile, any other kind opens the moment editor.
class UserClickLambda(private val view: View, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val user = p0 as RegionAdminUserInfo
                // Only the user's userId is passed to the profile screen.
                UserProfilerActivity.start(view.context, user.userId)
            }
            else -> {
                val isCA = p0 as Boolean
                CallbackHub.startMomentPost(view.context, null, 1, isCA = isCA)
            }
        }
    }
}

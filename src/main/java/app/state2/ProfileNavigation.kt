package app.state2

import android.content.Intent
import app.util2.AppUtils
import com.telvilia.vgo.module.profiler.UserProfilerActivity

/**
 * Opens the profile of the user with this id from the application context, as
 * ChatRoomHub.openUserProfile does (a non-positive id shows a toast and opens nothing);
 * [clearTop] closes the screens above an already open profile.
 */
fun Long.navigateToProfile(clearTop: Boolean = true) {
    if (this <= 0L) {
        AppUtils.postShortToastRes(2131886546)
        return
    }
    val context = AppUtils.appContext
    val intent = Intent(context, UserProfilerActivity::class.java)
    intent.putExtra("profiler_uid", this)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (clearTop) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
    context.startActivity(intent)
}

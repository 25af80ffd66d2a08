package reception.rank

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.rennefen.RoomUserProfileFragment

/**
 * Opens the profile dialog of the user whose id this string holds. Nothing opens for a string that
 * is no id, a context that is no activity, or an activity whose state is already saved.
 */
fun String.showInfoDialog(context: Context) {
    val uid = toLongOrNull() ?: return
    val activity = context as? FragmentActivity ?: return
    val fragmentManager = activity.supportFragmentManager
    if (fragmentManager.isStateSaved) return
    RoomUserProfileFragment().apply {
        arguments = Bundle().apply { putLong("uid", uid) }
    }.show(fragmentManager, "RoomUserProfilerFragment")
}

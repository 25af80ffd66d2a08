package app.userprofile

import analytics.Analytics
import android.view.View
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import com.telvilia.vgo.module.profiler.edit.EditUserProfilerActivity
import com.telvilia.widget.widget.topbar.VgoTopBar

/**
 * Top bar edit action: opens the profile editor through the fragment's result launcher.
 */
class EditProfileTopBarListener(
    val topBar: VgoTopBar,
    val fragment: UserProfilerFragment,
) : VgoTopBar.VgoTopBarListener {

    override fun onClick(view: View) {
        // A top bar with no context starts nothing and logs nothing.
        val context = topBar.context ?: return
        // The editor is started through cropResultLauncher, so its result comes back to this
        // fragment.
        EditUserProfilerActivity.start(context, fragment.cropResultLauncher)
        // Type 1 marks the top bar as the way into the profile editor.
        Analytics.logEvent("prof_entry_from", "type", "1")
    }
}

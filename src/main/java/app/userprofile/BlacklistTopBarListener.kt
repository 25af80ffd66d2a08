/*
 * Handles a top bar click by opening the profile menu action, passing whether the current block
 * relation is proactive and a result callback bound to the fragment.
 */
package app.userprofile

import android.view.View
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import com.telvilia.widget.widget.topbar.VgoTopBar
import app.ui.base.ResultCallback
import app.rennefen.UserProfileMenuAction

class BlacklistTopBarListener(
    val topBar: VgoTopBar,
    val fragment: UserProfilerFragment
) : VgoTopBar.VgoTopBarListener {

    override fun onClick(view: View) {
        // Without a context the click does nothing, and a missing state value passes null.
        topBar.context?.let {
            UserProfileMenuAction(
                it,
                fragment.profileViewModel
                    .blackRelationState.value?.proactive
            ).apply {
                this.payload = ResultCallback(fragment, 7, topBar)
                show(null)
            }
        }
    }
}

/*
 * Function object for the user profile fragment whose behaviour is set by the secondary
 * constructor used to build it. Type 0 handles a tap on the add-moment entry. It reads the moment
 * publish threshold from the profile view model and either toasts the requirements or opens a
 * dialog. Type 1 receives an unread count and shows or hides the red dot on one tab.
 */
package app.userprofile

import android.view.View
import app.util2.AppUtils
import androidx.lifecycle.lifecycleScope
import app.moment6.DialogHelper
import listeners.CallbackDispatcher
import app.binding2.ProfileBindingHost
import com.telvilia.appbase.repository.moment.proto.UserMomentPublishThreshold
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerFragment

internal class ProfilerActionHandler private constructor(private val type: Int, private val fragment: UserProfilerFragment, private val binding: ProfileBindingHost) : (Any?) -> Any? {
    /**
     * Argument order picks the mode: (binding, fragment) gives type 1, the count-driven red dot.
     */
    constructor(binding: ProfileBindingHost, fragment: UserProfilerFragment) : this(1, fragment, binding)
    /**
     * (fragment, binding) gives type 0, the add-moment click.
     */
    constructor(fragment: UserProfilerFragment, binding: ProfileBindingHost) : this(0, fragment, binding)

    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            val view = p1 as View
            // A missing threshold counts as a refusal, so the tips toast shows until the state
            // holds a threshold with allowPublish true.
            val threshold = fragment.profileViewModel.friendsState.value as UserMomentPublishThreshold?
            if (threshold == null || !threshold.allowPublish) {
                val t = fragment.profileViewModel.friendsState.value as UserMomentPublishThreshold?
                val format = binding.root.resources.getString(R.string.u_add_moment_tips_768)
                // The wealth level and level fill the tip's format string; when the threshold is
                // null, both arguments are null.
                val formatted = String.format(format, t?.wealthLevel?.toString(), t?.level?.toString())
                AppUtils.postShortToast(formatted)
            } else {
                val ctx_ = view.context
                DialogHelper.show(ctx_, fragment.lifecycleScope, CallbackDispatcher(view, 22, fragment))
            }
            Unit
        }
        else -> {
            val count = p1 as Int
            // Finds the tab position whose tabIndexes entry is 1; if there is none, indexOf gives
            // -1, getTabAt returns null and nothing changes.
            val idx = fragment.tabIndexes.indexOf(1)
            val tab = binding.tab.getTabAt(idx)
            val customView = tab?.customView
            val dot = customView?.findViewById<View>(R.id.iv_red_dot)
            dot?.let {
                // The dot shows only on the user's own profile with a count above zero: count 3 on
                // self shows it, count 0 or another user's profile hides it.
                it.visibility = if (fragment.profileViewModel.isSelf && count > 0) View.VISIBLE else View.GONE
            }
            Unit
        }
    }
}

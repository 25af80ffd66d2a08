/*
 * Reacts to events from ProfileCompletingDialog; the kind given at construction picks the branch
 * and the type that value is cast to. Kind 0 closes the dialog. Kind 1 takes the clicked View,
 * opens the profile editor, logs two events and closes. Kind 2 takes a progress result, and every
 * other kind takes the item list. The dialog attaches kinds 0 and 1 as click listeners and kinds 2
 * and 3 as LiveData observers.
 */
package app.profile

import analytics.Analytics
import android.view.View
import android.widget.LinearLayout
import com.telvilia.appbase.repository.user.proto.GetUserInfoProgressResult
import com.telvilia.vgo.module.mine.dialog.ProfileCompletingItem
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.vgo.module.profiler.edit.EditUserProfilerActivity as ProfileEditLauncher

// Handles the dialog's clicks and observed data; kind selects the handler.
class ProfileCompletingAction(val dialog: ProfileCompletingDialog, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val fragment = dialog
        when (kind) {
            0 -> fragment.dismiss()
            1 -> {
                val v = value as View
                ProfileEditLauncher.start(v.context, null)
                val event = AnalyticsEvent("prof_entry_from", 7)
                event.putString("type", "2")
                Analytics.logEvent(event)
                Analytics.logEvent("prof_update_now_click")
                fragment.dismiss()
            }
            2 -> {
                val result = value as GetUserInfoProgressResult
                if (result.newUser) {
                    val bundle = fragment.arguments
                    // getInt returns 0 when the key is absent, so the new-user row is shown only
                    // when type was set to 1; setVisibility(0) means VISIBLE.
                    if (bundle != null && bundle.getInt("type") == 1) {
                        (fragment.binding.newUserLayout as LinearLayout).setVisibility(0)
                    }
                }
            }
            else -> {
                val list = value as List<ProfileCompletingItem>?
                (fragment.binding.itemsLayout as LinearLayout).removeAllViews()
                // A null list throws here, after the old rows have already been cleared.
                for (item in list!!) {
                    val ctx = fragment.requireContext()
                    val view = ProfileCompletingItemView(ctx)
                    view.setItemData(item)
                    (fragment.binding.itemsLayout as LinearLayout).addView(view)
                }
            }
        }
    }
}

/*
 * Serves the profile fragment in two roles: labelling tabs for a TabLayoutMediator and receiving
 * activity results. Tab labels come from the fragment's tabIndexes, which map a pager position to
 * a tab kind. For results, type 1 reloads the moments list when the returned intent asks for it.
 * Other types reload photos or game info when the intent reports that those changed.
 */
package app.userprofile

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import java.util.LinkedHashMap

internal class ProfilerResultHandler(private val fragment: UserProfilerFragment, private val type: Int) : ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Each tab gets a newly inflated custom view, so the name view is looked up through
        // tab.customView after it is set.
        val custom = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.u_profile_tab_item, null)
        tab.setCustomView(custom)
        val text = tab.customView?.findViewById<TextView>(R.id.tv_tab_name)
        val ordinal = fragment.tabIndexes[position] as Int
        // Kinds other than 0, 1 or 2 leave the label empty.
        when (ordinal) {
            0 -> text?.setText(R.string.profile_article_tab_name)
            1 -> text?.setText(R.string.profile_photo_tab_name)
            2 -> text?.setText(R.string.profile_moment_tab_name)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            1 -> {
                // Any result other than RESULT_OK, including cancellation, is ignored.
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent?.getBooleanExtra("refreshMoments", false) == true) {
                        // Reads the pager adapter's payload as a map from page key to fragment,
                        // with key 1 expected to hold the moments list. A missing adapter, map or
                        // entry skips the reload.
                        val mapObj = fragment.mediaController?.pagerAdapter?.payload as LinkedHashMap<Int, Any?>?
                        val fragment = mapObj?.get(1) as UserMomentListFragment?
                        fragment?.let { UserMomentListFragment.reloadMoments(it, false) }
                    }
                }
            }
            else -> {
                // -1 is Activity.RESULT_OK, so this is the same success check that type 1 makes.
                if (result.resultCode == -1) {
                    val intent = result.data
                    if (intent?.getBooleanExtra("profile_photo_updated", false) == true) {
                        val photoViewModel = fragment.secondaryViewModel
                        val uid = photoViewModel.userId
                        // A user id of 0 counts as not set, so no picture load starts.
                        if (uid != 0L) {
                            photoViewModel.loadPictures(uid)
                        }
                    }
                    // The photo and game flags are checked separately, so one result can trigger
                    // both refreshes.
                    if (intent?.getBooleanExtra("profile_game_updated", false) == true) {
                        fragment.friendViewModel.refreshUserGameInfo()
                    }
                }
            }
        }
    }
}

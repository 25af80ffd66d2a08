/*
 * Shows a friend-search fragment inside a given container, creating and attaching it on the first
 * show call and reusing it after that. Each show sends the typed keyword to the fragment's view
 * model events and copies the listener's friend set into the adapter's selected ids. hide drops
 * the reference, hides the container and removes the fragment by tag, so the next show builds a
 * new fragment.
 */
package app.mention

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.telvilia.vgo.module.moment.post.SearchFriendForMentionFragment
import com.telvilia.vgo.module.moment.widget.MentionFriendPanelController

class MentionFriendPanel(
    val fragmentManager: FragmentManager,
    val containerView: FrameLayout,
    val showDivider: Boolean
) {
    var searchFragment: SearchFriendForMentionFragment? = null
    var listener: MentionFriendPanelController.MentionFriendListener? = null
    fun show(keyword: String) {
        if (searchFragment == null) {
            val fragment = SearchFriendForMentionFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("show_divider", showDivider)
                }
                friendToggleListener = FriendToggleListener(this@MentionFriendPanel)
            }
            fragmentManager.beginTransaction().apply {
                add(containerView.id, fragment, TAG)
                commitAllowingStateLoss()
            }
            // Runs the add at once, so the fragment is attached before its view model and adapter
            // are read further down in this call.
            fragmentManager.executePendingTransactions()
            searchFragment = fragment
        }
        containerView.visibility = View.VISIBLE

        // tryEmit does not suspend, so show can be called from plain UI code on each keystroke.
        searchFragment?.viewModel?.events?.tryEmit(keyword)

        listener?.friends?.let { selectedFriends ->
            searchFragment?.adapter?.let { adapter ->
                if (adapter.selectedIds != selectedFriends) {
                    adapter.selectedIds = selectedFriends
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    fun hide() {
        searchFragment = null
        containerView.visibility = View.GONE
        fragmentManager.findFragmentByTag(TAG)?.also {
            fragmentManager.beginTransaction().apply {
                remove(it)
            }.commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "SearchFriendForMentionFrag"
    }
}

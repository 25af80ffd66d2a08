/*
 * Loads a list of blacklisted users into one of the activity's two adapters and sets the empty
 * view and refresh views to match. It is both a LiveData Observer and a plain function, and
 * onChanged only forwards to invoke. Kind 0 refills searchResultAdapter and finishes the refresh.
 * Any other kind hides normalPlayer, shows evaPlayer and refills blacklistAdapter.
 */
package app.blacklist.ui

import android.view.View
import androidx.lifecycle.Observer
import com.telvilia.appbase.repository.blacklist.proto.BlacklistUser
import com.telvilia.vgo.module.setting.blacklist.BlacklistActivity

// kind 0 shows the loaded blacklist, any other kind shows search results
class BlacklistListUpdater(private val activity: BlacklistActivity, private val kind: Int) : Function1<List<BlacklistUser>?, Unit>,
    Observer<List<BlacklistUser>?> {

    // The screen observes the lists with this updater directly.
    override fun onChanged(value: List<BlacklistUser>?) = invoke(value)

    override fun invoke(list: List<BlacklistUser>?) {
        when (this.kind) {
            0 -> {
                // The non-null assertion means kind 0 must only receive non-null lists, because a
                // null emission throws here.
                val users = list!!
                val adapter = this.activity.searchResultAdapter
                // The adapter list is cleared and refilled, not replaced, so the adapter keeps its
                // own list object.
                adapter.data.clear()
                adapter.data.addAll(users)
                adapter.notifyDataChanged()
                val rv = (this.activity.binding.playerView)
                rv.setVisibility(
                    if (users.isEmpty()) View.VISIBLE
                    else View.GONE
                )
                val refresh = (this.activity.binding.currentUrl)
                refresh.finishRefresh()
            }
            else -> {
                val binding = this.activity.binding
                (binding.normalPlayer).setVisibility(View.GONE)
                (binding.evaPlayer).setVisibility(View.VISIBLE)
                // A null list counts as empty, so after a search is cleared the adapter has no
                // rows and playerView is shown.
                val users = list ?: emptyList<BlacklistUser>()
                val adapter = this.activity.blacklistAdapter
                adapter.data.clear()
                adapter.data.addAll(users)
                adapter.notifyDataChanged()
                (binding.currentUrl).V = false
                val empty = (binding.playerView)
                if (list == null || list.isEmpty()) {
                    empty.setVisibility(View.VISIBLE)
                } else {
                    empty.setVisibility(View.GONE)
                }
            }
        }
    }
}

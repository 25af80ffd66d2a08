/*
 * Routes each callback of the contact follow screen to one UI update, chosen by the index fixed at
 * construction. One instance exists per callback kind. Depending on the index, the incoming value
 * is cast to a paged list, a Boolean, a network state or a recommendation list, so each instance
 * must be fed only values of its own kind. Index 0 opens the filter popup, 1 to 7 update adapters
 * and views, and any other index handles recommendations.
 */
package app.contacts

import android.view.View
import analytics.Analytics
import app.binding2.ActionDispatcher
import app.list.ListLoadState
import androidx.paging.PagedList
import com.telvilia.appbase.repository.follow.proto.FollowUser
import tag.TagItem as MenuItem2
import app.paging.LoadStatus
import app.paging.PageNetworkState
import app.room.callbacks.RoomActionHandler
import app.util2.AppUtils
import com.telvilia.appbase.repository.user.proto.RecommendUser

// Click and observer callbacks of the contact follow screen, chosen by index.
class ContactsUiHandler(private val fragment: ContactFollowFragment, private val index: Int) : (Any?) -> Unit {
    /** Observer form of [invoke], for the screen's LiveData observers. */
    fun onChanged(value: Any?) = invoke(value)

    /**
     * The value is unused for index 0, which uses it as the activity name instead; the unchecked
     * casts in the other branches throw if a value of the wrong type arrives.
     */
    override fun invoke(it: Any?) {
        when (index) {
            // With no attached activity, nothing happens: not even the analytics event is logged.
            0-> {  fragment.activity?.let {
                Analytics.logEvent("rel_filter_icon_click")
                val filterItems = ArrayList<MenuItem2>().apply {
                    add(MenuItem2(it.getString(2131886572),"all"))
                    add(MenuItem2(it.getString(2131886505),"online"))
                    add(MenuItem2(it.getString(2131886474),"in_room"))
                    add(MenuItem2(it.getString(2131886455),"male"))
                    add(MenuItem2(it.getString(2131886454),"female"))
                }
                // The popup's preselected tag is the item at the position held in filterType, e.g.
                // 2 gives "in_room", and a position outside 0 to 4 falls back to "all".
                ActionDispatcher(it, 20).apply {
                    (this.extra as ArrayList<MenuItem2>).addAll(filterItems)
                    data = RoomActionHandler(25,fragment)
                }.showTagPopup(fragment.binding?.ivFilter, filterItems.getOrNull(fragment.filterType.value)?.tag ?: "all")
            }
            }
            1-> {
                // Switches the screen into search mode: it hides the filter and main content,
                // shows the result list and sets the refresh layout's V to false before submitting
                // results.
                fragment.binding?.also { binding ->
                    fragment.updateFilterVisibility(false)
                    binding.contentContainer.visibility= View.GONE
                    binding.searchResultList.visibility= View.VISIBLE
                    binding.refreshLayout.V=false
                    fragment.searchAdapter.submitPagedList(it as PagedList<FollowUser>)
                }
            }
            // The value is true when the list is empty, so the empty view shows only then.
            2-> { (fragment.binding?.emptyView)?.visibility = if (it as Boolean) View.VISIBLE else View.GONE }
            3-> { fragment.contactAdapter.submitPagedList(it as PagedList<FollowUser>) }
            // A null state or any status other than these three leaves the adapter's load state
            // unchanged.
            4-> { when ((it as PageNetworkState?)?.status){
                LoadStatus.RUNNING ->  fragment.followAdapter.loadState= ListLoadState.LOADING
                LoadStatus.SUCCESS-> fragment.followAdapter.loadState= ListLoadState.DONE
                LoadStatus.FAILED-> fragment.followAdapter.loadState= ListLoadState.ERROR
                else-> {}
            } }
            // Both success and failure end the pull-to-refresh animation, and only failure also
            // shows a toast; RUNNING is ignored.
            5-> { when ((it as PageNetworkState?)?.status){
                LoadStatus.SUCCESS -> fragment.binding?.refreshLayout?.finishRefresh()
                LoadStatus.FAILED -> fragment.run {
                    binding?.refreshLayout?.finishRefresh()
                    AppUtils.postShortToastRes(2131887787)
                }
                else-> {}
            } }
            6-> { fragment.followAdapter.submitPagedList(it as PagedList<FollowUser>) }
            7-> { (fragment.binding?.emptyView)?.visibility = if (it as Boolean) View.VISIBLE else View.GONE }
            else-> { (it as List<RecommendUser>).run {
                fragment.recommendAdapter.appendUniqueUsers(this)
                if (this.isEmpty() && fragment.recommendAdapter.items.size==0) {
                    fragment.binding?.recommendContainer?.visibility=View.GONE
                } else {
                    fragment.binding?.recommendContainer?.visibility=View.VISIBLE
                }
            } }
        }
    }
}

/*
 * Reacts to the friend list page's observed values, with one instance per kind of update.
 * observerType picks the branch in invoke, and data is cast to whatever that branch expects, so a
 * value of the wrong type fails the cast. The branches read and change the owning fragment's
 * binding, its friend, search and placeholder adapters and its view model. Together they cover the
 * action button's enabled state, switching the edit bar, paged list and load-state updates, search
 * results, multi-select, sorting and a confirmation dialog.
 */
package app.friend.list

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import app.chatroom.mute.DispatchCallback
import app.room.state.ResetTask
import app.util2.AppUtils
import app.util2.ClickActionFunction
import app.paging.LoadStatus
import app.paging.PageNetworkState
import app.list.ListLoadState
import app.binding.AccountManageBinding
import app.binding.ActivityContactBinding
import app.binding2.SecondaryInputBinding
import app.contacts.filter.ContactFilterType
import androidx.paging.PagedList
import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.vgo.module.contact.ContactActivity

// Callbacks of the friend list page, chosen by type
class FriendPageObserver : (Any?) -> Unit {
    /**
     * Selects the branch of invoke; values outside 0 to 10 fall to the last branch.
     */
    val observerType: Int
    /**
     * The fragment whose views, adapters and view model every branch works on.
     */
    val owner: FriendListFragment

    constructor(friendListFragment: FriendListFragment, type: Int) {
        this.observerType = type
        this.owner = friendListFragment
    }

    override fun invoke(data: Any?) {
        // This is null when the fragment has no binding, and the safe calls below then skip every
        // view change made through it.
        val binding = owner.binding as SecondaryInputBinding?

        when (observerType) {
            // The action button is enabled when the incoming set or the friend adapter's current
            // selection is non-empty; a null set fails the cast.
            0 -> {
                binding?.tvAction?.isEnabled = (data as Set<*>).isNotEmpty() ||
                    !owner.friendAdapter.selectedItemsSource.value.isNullOrEmpty()
            }
            // The flag switches the page between its normal bar and its edit bar and header. It
            // also turns the item decoration on along with the edit bar and reloads with sortType
            // instead of filterType.
            1 -> {
                val isSearchMode = data as Boolean
                // isInitialized holds the previous flag, which is stored at the end of this
                // branch. The data source is therefore invalidated only when the flag turns off
                // after having been on.
                if (owner.isInitialized && !isSearchMode) {
                    val value = owner.viewModel.fList.value as PagedList<*>?
                    if (value != null) {
                        value.dataSource.invalidate()
                    }
                }
                binding?.editBar?.visibility = if (isSearchMode) View.VISIBLE else View.GONE
                binding?.editHeader?.visibility = if (isSearchMode) View.VISIBLE else View.GONE
                owner.itemDecoration?.enabled = isSearchMode
                binding?.friendList?.post(ResetTask(14, owner))
                val filterType = if (isSearchMode) owner.sortType else owner.filterType
                owner.viewModel.filterFriends(filterType, false, null)
                binding?.normalBar?.visibility = if (isSearchMode) View.GONE else View.VISIBLE
                val activityBinding = owner.activityBinding
                // In the hosting contact activity, swiping the pager and the second tab are turned
                // off while the edit bar shows.
                if (activityBinding != null) {
                    val contactActivity = activityBinding.activity as ContactActivity
                    val acBinding: ActivityContactBinding = contactActivity.binding
                    (acBinding.viewPager as ViewPager2).isUserInputEnabled = !isSearchMode
                    (acBinding.tabLayout as TabLayout).getTabAt(1)?.view?.visibility = if (isSearchMode) View.GONE else View.VISIBLE
                }
                owner.isInitialized = isSearchMode
            }
            2 -> {
                owner.friendAdapter.submitPagedList(data as PagedList<FriendUser>?)
            }
            3 -> {
                val empty = data as Boolean
                binding?.emptyViewFriends?.visibility = if (empty) View.VISIBLE else View.GONE
            }
            // Search results replace the friend list: load-more is turned off, the filter is
            // hidden, and a null list shows as empty.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val userList = data as List<FriendUser>?
                binding?.apply {
                    refreshLayout.setEnableLoadMore(false)
                    owner.setFilterVisible(false)
                    searchResultList.visibility = View.VISIBLE
                    owner.searchAdapter.updateFollowList(userList ?: emptyList())
                    friendList.visibility = View.GONE
                    emptyViewFriends.visibility = if (userList.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
            // Every row is rebound because the friend adapter reads its flag only at bind time.
            5 -> {
                val enabled = data as Boolean
                owner.friendAdapter.multiSelectEnabled = enabled
                owner.friendAdapter.notifyDataSetChanged()
                owner.searchAdapter.showAuto = enabled
                owner.searchAdapter.notifyDataSetChanged()
            }
            6 -> {
                owner.placeholderAdapter.submitPagedList(data as PagedList<FriendUser>?)
            }
            7 -> {
                // A null state or any other status leaves the load state as it was.
                val netState = data as PageNetworkState?
                when (netState?.status) {
                    LoadStatus.SUCCESS -> owner.friendAdapter.loadState = ListLoadState.DONE
                    LoadStatus.RUNNING -> owner.friendAdapter.loadState = ListLoadState.LOADING
                    LoadStatus.FAILED -> owner.friendAdapter.loadState = ListLoadState.ERROR
                    else -> {}
                }
            }
            8 -> {
                val netState = data as PageNetworkState?
                when (netState?.status) {
                    LoadStatus.SUCCESS -> binding?.refreshLayout?.finishRefresh()
                    // Failure also ends the refresh, then shows a short toast.
                    LoadStatus.FAILED -> {
                        binding?.refreshLayout?.finishRefresh()
                        AppUtils.postShortToastRes(2131887787)
                    }
                    else -> {}
                }
            }
            9 -> {
                owner.setSortType(ContactFilterType.ALL_CHAT_DATE_ASC)
                binding?.sortButton?.performClick()
            }
            10 -> {
                val view = data as View
                // The search result list, when shown, holds the active selection
                val selections = if (binding?.searchResultList?.visibility == View.VISIBLE) {
                    owner.searchAdapter.selectedFriendsData.value ?: emptySet()
                } else {
                    owner.friendAdapter.selectedItemsSource.value ?: emptySet()
                }
                // An empty selection shows nothing. Otherwise the message carries the count, so
                // three users pass "3" as the format argument, and the positive button hands the
                // same set to the owner.
                if (selections.isNotEmpty()) {
                    val manageBinding = AccountManageBinding(view.context, 12)
                    manageBinding.setTitleResource(2131886877)
                    val message = view.context.getString(2131886869, selections.size.toString())
                    manageBinding.setMessage(message)
                    AccountManageBinding.setNegativeButtonDefault(
                        manageBinding,
                        0,
                        ClickActionFunction(20),
                        3,
                    )
                    AccountManageBinding.setPositiveButtonDefault(
                        manageBinding,
                        0,
                        DispatchCallback(owner, 14, selections),
                        3,
                    )
                    manageBinding.show()
                }
            }
            else -> {
                // Mirror of branch 0 with the two adapters swapped: here the search adapter's
                // selection is checked.
                binding?.tvAction?.isEnabled = (data as Set<*>).isNotEmpty() ||
                    !owner.searchAdapter.selectedFriendsData.value.isNullOrEmpty()
            }
        }
    }
}

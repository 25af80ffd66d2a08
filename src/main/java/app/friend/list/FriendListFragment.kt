/*
 * Shows the user's friends as a paged list, with a separate search list, an optional selection
 * mode and filter and sort controls. onViewCreated reads flags from the arguments, wires the
 * adapters and click handlers, and subscribes FriendPageObserver instances to the view model's
 * LiveData and the adapters' selection LiveData. Each observer is told apart by an integer code. A
 * filter or sort change clears the shown paged list only when the value differs.
 * updateConcernStatus keeps a friend's concern status in step between the search results and the
 * main list.
 */
package app.friend.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import analytics.Analytics
import app.binding2.SecondaryInputBinding
import app.chatroom.mute.DispatchCallback
import app.chatroom.seat.RoomActionHandler
import app.contacts.filter.ContactFilterType
import app.contactselect.ContactSelectAction
import app.friend.viewmodel.FriendViewModels
import app.music.RoomTouchListener
import app.props.RefreshListener
import app.security.AnalyticsBridge
import app.calculator.ObserverFunctionAdapter
import search.MultiTextWatcher
import app.ui.base.BaseFragmentV1
import app.view.setOnSafeClickListener
import app.util2.dp
import app.widget.LastItemSpaceDecoration
import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.selmeria.module.room.component.share.InviteSelectListener
import com.telvilia.selmeria.module.room.component.share.NorreLorToFriendsDialog
import com.telvilia.vgo.R
import com.telvilia.vgo.module.contact.ContactActivity
import com.telvilia.vgo.module.contact.select.OnSelectContactListener
import com.telvilia.vgo.module.contact.select.OnSelectContactListenerImpl
import com.telvilia.vgo.module.friend.list.FriendListActivity

class FriendListFragment : BaseFragmentV1<SecondaryInputBinding>(), OnSelectContactListenerImpl,
    NorreLorToFriendsDialog.OnSelectListenerContainer {

    var selectContactListener: OnSelectContactListener? = null
    /**
     * Filled from the "isSelectMode" argument in onViewCreated and passed on to
     * FriendSearchListener.
     */
    var selectMode: Boolean = false
    var shareListener: InviteSelectListener? = null
    val viewModel by viewModels<FriendListViewModel>()
    /**
     * Read from the "contact_select_action" argument; the same object becomes the search adapter's
     * badgeProvider and the friend adapter's selectionConfig.
     */
    var selectAction: ContactSelectAction? = null
    val friendAdapter: FriendListAdapter = FriendListAdapter()
    val searchAdapter: FriendSearchAdapter = FriendSearchAdapter()
    val placeholderAdapter: FriendAvatarAdapter = FriendAvatarAdapter()
    /**
     * Changed through applyFilterType, which clears the friend list first whenever the new type
     * differs.
     */
    var filterType: ContactFilterType = ContactFilterType.ALL
    /**
     * Renaming the generated setter keeps it from clashing on the JVM with
     * setSortType(ContactFilterType) declared below, which has the same signature.
     */
    @set:JvmName("setSortTypeValue")
    var sortType: ContactFilterType = ContactFilterType.ALL_CHAT_DATE_ASC
    /**
     * Kept in a field so it is non-null when added to the friend list just after it is created.
     */
    var itemDecoration: LastItemSpaceDecoration? = null
    var activityBinding: AnalyticsBridge? = null
    var isInitialized = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SecondaryInputBinding {
        return SecondaryInputBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.touchOverlay?.setOnTouchListener(RoomTouchListener(3, this))

        // With no arguments Bundle, each flag read here falls back to false.
        selectMode = arguments?.getBoolean("isSelectMode", false) ?: false
        selectAction = arguments?.getParcelable("contact_select_action")
        val isActivityRoot = arguments?.getBoolean("isActivityRoot", false) ?: false
        val isNorreLor = arguments?.getBoolean("norreLor", false) ?: false
        if (isActivityRoot) {
            binding?.topBarContainer?.visibility = View.VISIBLE
        }
        // Runs after the isActivityRoot branch, so a contact root shows the container but keeps
        // topBar INVISIBLE, which hides it while it still takes up layout space.
        if (arguments?.getBoolean("isContactRoot", false) == true) {
            binding?.topBarContainer?.visibility = View.VISIBLE
            binding?.topBar?.visibility = View.INVISIBLE
        }
        // A norreLor host gets a transparent root background, and the flag also goes to the filter
        // and search handlers.
        if (isNorreLor) {
            this.view?.let { rootView ->
                rootView.setBackgroundColor(rootView.resources.getColor(R.color.transparent))
            }
        }
        binding?.filterView?.setOnSafeClickListener(action = RoomActionHandler(2, this, isNorreLor))
        itemDecoration = LastItemSpaceDecoration(60.dp)
        binding?.friendList?.apply {
            setHasFixedSize(true)
            adapter = friendAdapter
            addItemDecoration(itemDecoration!!)
        }
        binding?.searchList?.apply {
            setHasFixedSize(true)
            // Search results use showHint = true, while the main friend list below uses false.
            searchAdapter.setOnItemClickListener(
                listener = FriendListClickHandler(
                    fragment = this@FriendListFragment,
                    showHint = true
                )
            )
            searchAdapter.badgeProvider = selectAction
            adapter = searchAdapter
        }
        friendAdapter.setOnItemClickListener(
            listener = FriendListClickHandler(
                fragment = this@FriendListFragment,
                showHint = false
            )
        )
        friendAdapter.selectionConfig = selectAction
        // The placeholder adapter, the placeholderState post and the placeholderList observer
        // further down are all set up only for the contact root.
        if (arguments?.getBoolean("isContactRoot", false) == true) {
            binding?.placeholderList?.adapter = placeholderAdapter
        }

        // Each FriendPageObserver code picks the handling for its source: 2 for fList, 3 for
        // fSearch, 4 for filterState, 5 for refreshSignal, and so on.
        viewModel.fList.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, FriendPageObserver(this, 2)))
        viewModel.fSearch.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, FriendPageObserver(this, 3)))
        viewModel.filterState.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, FriendPageObserver(this, 4)))
        viewModel.refreshSignal.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, FriendPageObserver(this, 5)))
        if (arguments?.getBoolean("isContactRoot", false) == true) {
            // Seeds the placeholder query with the ALL filter value and null as its second
            // argument before placeholderList is observed.
            viewModel.placeholderState.postValue(
                FriendViewModels.createFriendState(
                    ContactFilterType.ALL.value, null
                )
            )
            viewModel.placeholderList.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, FriendPageObserver(this, 6)))
        }
        viewModel.fUnreadCount.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, FriendPageObserver(this, 7)))
        viewModel.fRequestsCount.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, FriendPageObserver(this, 8)))

        binding?.refreshLayout?.v0 = RefreshListener(9, this)
        // The !! here and below require binding to be non-null at this point, even though the
        // earlier calls used safe calls.
        binding?.etSearchInput?.addTextChangedListener(MultiTextWatcher(10, binding!!))
        binding?.tvSearch?.setOnSafeClickListener(
            action = FriendSearchListener(
                binding!!,
                this@FriendListFragment,
                isNorreLor,
                selectMode
            )
        )
        binding?.ivClear?.setOnSafeClickListener(
            action = DispatchCallback(
                binding!!,
                15,
                this@FriendListFragment
            )
        )

        binding?.actionButtonA?.setOnSafeClickListener(action = FriendPageObserver(this, 9))
        binding?.actionButtonB?.setOnSafeClickListener(action = FriendPageObserver(this, 10))

        friendAdapter.selectedItemsSource.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, FriendPageObserver(this, 11)))
        searchAdapter.selectedFriendsData.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, FriendPageObserver(this, 0)))
        friendAdapter.getCheckedItemsLive().observe(viewLifecycleOwner, ObserverFunctionAdapter(3, FriendPageObserver(this, 1)))
        // Logged on every view creation, including each time the fragment's view is recreated.
        Analytics.logEvent("friend_list")
    }

    override fun setOnSelectListener(listener: NorreLorToFriendsDialog.OnSelectListener) {
        // Callers must pass an InviteSelectListener; any other OnSelectListener makes this cast
        // throw ClassCastException.
        this.shareListener = listener as InviteSelectListener
    }

    /**
     * Passing the current sort keeps the shown items, while a different one first submits null and
     * empties the list until new data arrives.
     */
    fun setSortType(sort: ContactFilterType) {
        if (sortType != sort) {
            friendAdapter.submitPagedList(null)
        }
        sortType = sort
    }

    /**
     * When activityBinding is set, its activity must be a ContactActivity. The filter icon tint is
     * cleared while the filter view is visible and set to a fixed grey while it is hidden.
     */
    fun setFilterVisible(visible: Boolean) {
        binding?.filterView?.visibility = if (visible) View.VISIBLE else View.GONE
        activityBinding?.let { bridge ->
            (bridge.activity as ContactActivity).binding.ivFriendFilter.setImageTintList(
                if (visible) {
                    null
                } else {
                    ColorStateList.valueOf(Color.parseColor("#FFD2D2D5"))
                }
            )
        }
    }

    override fun shouldFitSystemWindow(): Boolean {
        // The fragment fits system windows only when hosted by FriendListActivity.
        return activity is FriendListActivity
    }

    override fun getTopBarView(): View? {
        return binding?.topBarContainer
    }

    companion object {
        /**
         * [friendTabVisible] shows the top bar, as for a standalone screen; [containerVisible] makes
         * it the contact root tab.
         */
        fun newInstance(containerVisible: Boolean, friendTabVisible: Boolean): FriendListFragment {
            // newInstance sets only the two root flags, so isSelectMode, norreLor and
            // contact_select_action stay absent and read as false or null.
            val fragment = FriendListFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("isActivityRoot", friendTabVisible)
                putBoolean("isContactRoot", containerVisible)
            }
            return fragment
        }

        /**
         * Mirrors setSortType for the filter: an unchanged type leaves the list alone, and a new
         * one clears it first.
         */
        fun applyFilterType(ownerRef: FriendListFragment, updateType: ContactFilterType) {
            if (ownerRef.filterType != updateType) {
                ownerRef.friendAdapter.submitPagedList(null)
            }
            ownerRef.filterType = updateType
        }

        fun updateConcernStatus(
            targetStatus: Int,
            sourceRef: FriendListFragment,
            searchResultData: FriendUser,
            isConcernObserve: Boolean,
        ) {
            // Updates the passed FriendUser in place, so any list holding this same object sees
            // the new status.
            searchResultData.concernStatus = targetStatus
            if (isConcernObserve) {
                // keep the matching entry in the full friend list in sync with the search result
                val adapter = sourceRef.friendAdapter
                // A null pagedList skips the sync, but the search adapter below is still notified.
                adapter.pagedList?.let { items ->
                    val selectedFriend = items.find { it?.id == searchResultData.id }
                    // With no id match the friend adapter is not notified.
                    selectedFriend?.let {
                        selectedFriend.concernStatus = targetStatus
                        adapter.notifyDataChanged()
                    }
                }
                sourceRef.searchAdapter.notifyDataSetChanged()
            } else {
                // When isConcernObserve is false, only the friend adapter is notified and the
                // search adapter is not.
                sourceRef.friendAdapter.notifyDataChanged()
            }
        }
    }
}

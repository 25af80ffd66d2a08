/*
 * Shows one follow list (the accounts the user follows, or their followers) with search, and
 * optionally a horizontal recommendation row and a contacts list. onViewCreated reads the
 * arguments that newInstance stores, then sets up the views and adapters. Next it initializes
 * ContactFollowViewModel and observes its LiveData streams, which feed the adapters and the empty,
 * loading and refresh states. The companion helpers change the state of an existing fragment: a
 * user's follow status in the shown lists, and the current filter type.
 */
package app.contacts

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.InputBinding
import app.callback.CallbackDispatcher
import app.contactselect.ContactSelectAction
import app.contacts.filter.ContactFilterType
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import app.music.RoomTouchListener
import app.callbacks.LoadCallback
import app.treasurebox.rank.MultiCallbackHandler
import app.ui.base.BaseFragmentV1
import app.ui.follow.RecommendPropAdapter
import app.ui.lifecycle.LiveDataFunctionObserver
import app.view.ViewUtils
import com.telvilia.appbase.repository.follow.proto.FollowUser
import com.telvilia.vgo.R
import com.telvilia.vgo.module.contact.ContactActivity
import com.telvilia.vgo.module.contact.select.OnSelectContactListener
import com.telvilia.vgo.module.contact.select.OnSelectContactListenerImpl
import search.MultiTextWatcher
import app.widget.safeList

class ContactFollowFragment :
    BaseFragmentV1<InputBinding>(),
    OnSelectContactListenerImpl {
    /**
     * Set from "isMainTab" in onViewCreated. When true, the fragment lifts the empty view, sets up
     * the recommendation row and observes recommendUsersLive.
     */
    var mainTab: Boolean = false

    /**
     * Parcelable read from the arguments and handed to both the follow and search adapters as
     * followHandler. It is null when newInstance received no action.
     */
    var selectAction: ContactSelectAction? = null

    var selectMode: Boolean = false

    var selectContactListener: OnSelectContactListener? = null

    /**
     * When set, updateFilterVisibility casts its target to ContactActivity, so any other target
     * would throw ClassCastException.
     */
    var activityHolder: MultiCallbackHandler? = null

    /**
     * Main list adapter, built with TOP_ITEM_DIFF. The companion helpers updateFollowStatus and
     * updateFilterType both act on this adapter.
     */
    val followAdapter = FollowListAdapter(FollowListAdapter.TOP_ITEM_DIFF)

    val recommendAdapter = RecommendPropAdapter()

    lateinit var viewModel: ContactFollowViewModel

    /**
     * Holds searchResults. Its click callback gets the flag true, while followAdapter's gets
     * false.
     */
    val searchAdapter = FollowListAdapter()

    /**
     * Changed only through the companion's updateFilterType. It is separate from the view model's
     * own filterType.
     */
    var filterType: ContactFilterType = ContactFilterType.ALL

    /**
     * Returns false when arguments are missing or the key is absent. onViewCreated calls it
     * several times, and each call rereads the Bundle.
     */
    fun isFollower(): Boolean = arguments?.getBoolean("isFollower") ?: false

    /**
     * The visible flag does two things. It shows or hides this fragment's filter icon. If
     * activityHolder is set, it also tints the host activity's filter icon: true clears the tint
     * to null, so the icon's default colours return, and false applies a fixed tint.
     */
    fun updateFilterVisibility(visible: Boolean) {
        binding?.ivFilter?.visibility = if (visible) View.VISIBLE else View.GONE
        activityHolder?.let {
            (it.target as ContactActivity).binding.let { bindings ->
                bindings.ivFollowFilter.imageTintList = if (visible) {
                    null
                } else {
                    ColorStateList.valueOf(Color.parseColor("#FFD2D2D5"))
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
    ): InputBinding = InputBinding.inflate(inflater, root, false)

    /**
     * The fragment fits system windows only when it is not hosted inside ContactActivity.
     */
    override fun shouldFitSystemWindow(): Boolean = activity !is ContactActivity

    override fun getTopBarView(): View? = binding?.topBarContainer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments?.getBoolean("isActivityRoot") == true) {
            binding?.topBarContainer?.visibility = View.VISIBLE
        }
        // Checked after isActivityRoot, so the container ends up visible. INVISIBLE hides the top
        // bar but keeps its space in the layout.
        if (arguments?.getBoolean("isContactRoot") == true) {
            binding?.topBarContainer?.visibility = View.VISIBLE
            binding?.topBar?.visibility = View.INVISIBLE
        }

        binding?.touchArea?.setOnTouchListener(RoomTouchListener(2, this))

        if (isFollower()) {
            binding?.topBar?.setTitleRes(R.string.rel_follower_list)
        }
        // A missing key gives false here, and null for the action.
        selectMode = arguments?.getBoolean("isSelectMode") ?: false
        selectAction = arguments?.getParcelable("contact_select_action")
        mainTab = arguments?.getBoolean("isMainTab") ?: false

        if (mainTab) {
            binding?.let { bindings ->
                bindings.emptyView.apply {
                    (layoutParams as? ConstraintLayoutParams)?.let {
                        // Moves the empty view below centre. Reassigning layoutParams is what
                        // makes the view apply the changed bias.
                        it.verticalBias = 0.6f
                        layoutParams = it
                    }
                    tv.setText(R.string.rel_follow_empty)
                }
            }
        }

        // The followers list offers no filter, so its icon is hidden. The following list wires the
        // filter click instead.
        if (isFollower()) {
            updateFilterVisibility(false)
        } else {
            binding?.let { bindings ->
                ViewUtils.setOnSafeClickListener(
                    bindings.ivFilter,
                    ContactsUiHandler(this, 0),
                )
            }
        }
        binding?.rvFollow?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = followAdapter
        }
        if (mainTab) {
            binding?.let { bindings ->
                bindings.rvRecommend.apply {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    adapter = recommendAdapter
                    recommendAdapter.callback = CallbackDispatcher(28, this@ContactFollowFragment)
                }
            }
        }
        binding?.rvSearch?.apply {
            searchAdapter.clickListener = LoadCallback(this@ContactFollowFragment, true)
            searchAdapter.followHandler = selectAction
            adapter = searchAdapter
        }

        // The false flag is what separates main-list clicks from search clicks, which use true.
        followAdapter.clickListener = LoadCallback(this, false)
        followAdapter.followHandler = selectAction

        // contactAdapter is attached only when the page is the contacts root.
        if (arguments?.getBoolean("isContactRoot") == true) {
            binding?.rvContacts?.adapter = contactAdapter
        }

        // Captured once here and passed both to the view model and to the refresh listener below.
        val isFollower = isFollower()
        // The view model is scoped to this fragment, so it outlives view recreation. initialize
        // still runs on every onViewCreated, and each run posts a fresh filter state.
        viewModel = ViewModelProviders.of(this).get(ContactFollowViewModel::class.java)
        // The streams observed below are switchMaps over the state posted here, so they produce
        // values only once they have observers.
        viewModel.initialize(isFollower, mainTab)

        viewModel.followingLiveData.observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver(27, ContactsUiHandler(this, 6)::onChanged),
        )

        viewModel.emptyStateLiveData.observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver(27, ContactsUiHandler(this, 7)::onChanged),
        )

        if (mainTab) {
            viewModel.recommendUsersLive.observe(
                viewLifecycleOwner,
                LiveDataFunctionObserver(27, ContactsUiHandler(this, 8)::onChanged),
            )
        }
        viewModel.searchResults.observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver(27, ContactsUiHandler(this, 1)::onChanged),
        )
        viewModel.searchEmpty.observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver(27, ContactsUiHandler(this, 2)::onChanged),
        )

        // Only the following list at the contacts root refreshes. Observing after triggerRefresh
        // still works because LiveData delivers its latest value to a new observer.
        if (!isFollower()) {
            if (arguments?.getBoolean("isContactRoot") == true) {
                viewModel.triggerRefresh()
                viewModel.refreshResult.observe(
                    viewLifecycleOwner,
                    LiveDataFunctionObserver(27, ContactsUiHandler(this, 3)::onChanged),
                )
            }
        }
        viewModel.fansLiveData.observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver(27, ContactsUiHandler(this, 4)::onChanged),
        )

        viewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver(27, ContactsUiHandler(this, 5)::onChanged),
        )

        // The refresh listener receives isFollower. The search input, the search button and the
        // clear button share the same bindings, and the two buttons are told apart by the index
        // passed to SearchClickHandler.
        binding?.let { bindings ->
            bindings.refreshLayout.v0 = ProxyRetentionListener(
                this,
                isFollower,
            )
            bindings.etSearchInput.addTextChangedListener(MultiTextWatcher(8, bindings))
            ViewUtils.setOnSafeClickListener(
                bindings.tvSearch,
                SearchClickHandler(bindings, this, 0),
            )
            ViewUtils.setOnSafeClickListener(
                bindings.ivClear,
                SearchClickHandler(bindings, this, 1),
            )
        }
    }

    companion object {
        /**
         * A follows page: [showFollows] picks the followers list over the following list,
         * [conversationList] shows it as the contacts root (with the contacts list), and in
         * [selectMode] picks go to [sendAction].
         */
        @JvmStatic
        fun newInstance(
            showFollows: Boolean,
            conversationList: Boolean,
            selectMode: Boolean,
            isMainTab: Boolean,
            sendAction: ContactSelectAction?
        ): ContactFollowFragment {
            // The action key is written only when sendAction is non-null, so onViewCreated then
            // reads null for it.
            val fragment = ContactFollowFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("isFollower", showFollows)
                putBoolean("isContactRoot", conversationList)
                putBoolean("isSelectMode", selectMode)
                putBoolean("isMainTab", isMainTab)
                if (sendAction != null) {
                    putParcelable("contact_select_action", sendAction)
                }
            }
            return fragment
        }

        fun updateFollowStatus(
            fragment: ContactFollowFragment,
            item: FollowUser,
            newStatus: Int,
            isFollowingList: Boolean,
        ) {
            // Sets the new status on the tapped item first. In the following list it also updates
            // the entry with the same userId in the paged list, because the tapped item may come
            // from search.
            item.apply {
                concernStatus = newStatus
            }
            val adapter = if (isFollowingList) {
                fragment.followAdapter
            } else {
                fragment.followAdapter
            }
            if (isFollowingList) {
                // Finds the first entry whose userId matches. Example: tapping user 42 in search
                // updates list entry 42 and notifies both adapters. With no match, followAdapter
                // is not notified, but searchAdapter still is.
                adapter.pagedList.safeList()
                    .find {
                        (it as FollowUser).userId == item.userId
                    }
                    ?.let {
                        (it as FollowUser).concernStatus = newStatus
                        adapter.notifyDataChanged()
                    }
                fragment.searchAdapter.notifyDataChanged()
            } else {
                adapter.notifyDataChanged()
            }
        }

        /**
         * A different type clears the paged list so old rows don't show under the new filter. The
         * same type leaves the content as it is.
         */
        fun updateFilterType(fragment: ContactFollowFragment, type: ContactFilterType) {
            if (fragment.filterType != type) {
                fragment.followAdapter.submitPagedList(null)
            }
            fragment.filterType = type
        }
    }

    /**
     * Property initializers run at construction, before onViewCreated, so this is ready even
     * though it is declared after the companion.
     */
    val contactAdapter = FollowUserAdapter()
}

/*
 * Shows a paged, searchable list of one family's members, keyed by the "family_id" fragment
 * argument. onViewCreated reads that id, wires the RecyclerView to memberAdapter, then runs the
 * setup steps in a fixed order: observers, pull-to-refresh, search input, then data. setupData
 * stores the id on the search view model before building the paging Listing and posting it there.
 * Both that view model and FamilyViewModel are scoped to this fragment, and every setup step
 * reaches the search view model through getSearchViewModel.
 */
package app.family.search

import app.data.LiveDataFactory
import app.click.ClickAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.FamilyMemberSearchBinding
import app.diff.ListenerAdapter
import app.dispatch.DeleteUserGameCallback
import app.family.viewmodel.FamilyViewModel
import app.family.viewmodel.userFamilyInfo
import app.gift.source.GiftSourceFactory
import app.paging.Listing
import app.ui.base.BaseFragmentV1
import app.ui.lifecycle.LiveDataFunctionObserver
import app.util2.AppUtils
import com.telvilia.vgo.module.contact.select.OnSelectContactListenerImpl
import props.PropsCallback
import search.MultiTextWatcher
import app.view.setOnSafeClickListener

class FamilyMemberSearchFragment : BaseFragmentV1<FamilyMemberSearchBinding>(), OnSelectContactListenerImpl {

    private var familyId: Long = 0
    val memberAdapter = FamilyMemberAdapter()

    /**
     * Kept as the Lazy holder itself rather than a delegate, so callers go through
     * getSearchViewModel, which reads its value.
     */
    val searchViewModel = viewModels<BlacklistViewModel>()

    val familyViewModel by viewModels<FamilyViewModel>()

    val propsCallback = PropsCallback(16, this)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FamilyMemberSearchBinding = FamilyMemberSearchBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化familyId
        familyId = arguments?.getLong("family_id") ?: 0L
        // A missing argument yields 0, so an absent or zero id shows a toast and finishes the host
        // activity.
        if (familyId == 0L) { AppUtils.postShortToastRes(2131886514); activity?.finish() }

        // 初始化列表
        binding?.recyclerView?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = memberAdapter
        }
        // Observers are attached before setupData posts the Listing, so the first loading and
        // empty states are not missed.
        setupObserver()
        setupRefreshLayout()
        setupSearchUI()
        setupData()
    }

    private fun setupObserver() {
        // 事件监听
        memberAdapter.presenter = DeleteUserGameCallback(15, this)

        getSearchViewModel().loadingState.observe(viewLifecycleOwner, LiveDataFunctionObserver(2, LoadStateObserver(this, 0)))
        getSearchViewModel().emptyState.observe(viewLifecycleOwner, LiveDataFunctionObserver(2, LoadStateObserver(this, 1)))
    }

    private fun setupRefreshLayout() {
        // 下拉刷新监听
        binding?.refreshLayout?.setOnRefreshListener(ListenerAdapter(21, this))

    }

    private fun setupSearchUI() {
        // 搜索输入
        binding?.apply {
            etSearchInput.addTextChangedListener(MultiTextWatcher(4, this))

            tvSearch.setOnSafeClickListener(SearchClickHandler(this, this@FamilyMemberSearchFragment, 0))
            ivClear.setOnSafeClickListener(SearchClickHandler(this, this@FamilyMemberSearchFragment, 1))
        }
    }

    private fun setupData() {
        // The id is set on the view model before the Listing is posted, so its consumers see the
        // family they are paging for.
        getSearchViewModel().familyId = familyId
        // 数据加载：按familyId构建分页列表，每页20条
        val sourceFactory = GiftSourceFactory(familyId, 4)
        val pagedListConfig = LiveDataFactory.create(20)
        val listState = MutableLiveData<Boolean>()
        val pagedList = LiveDataFactory.createPageDataSource(sourceFactory, pagedListConfig, listState)
        // switchMap follows whichever data source the factory currently exposes, so refresh and
        // network state keep tracking the new source after each invalidation.
        val refreshState = sourceFactory.liveData.switchMap(ClickAction(21))
        val networkState = sourceFactory.liveData.switchMap(ClickAction(22))
        // postValue hands the Listing over asynchronously, so observers receive it on the main
        // thread after this method returns.
        getSearchViewModel().pagingListing.postValue(Listing(pagedList, networkState, refreshState, listState))

        getSearchViewModel().searchResults.observe(viewLifecycleOwner, BackgroundAdapter(this, 0))
        getSearchViewModel().searchError.observe(viewLifecycleOwner, BackgroundAdapter(this, 1))

        // 获取家族信息
        familyViewModel.userFamilyInfo(familyId)
    }

    /**
     * The first call creates the view model, so it needs the fragment attached, as it is from
     * onViewCreated onward.
     */
    internal fun getSearchViewModel(): BlacklistViewModel = searchViewModel.value

}

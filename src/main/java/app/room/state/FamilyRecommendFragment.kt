/*
 * Shows recommended families in a RecyclerView driven by a fragment-scoped RoomStateViewModel.
 * onCreate registers the activity-result launcher. onViewCreated wires the list, click and refresh
 * listeners, and binds view-model LiveData to the adapter and header texts. It then builds the
 * paged listing and requests the current user's family info. Because this setup lives in
 * onViewCreated, each new view rebuilds the listing and repeats the request.
 */
package app.room.state

import app.data.LiveDataFactory
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.FamilyRecommendBinding
import app.datasource.PagedSourceFactory
import family.api.FamilyApi
import app.coroutine.SwitchMapFunction
import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.paging.Listing
import app.picker.ResultContractGroup
import app.ui.base.BaseFragmentV1
import app.ui.callback.FragmentRef
import app.ui.click.ViewClickAction
import app.ui.lifecycle.LiveDataFunctionObserver
import app.util2.dp
import app.view.setOnSafeClickListener
import app.widget.GridSpacingDecoration
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.family.proto.GetUserFamilyInfoReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FamilyRecommendFragment : BaseFragmentV1<FamilyRecommendBinding>() {
    /**
     * Scoped to this fragment's own viewModelStore, so the view model is not shared with the
     * activity and outlives view re-creation.
     */
    val viewModel by createViewModelLazy(RoomStateViewModel::class, { viewModelStore })
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var goJoinFamilyActivityResultLauncher: ActivityResultLauncher<Intent>
    val adapter = RecommendAdapter(RecommendAdapter.DIFF_CALLBACK)
    var itemDecoration: GridSpacingDecoration? = null
    /**
     * Does nothing without a binding. It removes the previous decoration before adding a new one,
     * so repeated calls do not stack spacing. It then invalidates decorations so the 32dp gap is
     * re-applied to items already laid out.
     */
    fun applyGridSpan(spanCount: Int) {
        val viewBinding = binding ?: return
        viewBinding.recyclerView.run {
            itemDecoration?.let { removeItemDecoration(it) }
            val gap = 32.dp
            itemDecoration = GridSpacingDecoration(1, 0, gap, true, spanCount)
            addItemDecoration(itemDecoration!!)
            invalidateItemDecorations()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goJoinFamilyActivityResultLauncher = registerForActivityResult(
            ResultContractGroup(8) as ActivityResultContract<Intent, ActivityResult>, RecommendResultListener(this)
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FamilyRecommendBinding {
        return FamilyRecommendBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.fragmentRef = FragmentRef(this)
        binding?.run {
            subtitleView.setOnSafeClickListener(ViewClickAction(7))
            titleView.setOnSafeClickListener(ViewClickAction(8))
            recyclerView.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = this@FamilyRecommendFragment.adapter
                // With no list state yet, the span setup is posted to run on a later main-thread
                // pass; otherwise it is applied at once.
                if (viewModel.state.value == null) {
                    root.post { applyGridSpan(0) }
                } else {
                    applyGridSpan(0)
                }
            }
        }
        binding?.refreshLayout?.v0 = RecommendResultListener(this)

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed; the binding?.
        // calls still tolerate a missing binding.
        this.viewModel.state.observe(viewLifecycleOwner, LiveDataFunctionObserver { this@FamilyRecommendFragment.adapter.submitList(it) })
        this.viewModel.titleState.observe(viewLifecycleOwner, LiveDataFunctionObserver { text ->
            binding?.titleView?.text = text
        })
        this.viewModel.countState.observe(viewLifecycleOwner, LiveDataFunctionObserver { text ->
            binding?.subtitleView?.text = text
        })
        // Any emission ends the pull-to-refresh, whatever its value.
        this.viewModel.detailState.observe(viewLifecycleOwner, LiveDataFunctionObserver {
            binding?.refreshLayout?.finishRefresh()
        })

        with(this@FamilyRecommendFragment.viewModel) {
            // Paged list of recommended families, 30 items per page
            val sourceFactory = PagedSourceFactory(3)
            sourceFactory.sourceLiveData = MutableLiveData()
            val config = LiveDataFactory.create(30)
            val loadState = MutableLiveData<Boolean>()
            val pagedList = LiveDataFactory.createPageDataSource(sourceFactory, config, loadState)
            // Both states follow whichever source is current in sourceLiveData, so replacing the
            // source re-points them without new observers.
            val refreshState = sourceFactory.sourceLiveData.switchMap(SwitchMapFunction(25))
            val networkState = sourceFactory.sourceLiveData.switchMap(SwitchMapFunction(26))
            // postValue delivers the listing on the main thread later, not immediately.
            listing.postValue(Listing(pagedList, networkState, refreshState, loadState))
            viewModelScope.launch {
                // Without a current uid the coroutine returns before any request, leaving
                // stateSource unchanged.
                val userId = LocalUserRepository.getCurrentUid() ?: return@launch
                val request = BaseRequest(GetUserFamilyInfoReq(userId))
                // Only ApiSuccess updates stateSource with userFamilyInfo; every other result is
                // just logged.
                when (val response = b_2.o(Dispatchers.IO, "getUserFamilyInfo") {
                    FamilyApi.service.getUserFamilyInfo(request)
                }) {
                    is ApiSuccess -> {
                        LogUtil.debug("FamilyRecommendViewModel", "getUserFamilyInfo success: ${response.data.userFamilyInfo}")
                        stateSource.postValue(response.data.userFamilyInfo)
                    }

                    else -> {
                        LogUtil.logError("FamilyRecommendViewModel", "fetchMyFamilyInfo failed, error: $response")
                    }
                }
            }
        }
    }
}

/*
 * Shows a ranking list for the target and time type bytes passed in the fragment arguments. On
 * view creation it copies those bytes into RankingListViewModel, starts a fetch and observes the
 * state, user rank and rank list LiveData, which drive the header, footer and rows. A two-page
 * switch in the toolbar moves between the previous and the current period: it sets showAll in the
 * view model and fetches again. The target type also picks the toolbar and list backgrounds.
 */
package app.ranking

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter3.FunctionObserver as AdapterFunctionObserver
import rankheader.RankingHeaderBinding
import app.binding2.RefreshListBinding
import app.layout2.RankingTypeHandler
import app.log.LogUtil
import app.prop.store.MultiTypeAdapter
import app.props.RefreshListener
import app.room.inactive.FunctionObserver
import app.treasurebox2.ViewActionHandler
import app.ui.base.BaseFragmentV1
import app.ui.binding.PageFooterView
import app.ui.callbacks.CallbackHandler
import app.ui.dispatch2.EventDispatcher
import app.util2.AppUtils
import app.widget.LinearSpacingDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RankingListFragment : BaseFragmentV1<RefreshListBinding>() {
    /**
     * The view model is scoped to this fragment, so it survives configuration changes but not the
     * fragment's removal.
     */
    private val _viewModel: RankingListViewModel by viewModels()
    var targetType: Byte? = null
    private var timeType: Byte? = null
    /**
     * The adapter starts with an empty list, so the RecyclerView has valid items before the first
     * fetch returns.
     */
    private val adapter = MultiTypeAdapter(7, false).apply { items = emptyList() }

    /** The ranking rows (their rank type in extra). */
    val rankingAdapter: MultiTypeAdapter get() = adapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding {
        return RefreshListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getByte returns 0 for a missing key. These values are null only when arguments is
        // null, and a missing key gives type 0.
        val targetTypeArg = arguments?.getByte("target_type")
        val timeTypeArg = arguments?.getByte("time_type")

        if (targetTypeArg != null && timeTypeArg != null) {
            targetType = targetTypeArg
            timeType = timeTypeArg
            val viewModel = _viewModel
            // The bytes are stored in the view model so that fetchRanking can repeat the request
            // later without reading the arguments again.
            viewModel.targetType = targetTypeArg
            viewModel.timeType = timeTypeArg

            // The fetch runs in GlobalScope on the main dispatcher and delivers its result into
            // the view model, not back to this fragment.
            GlobalScope.launch(Dispatchers.Main) {
                RankingListFetchCoroutine(targetTypeArg, timeTypeArg, viewModel, null)
            }

            _viewModel.stateLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver(21, ViewActionHandler(this, 21, targetTypeArg))
            )
            _viewModel.userRankInfo.observe(viewLifecycleOwner, FunctionObserver(21, EventDispatcher(11, this)))

            // The switch starts on page 1, the current period. This matches the initial fetch,
            // which uses the default showAll of the view model.
            binding?.toolbar?.switchPage?.let {
                it.pageCount = 2
                it.currentItem = 1
                it.updateView()
                updateSwitchText(1)
                it.setOnSwitchPageListener(ChatRoomListener(this))
            }
        } else {
            LogUtil.logError("RankingListFragment", "type arguments must not be null.")
        }
        binding?.let {
            it.recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = this@RankingListFragment.adapter
                // 27dp converted to pixels with the application's display density
                val spacePx =
                    (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 27f + 0.5f).toInt()
                addItemDecoration(LinearSpacingDecoration(spacePx, 1, 8, true))
            }
        }

        binding?.let {
            it.refreshLayout.v0 = RefreshListener(this, 1, it.refreshLayout)
        }
        val layoutImpl = RankingTypeHandler(this, targetType!!)
        binding?.let {
            // The header is bound to the toolbar's root view. Each rank list update is passed to
            // RankingTypeHandler, which was built with the same target type.
            val headerBinding = RankingHeaderBinding.bind(it.toolbar.root)
            _viewModel._rankListLiveData.observe(
                viewLifecycleOwner, AdapterFunctionObserver(
                    ViewActionHandler(headerBinding, 13, layoutImpl)
                )
            )
        }
        adapter.itemClick = CallbackHandler(3, this)
        binding?.let {
            // The four drawables are assigned first and updateView is called afterwards, so the
            // switch redraws with the right-side backgrounds.
            it.toolbar.switchPage.apply {
                switchBackgroundResId = R.drawable.sp_switch_page_right
                switchHighlightResId = R.drawable.sp_switch_page_highlight_right
                switchBackgroundScResId = R.drawable.sp_switch_page_sc_right
                switchHighlightScResId = R.drawable.sp_switch_page_highlight_sc_right
                updateView()
                setTextSizeSp(12)
                setTextBold(true)
            }
        }
        // Any target type other than 1, 2 or 3 keeps the layout's default backgrounds. Only type 3
        // resizes the footer icon.
        when (targetType?.toInt()) {
            1 -> {
                binding?.let {
                    it.toolbar.container.setBackgroundResource(R.drawable.sp_rank_list_bg_room_consume)
                    it.recyclerView.setBackgroundResource(R.drawable.rank_player_bg_room_consume)
                }
            }

            2 -> {
                binding?.let {
                    it.toolbar.container.setBackgroundResource(R.drawable.sp_rank_list_bg_room_charm)
                    it.recyclerView.setBackgroundResource(R.drawable.rank_player_bg_room_charm)
                }
            }

            3 -> {
                binding?.let {
                    it.toolbar.container.setBackgroundResource(R.drawable.sp_rank_list_bg_gift_with_diamond)
                    it.recyclerView.setBackgroundResource(R.drawable.rank_player_bg_gift_with_diamond)
                    initFooterView(it.footer)
                }
            }
        }
    }

    private fun initFooterView(footerView: PageFooterView?) {
        (footerView?.iconView?.layoutParams as? LinearLayout.LayoutParams)?.apply {
            width = AppUtils.dpToPxRoundedInt(20)
            height = AppUtils.dpToPxRoundedInt(20)
            footerView.iconView.layoutParams = this
        }
    }

    /** Fetches the ranking again for the types the screen was opened with. */
    fun fetchRanking() {
        val viewModel = _viewModel
        // Returns without fetching if onViewCreated never stored the types, which happens when the
        // arguments were missing.
        val targetTypeArg = viewModel.targetType ?: return
        val timeTypeArg = viewModel.timeType ?: return
        GlobalScope.launch(Dispatchers.Main) {
            RankingListFetchCoroutine(targetTypeArg, timeTypeArg, viewModel, null)
        }
    }

    /** The page switch moved to [item]: 0 shows the previous period, 1 the current one. */
    fun onSwitchPage(item: Int) {
        updateSwitchText(item)
        // Page 0 sets showAll to true and page 1 sets it to false. fetchRanking then builds its
        // request with the new value.
        _viewModel.showAll = item == 0
        fetchRanking()
    }

    /**
     * The time type picks a pair of strings, using the first for page 0 and the second for any
     * other page. Time types outside 1 to 4 leave the switch text unchanged.
     */
    private fun updateSwitchText(currentItem: Int) {
        binding?.toolbar?.switchPage?.let {
            when (timeType?.toInt()) {
                4 -> {
                    it.setText(if (currentItem == 0) R.string.rw_item_tab_text_last_week_left else R.string.rw_item_tab_text_last_week_right)
                }

                3 -> {
                    it.setText(if (currentItem == 0) R.string.last_week_popular_result else R.string.last_week_total_result)
                }

                2 -> {
                    it.setText(if (currentItem == 0) R.string.rw_item_tab_text_yesterday_left else R.string.rw_item_tab_text_yesterday_right)
                }

                1 -> {
                    it.setText(if (currentItem == 0) R.string.yesterday_popular_result else R.string.yesterday_total_result)
                }
            }
        }
    }

}

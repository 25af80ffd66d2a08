package app.prinolia

import com.telvilia.vgo.R
import adapter.GiftSummaryAdapter
import app.view.ViewUtils
import views.ViewLookup
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.appbase.repository.gift.proto.ReceivedGiftSummary
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import databinding.FragmentGiftWallTabbarBinding
import gift.dialog.GiftInfoDialogFragment
import listener.ItemClickWrapper
import app.room.inactive.FunctionObserver
import app.util2.AppPreferences
import app.prinolia.PrinoLiaSummaryHandler as GiftItemClickCallback
import app.prinolia.PrinoLiaActionHandler as PrinoLiaCallback

/**
 * Hosts three gift grids, each fed by its own adapter, over one activity-scoped view model shared
 * by every fragment in the activity.
 */
class PrinoLiaFragment : Fragment() {

    lateinit var binding: FragmentGiftWallTabbarBinding
    val viewModel: PrinoLiaViewModel by activityViewModels()
    val firstAdapter: GiftSummaryAdapter = GiftSummaryAdapter(26)
    val secondAdapter: GiftSummaryAdapter = GiftSummaryAdapter(26)
    val thirdAdapter: GiftSummaryAdapter = GiftSummaryAdapter(26)
    var popup: com.qmuiteam.qmui.widget.popup.QMUIPopup? = null

    val tabTitleResIds: List<Int> =
        listOf(
            R.string.gift_wall_tag1,
            R.string.gift_wall_tag2,
            R.string.gift_wall_tag3
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the root is returned as the fragment view only once every
        // required child is found.
        val root = inflater.inflate(R.layout.fragment_gift_wall_tabbar, container, false)
        // id of the first required child that turns out to be missing
        var missingId = R.id.cl_tab_category
        val clTabCategory = ViewLookup.findChildViewById(R.id.cl_tab_category, root) as ConstraintLayout?
        if (clTabCategory != null) {
            missingId = R.id.fl_first_tab
            // This frame is only checked for presence and is not passed into the binding.
            if ((ViewLookup.findChildViewById(R.id.fl_first_tab, root) as FrameLayout?) != null) {
                missingId = R.id.iv_updown
                val ivUpdown = ViewLookup.findChildViewById(R.id.iv_updown, root) as ImageView?
                if (ivUpdown != null) {
                    missingId = R.id.ll_sort_tag
                    val llSortTag = ViewLookup.findChildViewById(R.id.ll_sort_tag, root) as LinearLayout?
                    if (llSortTag != null) {
                        missingId = R.id.rv_first_grid
                        val rvFirstGrid = ViewLookup.findChildViewById(R.id.rv_first_grid, root) as RecyclerView?
                        if (rvFirstGrid != null) {
                            missingId = R.id.rv_second_grid
                            val rvSecondGrid = ViewLookup.findChildViewById(R.id.rv_second_grid, root) as RecyclerView?
                            if (rvSecondGrid != null) {
                                missingId = R.id.rv_three_grid
                                val rvThreeGrid = ViewLookup.findChildViewById(R.id.rv_three_grid, root) as RecyclerView?
                                if (rvThreeGrid != null) {
                                    missingId = R.id.smart_rl
                                    val smartRl = ViewLookup.findChildViewById(R.id.smart_rl, root) as SmartRefreshLayout?
                                    if (smartRl != null) {
                                        missingId = R.id.tab_first_title
                                        val tabFirstTitle = ViewLookup.findChildViewById(R.id.tab_first_title, root) as TextView?
                                        if (tabFirstTitle != null) {
                                            missingId = R.id.tab_two_title
                                            val tabTwoTitle = ViewLookup.findChildViewById(R.id.tab_two_title, root) as TextView?
                                            if (tabTwoTitle != null) {
                                                missingId = R.id.tab_three_title
                                                val tabThreeTitle =
                                                    ViewLookup.findChildViewById(R.id.tab_three_title, root) as TextView?
                                                if (tabThreeTitle != null) {
                                                    missingId = R.id.tv_type
                                                    val tvType = ViewLookup.findChildViewById(R.id.tv_type, root) as TextView?
                                                    if (tvType != null) {
                                                        missingId = R.id.tv_updown
                                                        val tvUpdown =
                                                            ViewLookup.findChildViewById(R.id.tv_updown, root) as TextView?
                                                        if (tvUpdown != null) {
                                                            // A root that is not a ScrollView throws
                                                            // ClassCastException here, not the missing-view
                                                            // exception.
                                                            val scrollView = root as ScrollView
                                                            binding =
                                                                FragmentGiftWallTabbarBinding(
                                                                    scrollView,
                                                                    clTabCategory,
                                                                    ivUpdown,
                                                                    llSortTag,
                                                                    rvFirstGrid,
                                                                    rvSecondGrid,
                                                                    rvThreeGrid,
                                                                    smartRl,
                                                                    tabFirstTitle,
                                                                    tabTwoTitle,
                                                                    tabThreeTitle,
                                                                    tvType,
                                                                    tvUpdown
                                                                )
                                                            return scrollView
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; missingId then holds that child's id.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All three grids use four columns and fixed size; each click callback gets its tab index
        // 0, 1 or 2 so a tap is tied to the right grid.
        with(binding.rvFirstGrid) {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 4)
            firstAdapter.itemClickListener = ItemClickWrapper(26, GiftItemClickCallback(this@PrinoLiaFragment, 0))
            adapter = firstAdapter
        }

        with(binding.rvSecondGrid) {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 4)
            secondAdapter.itemClickListener = ItemClickWrapper(26, GiftItemClickCallback(this@PrinoLiaFragment, 1))
            adapter = secondAdapter
        }

        with(binding.rvThreeGrid) {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 4)
            thirdAdapter.itemClickListener = ItemClickWrapper(26, GiftItemClickCallback(this@PrinoLiaFragment, 2))
            adapter = thirdAdapter
        }

        binding.refreshLayout.v0 = com.google.firebase.crashlytics.internal.common.A_2(26, this)

        // The sort bar is shown and made clickable only when giftType is 0; any other type, or no
        // arguments, leaves it as laid out.
        arguments?.getInt("giftType")?.let {
            if (it == 0) {
                binding.sortBar.isVisible = true
                ViewUtils.setOnSafeClickListener(binding.llGiftSort, PrinoLiaCallback(this, 0))
            }
        }

        // Observers are bound to viewLifecycleOwner so they are dropped with the view, not kept
        // for the whole fragment life.
        viewModel.firstLiveData.observe(
            viewLifecycleOwner, FunctionObserver(
                4,
                PrinoLiaCallback(this, 1)
            )
        )

        viewModel.secondLiveData.observe(
            viewLifecycleOwner, FunctionObserver(
                4,
                PrinoLiaCallback(this, 2)
            )
        )
        viewModel.thirdLiveData.observe(
            viewLifecycleOwner, FunctionObserver(
                4,
                PrinoLiaCallback(this, 3)
            )
        )
        viewModel.fourthLiveData.observe(
            viewLifecycleOwner, FunctionObserver(
                4,
                PrinoLiaCallback(this, 4)
            )
        )
        // Loads only when the shared view model holds no data yet, so recreating the view reuses
        // what is already loaded instead of fetching again.
        if (viewModel.firstLiveData.value == null) {
            // Without arguments no uid is set and nothing is loaded.
            arguments?.getLong("uid")?.let { it1 ->
                viewModel.uid = it1
                val sortupdown =
                    AppPreferences.instance!!.prefs.getInt("gift_wall_ordinary_sort_by", 0)
                // A stored 0 maps to sort 2 and a stored 1 to sort 3; any other stored value is
                // used unchanged, so 5 stays 5.
                val sortBy =
                    when (sortupdown) {
                        0 -> 2
                        1 -> 3
                        else -> sortupdown
                    }
                // postValue, so observers see the sort value on a later main-thread pass, after
                // loadPrinoLia has already been called.
                viewModel.sortLiveData.postValue(sortBy)
                viewModel.loadGifts(sortBy)
            }
        }
    }

    /**
     * Skipped once the fragment manager has saved state, since showing a dialog after that point
     * throws.
     */
    fun showGiftInfoDialog(info: ReceivedGiftSummary) {
        activity?.run {
            supportFragmentManager?.run {
                if (!isStateSaved) {
                    GiftInfoDialogFragment().let {
                        it.giftSummary = info
                        it.show(this, null)
                    }
                }
            }
        }
    }
}

/*
 * Hosts the medal detail screen. It builds its two list adapters when the instance is created,
 * attaches them to two horizontal lists in onViewCreated, and seeds its view model from
 * userMedalInfo, which must be set before the view is created. Five view-model LiveData streams
 * are routed to MedalDetailAction types 2 to 6. Those actions read and write the adapters,
 * medalAnimatorSet, userMedalInfo and medalUpdateCallback held here, and onDestroyView undoes the
 * animation and layout-listener setup.
 */
package app.medal.detail

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.media3.common.h_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.actions.ViewClickHandler as ViewClickListenerHolder
import app.binding2.MedalDetailBinding
import binding.FragmentListener
import app.calculator.ObserverFunctionAdapter
import app.ui.base.BaseFragmentV1
import app.ui.binding.CallbackAdapter
import app.util2.AppUtils
import callback.MedalUpdateCallback
import com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
import app.utils2.ScreenUtils
import kotlin.math.roundToInt
import room.search.MedalMountAdapter
import app.view.ViewUtils

class MedalDetailFragment : BaseFragmentV1<MedalDetailBinding>() {

    /**
     * When a fetch event arrives, MedalDetailAction uses this callback's owner to reload data;
     * with null, that reload is skipped.
     */
    var medalUpdateCallback: MedalUpdateCallback? = null
    var medalAnimatorSet: AnimatorSet? = null
    /**
     * Read in onViewCreated to seed the view model; its bizType also picks the source label shown
     * for the selected level.
     */
    var userMedalInfo: SystemMedalUserOwnInfo? = null
    val viewModel: MedalDetailViewModel by viewModels()
    val medalRankAdapter: MedalRankAdapter
    val medalMountAdapter: MedalMountAdapter
    private var medalLayoutListener: MedalLayoutListener? = null

    /**
     * The adapters are created in init so they exist before any view does. The item size set here
     * is provisional and is replaced in onViewCreated by one derived from the screen width.
     */
    init {
        val rankAdapter = MedalRankAdapter(MedalRankAdapter.diffCallback)
        rankAdapter.rankType = 1
        medalRankAdapter = rankAdapter
        val mountAdapter = MedalMountAdapter(3)
        mountAdapter.mounts = emptyList()
        val itemSizeDp = 53f
        val context = AppUtils.appContext
        mountAdapter.itemSize = h_2.e(h_2.g(context, "context").densityDpi, 160, itemSizeDp, 0.5f).toInt()
        medalMountAdapter = mountAdapter
    }

    override fun onDestroyView() {
        // Stops the reveal animation so it no longer drives views of the binding being destroyed.
        medalAnimatorSet?.cancel()
        // The list is already off the window here, so the listener is taken off the window's
        // observer, which holds it.
        medalLayoutListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        // Cleared so the next view creation registers a fresh listener.
        medalLayoutListener = null
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): MedalDetailBinding {
        return MedalDetailBinding.inflate(inflater, group, false)
    }

    override fun onResume() {
        super.onResume()
        // The icon animation replays on every resume, not only on the first display.
        val animation = AnimationUtils.loadAnimation(requireContext(), com.telvilia.vgo.R.anim.medal_detail_anim)
        val medalDetailBinding = binding
        if (medalDetailBinding != null) {
            medalDetailBinding.ivMedalIcon.startAnimation(animation)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val medalDetailBinding = binding
        if (medalDetailBinding != null) {
            ViewUtils.setOnSafeClickListener(medalDetailBinding.containerRoot, MedalDetailAction(this, 0))
            ViewUtils.setOnSafeClickListener(medalDetailBinding.ivMedalDetailClose, MedalDetailAction(this, 1))
        }
        val medalDetailBinding2 = binding
        if (medalDetailBinding2 != null) {
            val rvMedalRank = medalDetailBinding2.rvMedalRank
            rvMedalRank.layoutManager = LinearLayoutManager(rvMedalRank.context, LinearLayoutManager.HORIZONTAL, false)
            medalRankAdapter.listener = MedalRankClickListener(this)
            rvMedalRank.adapter = medalRankAdapter
        }
        val medalDetailBinding3 = binding
        if (medalDetailBinding3 != null) {
            val rvMedalItems = medalDetailBinding3.rvMedalItems
            rvMedalItems.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            medalMountAdapter.onItemClick = FragmentListener(this)
            rvMedalItems.adapter = medalMountAdapter
            // Kept in a field so onDestroyView can remove it.
            val layoutListener = MedalLayoutListener(this, 0)
            medalLayoutListener = layoutListener
            rvMedalItems.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            val context = rvMedalItems.context
            // 5.5 items fit into the visible width.
            medalMountAdapter.itemSize = ((ScreenUtils.getScreenWidth(context)
                    - rvMedalItems.resources.getDimension(2131165495) * 2
                    - rvMedalItems.resources.getDimension(2131165494) * 5) / 5.5f).roundToInt()
            // Redraws the items already bound so they use the new size.
            medalMountAdapter.notifyDataSetChanged()
        }
        val info = userMedalInfo
        // postValue delivers later on the main thread, and LiveData passes the latest value to the
        // observers registered below, so they still receive these seeds. A fetch starts only when
        // latestOwned is present.
        if (info != null) {
            val medalDetailViewModel = viewModel
            medalDetailViewModel.mutableSystemInfo.postValue(info)
            val latestOwned = info.latestOwned
            medalDetailViewModel.mutableSelectedItem.postValue(latestOwned)
            if (latestOwned != null) {
                medalDetailViewModel.fetchMedal(info.medalId, info.groupType, latestOwned.medalItemId)
            }
        }
        // Each stream gets its own action type; type 6 falls into the action's else branch.
        viewModel.systemInfo.observe(viewLifecycleOwner, ObserverFunctionAdapter(23, MedalDetailAction(this, 2)))
        viewModel.selectedItem.observe(viewLifecycleOwner, ObserverFunctionAdapter(23, MedalDetailAction(this, 3)))
        viewModel.itemEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(23, MedalDetailAction(this, 4)))
        viewModel.rankVisible.observe(viewLifecycleOwner, ObserverFunctionAdapter(23, MedalDetailAction(this, 5)))
        viewModel.fetchEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(23, MedalDetailAction(this, 6)))
        val medalDetailBinding4 = binding
        if (medalDetailBinding4 != null) {
            ViewUtils.setOnSafeClickListener(medalDetailBinding4.tvMedalName, ViewClickListenerHolder(2))
        }
    }
}

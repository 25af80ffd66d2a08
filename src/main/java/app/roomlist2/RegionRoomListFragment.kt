/*
 * Shows the room list for one region. The region code from the arguments goes to the view model,
 * which fetches rooms and publishes them as LiveData. This fragment observes that LiveData and
 * pushes each list into the recycler view. A missing argument is only logged, so the list stays
 * empty and pull-to-refresh does nothing. Taps on cards go through a RankClickListener set on the
 * adapter.
 */
package app.roomlist2

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.SpacingItemDecoration
import app.adapter3.MultiTypeAdapter
import rankclick.RankClickListener
import app.binding2.FragmentRoomListBinding
import app.log.LogUtil
import com.telvilia.chatroom.repository.room.proto.RoomInfo as RoomCardInfo
import app.ui.base.BaseFragmentV1

class RegionRoomListFragment : BaseFragmentV1<FragmentRoomListBinding>() {
    /**
     * Scoped to this fragment, so the fetched list survives configuration changes.
     */
    private val viewModel by viewModels<RegionRoomListViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRoomListBinding {
        return FragmentRoomListBinding.inflate(inflater, container, false)
    }

    // Mode 5: room cards; a tap opens the room (ViewActionHandler kind 26 via clickListener).
    val adapter = MultiTypeAdapter(5).apply {
        // Starts empty, so the adapter has a list before the first fetch arrives.
        items = listOf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val regionCode = arguments?.getString("region_code")
        if (regionCode == null) {
            LogUtil.logError("RegionRoomListFragment", "regionCode arguments must not be null.")
        } else {
            with(viewModel) {
                this.regionCode = regionCode
                fetchRegionRoomList()
                // Observing with viewLifecycleOwner stops updates once this view is destroyed. A
                // recreated view observes again and receives the last posted list.
                rooms.observe(viewLifecycleOwner) { updateRoomList(it) }
            }
        }
        binding?.apply {
            recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = this@RegionRoomListFragment.adapter
                val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.sp_8)
                // Converts the sp_8 dimension to pixels for the spacing between cards.
                addItemDecoration(SpacingItemDecoration(dimensionPixelSize, 1))
            }

            // Pull-to-refresh calls fetchRegionRoomList() again. If regionCode was never set,
            // nothing is fetched.
            refreshLayout.setOnRefreshListener {
                if (regionCode != null) {
                    viewModel.fetchRegionRoomList()
                }
            }
        }
        adapter.clickListener = RankClickListener(this)
    }

    /**
     * Hands the new list, the adapter, the refresh layout and the empty view to the RecyclerView's
     * updateRoomList extension in one call.
     */
    private fun updateRoomList(roomInfos: List<RoomCardInfo>) {
        binding?.apply {
            recyclerView.updateRoomList(
                items = roomInfos,
                holder = adapter,
                refreshLayout = refreshLayout,
                listEmptyView = listEmptyView
            )
        }
    }
}

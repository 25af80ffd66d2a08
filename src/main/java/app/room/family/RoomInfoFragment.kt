/*
 * Shows a room's information panel, which holds a member grid, the family row, the notice, level
 * progress and the medal. onCreateView stores the binding. onViewCreated then sets up the grid and
 * click handlers, seeds the fragment-scoped detail view model from the current room info,
 * registers observers built by createRoomInfoCallback and finally asks roomExtraViewModel to load
 * data. The binding is cleared in onDestroyView, so every callback that reads it must check for
 * null. The companion's updateAnnouncement shows the expand button only when the notice text was
 * ellipsized.
 */
package app.room.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.alphabet.MultiTypeAdapter
import app.chatroom.calculator.TaggedCallback
import app.chatroom.listeners.ChatRoomBaseViewModel
import chatroom.member.MemberActionHandler
import app.family.credit.ViewClickHandler
import app.chatroom.setting.RoomSettingViewModel2 as RoomAnnouncementViewModel
import app.ui.base.BaseFragment
import app.binding2.RoomInfoDataBinding as CoupleRelationCardBinding
import app.view.setOnSafeClickListener
import app.util2.AppUtils
import app.widget.GridSpacingDecoration
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.widget.widget.layoutmanager.NoScrollGridLayoutManager

class RoomInfoFragment : BaseFragment() {
    /**
     * This view model is shared with the activity, so room level and medal state outlive this
     * fragment's view.
     */
    private val roomExtraViewModel: CoupleRelationAdapter by activityViewModels()
    internal val roomViewModel: ChatRoomBaseViewModel by activityViewModels()
    /**
     * Unlike the two view models above, this one is scoped to this fragment, and onViewCreated
     * seeds it from roomInfoLive.
     */
    internal val roomDetailViewModel: RoomAnnouncementViewModel by viewModels()
    /**
     * The binding is non-null only between onCreateView and onDestroyView, and it is internal so
     * the callbacks from createRoomInfoCallback can reach it.
     */
    internal var binding: CoupleRelationCardBinding? = null
    /**
     * The adapter is created with the fragment, so it outlives each view and is attached again to
     * the new RecyclerView in onViewCreated.
     */
    private val memberAdapter = MultiTypeAdapter(14, false).apply { data = emptyList() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = CoupleRelationCardBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be collected, and any callback
        // that runs afterwards sees null and skips its work.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            p.let {
                it.setHasFixedSize(true)
                // The grid has three columns and does not scroll on its own; 20dp and 40dp spacing
                // values are converted to pixels and rounded.
                it.layoutManager = NoScrollGridLayoutManager(requireContext(), 3)
                it.addItemDecoration(
                    GridSpacingDecoration(
                        3,
                        AppUtils.dpToPxRoundedInt(20),
                        AppUtils.dpToPxRoundedInt(40),
                        false,
                        null,
                    ),
                )
                memberAdapter.secondaryData = TaggedCallback(14, this@RoomInfoFragment)
                it.adapter = memberAdapter
            }
            j.setOnSafeClickListener(createRoomInfoCallback(0))
            l.setOnSafeClickListener(createRoomInfoCallback(1))
            m.setOnSafeClickListener(MemberActionHandler(6))
            // The bar works in percent from 0 to 100 and stays at 0 until the mode 3 observer
            // fills it.
            o.apply {
                max = 100
                progress = 0
            }
            n.setOnSafeClickListener(MemberActionHandler(7))
        }
        val viewModel = roomViewModel
        // The detail view model is seeded and refreshed here only if room info already exists at
        // this moment; later changes arrive through the roomInfoLive observer.
        viewModel.roomInfoLive.value?.let {
            roomDetailViewModel.apply {
                roomId = it.roomId
                roomInfo = it
                postRoomInfo()
                refresh()
            }
        }
        viewModel.seatModeLiveAlias.observe(viewLifecycleOwner, createRoomInfoCallback(2))
        viewModel.roomInfoLive.observe(viewLifecycleOwner, ViewClickHandler(this, 10, viewModel))
        roomExtraViewModel.roomLevelInfo.observe(viewLifecycleOwner, createRoomInfoCallback(3))
        roomExtraViewModel.hasRoomMedal.observe(viewLifecycleOwner, createRoomInfoCallback(4))
        // This runs on every view creation, so returning to the screen loads the level and medal
        // data again.
        roomExtraViewModel.loadRoomData(roomViewModel.isRoomOwner())
    }

    companion object {
        // Shows the "more" button only when the announcement does not fit
        @JvmStatic
        fun updateAnnouncement(roomInfoBinding: CoupleRelationCardBinding, roomInfo: RoomInfo) {
            roomInfoBinding.q.apply {
                // setEllipsizedText reports whether the memo was cut; b is cast to ImageView, so
                // the layout must declare it as one or the cast throws.
                val ellipsized = setEllipsizedText(roomInfo.roomMemo)
                (roomInfoBinding.b as ImageView).apply {
                    if (ellipsized) {
                        isVisible = true
                        setOnSafeClickListener(ViewClickHandler(roomInfoBinding, 11, roomInfo))
                    } else {
                        isVisible = false
                        // Clearing the listener means a hidden button no longer holds the roomInfo
                        // from an earlier call.
                        setOnClickListener(null)
                    }
                }
            }
        }
    }
}

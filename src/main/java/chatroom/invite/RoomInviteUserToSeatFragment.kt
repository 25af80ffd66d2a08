/*
 * Dialog that lists users now in the room so one can be invited to the seat given by the
 * "seat_index" argument. Each onStart loads the full list. Search, clear and refresh clicks go to
 * InviteClickHandler, which calls back into getSearchKeyword, buildUserList, showUsers and
 * loadRoomUsers. Invite taps reach SeatInviteCallback along with the seat number. Full and search
 * lists both pass through buildUserList and showUsers, which set the title and the refresh button
 * for each mode.
 */
package chatroom.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.chatroom.roomcall.RoomRepository
import app.invite.InviteUser
import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.prop.store.MultiTypeAdapter
import roomstate.RoomState
import logging.ErrorLogger
import app.ui.binding.RoomInviteUserBinding
import app.ui.dialog.BaseBindingFragment
import app.util2.AppUtils
import com.telvilia.chatroom.repository.room.proto.GetRoomUsersResult
import com.telvilia.chatroom.repository.room.proto.RoomUserToClient
import kotlinx.coroutines.launch
import search.MultiTextWatcher
import seat.SeatInviteCallback
import app.view.ViewUtils

class RoomInviteUserToSeatFragment : BaseBindingFragment<RoomInviteUserBinding>() {
    override fun getDimAmount(): Float = 0.7f

    /**
     * Activity-scoped, so the room owner id comes from the model shared by the room screen.
     */
    private val searchViewModel: ChatRoomBaseViewModel by activityViewModels()
    private val adapter = MultiTypeAdapter(4)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RoomInviteUserBinding.inflate(inflater, container, false)

    internal fun buildUserList(list: List<RoomUserToClient>): ArrayList<InviteUser> {
        val users = ArrayList<InviteUser>()
        for (client in list) {
            // Keeps only users in the room, minus the current user and the room owner, in server
            // order. An empty input gives an empty list.
            if (client.inRoom) {
                // Skip the current user and the room owner
                if (client.userId != LocalUserRepository.getCurrentUid()) {
                    if (client.userId != searchViewModel.getRoomOwnerId()) {
                        users.add(
                            InviteUser(
                                client.userFaceMerged, client.userId, client.userNameMerged,
                                client.shortId, client.userGender, client.isMysteriousManOpen(),
                                client.notAcceptedInvitedRoomSeat, client.userLevel,
                                client.userWealthLevel, client.roomMemberMedalIconUrl
                            )
                        )
                    }
                }
            }
        }
        return users
    }

    /**
     * A search result shows the search title and hides refresh. A full list shows the list title
     * and refresh. The adapter's list is replaced wholesale.
     */
    internal fun showUsers(list: List<InviteUser>, isSearchResult: Boolean) {
        binding?.titleText?.setText(if (isSearchResult) 2131887978 else 2131887974)
        binding?.refreshButton?.visibility = if (isSearchResult) View.GONE else View.VISIBLE
        adapter.updateList(list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val seatNo = arguments?.getInt("seat_index")
        // Bundle.getInt returns 0 for a missing key, so this branch runs only when there is no
        // arguments bundle at all.
        if (seatNo == null) {
            AppUtils.postShortToastRes(2131886546)
            // There is no return after dismiss, so the listeners below are still set up.
            dismiss()
        } else {
            adapter.onInviteClick = SeatInviteCallback(seatNo, this, 13)
        }
        binding?.let { ViewUtils.setOnSafeClickListener(it.clearButton, InviteClickHandler(this, 0)) }
        binding?.searchInput?.addTextChangedListener(MultiTextWatcher(11, this))
        binding?.let { ViewUtils.setOnSafeClickListener(it.searchButton, InviteClickHandler(this, 1)) }
        binding?.let {
            val recyclerView = it.recyclerView
            adapter.state = searchViewModel.getRoomOwnerId()
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        binding?.let { ViewUtils.setOnSafeClickListener(it.refreshButton, InviteClickHandler(this, 2)) }
    }

    fun getSearchKeyword(): String? {
        val searchText = binding?.searchInput?.text
        if (searchText == null || searchText.isBlank()) {
            return null
        }
        // Input is not trimmed: "123" gives null, while " 123" has length 4 and is returned with
        // its leading space.
        return if (searchText.toString().length >= 4) {
            searchText.toString()
        } else {
            null
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the dialog replaces any search results with the
        // full list.
        loadRoomUsers()
    }

    fun loadRoomUsers() {
        val roomId = RoomState.roomStore.roomState.roomInfo?.roomId
        if (roomId != null) {
            lifecycleScope.launch {
                binding?.loadingText?.setText(2131886484)
                binding?.refreshButton?.visibility = View.GONE
                // Search is disabled and refresh hidden during the load. Both are restored at the
                // end, whatever the outcome.
                binding?.searchInput?.isEnabled = false
                val result = RoomRepository.getRoomUsers(roomId)
                if (result is ApiSuccess) {
                    val roomUserList = (result.data as GetRoomUsersResult).roomUsers
                    LogUtil.debug("RoomInviteUserToSeatFragment", "setRoomUsers room users: $roomUserList")
                    // An empty server list leaves the previous list and title as they were.
                    if (roomUserList.isNotEmpty()) {
                        showUsers(buildUserList(roomUserList), false)
                    }
                } else {
                    ErrorLogger.logFailure(result, result, "setRoomUsers failed: ", "RoomInviteUserToSeatFragment")
                }
                // Runs after both branches.
                binding?.loadingText?.text = null
                binding?.refreshButton?.visibility = View.VISIBLE
                binding?.searchInput?.isEnabled = true
            }
        }
    }
}

/*
 * Fetches a room's members from RoomMemberRepository in a given sort order and exposes them as
 * LiveData, filtered by short id. Beside them it exposes the raw result, a loading event, the sort
 * order and an extra-info expanded flag. loadMembers keeps the full list in members and then
 * filters it, and filterMembers reads only that stored list, so before the first successful load
 * it posts an empty list. A load that completes posts a loading event whether it succeeded, failed
 * or found no room id.
 */
package chatroom.member

import com.telvilia.vgo.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import logging.ErrorLogger
import app.net.error.ApiSuccess
import roomstate.RoomState
import app.roommember.model.SortOption
import app.roommember.RoomMemberRepository
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMembersResult
import com.telvilia.chatroom.repository.roommember.proto.RoomSimpleMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoomMemberViewModel : ViewModel() {

    private val memberListData = MutableLiveData<List<RoomSimpleMember>>()
    /**
     * This is a read-only view of memberListData, and only filterMembers writes to it.
     */
    val filteredMembersData: LiveData<List<RoomSimpleMember>> = memberListData
    private val roomMembersResultData = MutableLiveData<GetRoomMembersResult>()
    val roomMembersResult: LiveData<GetRoomMembersResult> = roomMembersResultData

    private val loadingState = MutableLiveData<Event<Boolean>>()
    val loadingStateData: MutableLiveData<Event<Boolean>> = loadingState

    val extraInfoExpanded = MutableLiveData<Boolean?>()
    val extraInfoExpandedData: LiveData<Boolean?> = extraInfoExpanded

    /**
     * Maps each sort option to its label resource; the fragment shows room_contribution for
     * anything not in this map.
     */
    val sortOptions = mapOf(SortOption.JoinRoomTime to R.string.room_join_time, SortOption.Contribution to R.string.room_contribution)

    /**
     * Starts at JoinRoomTime. loadMembers takes the order as an argument and does not write it
     * here.
     */
    val sortTypeMutable = MutableLiveData(SortOption.JoinRoomTime)
    val sortTypeData: LiveData<SortOption?> = sortTypeMutable

    private var members: List<RoomSimpleMember> = emptyList()
    private val searchText: String = ""

    /**
     * Without a room id, loadMembers posts the loading event and returns without a request. On
     * ApiSuccess the result and list are replaced; otherwise the error is logged and the previous
     * list stays.
     */
    fun loadMembers(sort: SortOption) {
        viewModelScope.launch(Dispatchers.Main) {
            val roomId = RoomState.roomStore.roomState.roomId ?: run {
                loadingState.postValue(Event(true))
                return@launch
            }
            when (val result = RoomMemberRepository.getRoomMembers(roomId, sort.type)) {
                is ApiSuccess -> {
                    roomMembersResultData.postValue(result.data)
                    members = result.data.roomSimpleMembers
                    filterMembers(searchText)
                }

                else -> {
                    ErrorLogger.logFailure(result, result, "getRoomMembers error: ", "RoomMemberChildViewModel")
                }
            }

            loadingState.postValue(Event(true))
        }
    }

    fun filterMembers(inputtingText: String) {
        // This is a case-sensitive substring match on shortId, and an empty text keeps every
        // member. For example, "12" keeps short ids "120" and "512".
        val filteredList = members.filter { it.shortId.contains(inputtingText) }
        // postValue can be called from any thread, but several quick posts may deliver only the
        // last list.
        memberListData.postValue(filteredList)
    }
}

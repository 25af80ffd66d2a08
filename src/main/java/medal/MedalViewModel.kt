package medal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import com.telvilia.appbase.repository.medal.proto.MedalSlot
import com.telvilia.appbase.repository.medal.proto.SlotMedal
import com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
import kotlinx.coroutines.launch

/**
 * The medal pages' state (MedalTabFragment and the medal group/list fragments beside it): the
 * medals the user and the user's room own, the personal and room medal walls (slots), the medals
 * that may go into them, and the answers to saving a wall. The loads are the fetch functions in
 * this package; the fields they post to are the writable ones, the screens observe the read-only
 * views.
 */
class MedalViewModel : ViewModel() {

    /** The user's own achievement medals (medal type other than 2). */
    val achievementMedals = MutableLiveData<List<SystemMedalUserOwnInfo>>()

    /** The user's own activity medals (medal type 2). */
    val activityMedals = MutableLiveData<List<SystemMedalUserOwnInfo>>()

    /** The room's own achievement medals. */
    val roomAchievementMedals = MutableLiveData<List<SystemMedalUserOwnInfo>>()

    /** The room's own activity medals. */
    val roomActivityMedals = MutableLiveData<List<SystemMedalUserOwnInfo>>()

    /** Group 1 of the medal lists: the room's medals, by medal type. */
    val groupOneOther: LiveData<List<SystemMedalUserOwnInfo>> = roomAchievementMedals
    val groupOneTypeTwo: LiveData<List<SystemMedalUserOwnInfo>> = roomActivityMedals

    /** Group 2 of the medal lists: the user's own medals, by medal type. */
    val groupTwoOther: LiveData<List<SystemMedalUserOwnInfo>> = achievementMedals
    val groupTwoTypeTwo: LiveData<List<SystemMedalUserOwnInfo>> = activityMedals

    /** All medals the user owns, of both types. */
    val ownMedals: LiveData<List<SystemMedalUserOwnInfo>> = MediatorLiveData<List<SystemMedalUserOwnInfo>>().apply {
        val update = { _: List<SystemMedalUserOwnInfo>? ->
            value = achievementMedals.value.orEmpty() + activityMedals.value.orEmpty()
        }
        addSource(achievementMedals, update)
        addSource(activityMedals, update)
    }

    /** The user's medal wall slots. */
    val dorvoLia = MutableLiveData<List<MedalSlot>>()
    val personalSlots: LiveData<List<MedalSlot>> = dorvoLia

    /** Whether the user's medal wall is locked (its sixth slot is). */
    val dorvoLiaLocked = MutableLiveData<Boolean>()
    val roomDorvoLiaLoaded: LiveData<Boolean> = dorvoLiaLocked

    /** The medals the user may put into the wall's slots. */
    val allUserMedals = MutableLiveData<List<SlotMedal>>()
    val roomSlots: LiveData<List<SlotMedal>> = allUserMedals

    /** The room's medal wall slots. */
    val roomDorvoLiaInfos_ = MutableLiveData<List<MedalSlot>>()
    val roomDorvoLia: LiveData<List<MedalSlot>> = roomDorvoLiaInfos_

    /** The medals the room may put into its wall's slots. */
    val roomMedalList = MutableLiveData<List<SlotMedal>>()
    val roomOwnMedals: LiveData<List<SlotMedal>> = roomMedalList

    /** The answer to saving the user's wall. */
    val activeMedal = MutableLiveData<Event<Boolean>>()
    val usableMedals: LiveData<Event<Boolean>> = activeMedal

    /** The answer to saving the room's wall. */
    val activeRoomMedal = MutableLiveData<Event<Boolean>>()
    val personalOwnMedals: LiveData<Event<Boolean>> = activeRoomMedal

    /** Loads the medals the user may put into the wall, once its slots are known. */
    fun loadPersonalSlots() {
        viewModelScope.launch { fetchUserAllMedals() }
    }

    /** Loads the medals the room may put into its wall, once its slots are known. */
    fun loadRoomSlots() {
        viewModelScope.launch { fetchRoomAllMedals() }
    }
}

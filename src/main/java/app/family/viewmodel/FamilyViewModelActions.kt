package app.family.viewmodel

import androidx.lifecycle.viewModelScope
import app.room.callbacks.RoomActionHandler
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.launch
import listeners.CallbackDispatcher

/*
 * The family screen's requests, each started in the view model's scope so that it is cancelled
 * when the view model is cleared.
 */

/** Refreshes whether the user already applied to join [familyId]. */
fun FamilyViewModel.checkUserHasFamilyApply(familyId: Long) {
    viewModelScope.launch { checkUserHasFamilyApply(familyId, this@checkUserHasFamilyApply) }
}

/** Refreshes the count of join requests waiting for an admin. */
fun FamilyViewModel.fetchApplyingInfo() {
    viewModelScope.launch { fetchApplyingInfo(this@fetchApplyingInfo) }
}

/** Refreshes the family's daily check-in state. */
fun FamilyViewModel.fetchFamilyCheckInInfo() {
    viewModelScope.launch { fetchFamilyCheckInInfo(this@fetchFamilyCheckInInfo) }
}

/** Checks the user in for today; [callback] gets the new check-in state, or null on failure. */
internal fun FamilyViewModel.checkInFamily(callback: CallbackDispatcher) {
    viewModelScope.launch { requestCheckIn(callback) }
}

/** Makes the family member [familyUserId] an admin. */
fun FamilyViewModel.addFamilyAdmin(familyUserId: Long, callback: RoomActionHandler) {
    viewModelScope.launch { requestAddFamilyAdmin(familyUserId, callback) }
}

/** Takes the admin role from the family member [familyUserId]. */
fun FamilyViewModel.removeFamilyAdmin(familyUserId: Long, callback: RoomActionHandler) {
    viewModelScope.launch { requestRemoveFamilyAdmin(familyUserId, callback) }
}

/** Removes the member [familyUserId] from the family. */
fun FamilyViewModel.removeFamilyUser(familyUserId: Long, callback: SimpleResultCallback) {
    viewModelScope.launch { requestRemoveFamilyUser(familyUserId, callback) }
}

// Top-level helpers, where no view model receiver is in scope, so each call below reaches the
// request function and not the view model action of the same name.
private suspend fun requestCheckIn(callback: CallbackDispatcher) = checkInFamily(callback)

private suspend fun requestAddFamilyAdmin(familyUserId: Long, callback: RoomActionHandler) =
    addFamilyAdmin(familyUserId, callback)

private suspend fun requestRemoveFamilyAdmin(familyUserId: Long, callback: RoomActionHandler) =
    removeFamilyAdmin(familyUserId, callback)

private suspend fun requestRemoveFamilyUser(familyUserId: Long, callback: SimpleResultCallback) =
    removeFamilyUser(familyUserId, callback)

/** Loads the family [familyId], with the signed-in user's role in it (currentUserRole), into familyInfo. */
fun FamilyViewModel.userFamilyInfo(familyId: Long) {
    this.familyId = familyId
    viewModelScope.launch { fetchFamilyInfo(this@userFamilyInfo) }
}

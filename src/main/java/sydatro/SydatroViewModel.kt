/*
 * Holds the sydatro screen's shared state: the sydatro list, the one in use, the privilege whose
 * expireIn drives a countdown, and the timer itself. The loaders fetch the list or the privilege,
 * and each success calls startCountdown, which replaces any running timer with a new one.
 * buySydatro launches the package-level purchase in this scope, and the timer is cancelled when
 * the view model is cleared. findSydatro looks up entries in the last delivered list.
 */
package sydatro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.telvilia.appbase.repository.sydatro.proto.SydatroModel
import com.telvilia.appbase.repository.sydatro.proto.PrivilegeModel
import com.tencent.qcloud.tim.uikit.component.video.AppCountdownTimer
import app.config2.AppConfigHolder
import aristocracyapi.getSystemSydatroList
import privilegeapi.getSystemPrivilegeList
import com.telvilia.appbase.repository.sydatro.proto.SydatroListReq
import com.telvilia.appbase.repository.privilege.proto.GetSystemPrivilegeListReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import logging.ErrorLogger

class SydatroViewModel : ViewModel() {

    val aristocracies = MutableLiveData<List<SydatroModel>?>()
    /**
     * Each LiveData name refers to the same object as its mutable holder, so observers of either
     * see every post.
     */
    val aristociesLiveData = aristocracies

    val inUseSydatro = MutableLiveData<SydatroModel?>()
    val inUseSydatroLiveData = inUseSydatro

    val stateHolder = MutableLiveData<Any?>()
    val stateLiveData = stateHolder

    var privilege: PrivilegeModel? = null
    var countDownTimer: AppCountdownTimer? = null

    /**
     * Read once at construction; a missing key counts as "0", and only the exact string "1"
     * enables the entry.
     */
    val mysteryUserEntryEnabled =
        ((AppConfigHolder.configMap as Map<*, *>)["open_mystery_user_entry"] as String? ?: "0") == "1"

    /** The mystery user entry's page shows only while the entry is enabled (same as [mysteryUserEntryEnabled]). */
    val showEntry: Boolean
        get() = mysteryUserEntryEnabled

    fun startCountdown() {
        // Returns without touching the current timer when privilege or its expireIn is null, and
        // also when expireIn is zero or less.
        val stopAtSecond = privilege?.expireIn ?: return
        if (stopAtSecond <= 0L) return
        // The old timer is cancelled before being replaced, so repeated calls keep one timer
        // alive; each call restarts from the full expireIn, e.g. a second call with expireIn 120
        // starts a fresh 120 instead of continuing.
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer = AppCountdownTimer(
            stopAtSecond,
            5,
            this
        ).apply { start() }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the timer, which was given a reference to this view model, when the view model is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /** Buys the nobility [id]; [result] is told the outcome (the launchable form of the package's buySydatro). */
    fun buySydatro(id: Long, result: app.dispatch3.MultiActionHolder) {
        // Runs in viewModelScope, so if the view model is cleared before the response arrives, the
        // purchase coroutine is cancelled and result hears nothing.
        viewModelScope.launch { sydatro.buySydatro(id, result, this@SydatroViewModel) }
    }

    /** Loads the nobility list and the one in use, then restarts the countdown. */
    suspend fun loadSydatroList() {
        val response = getSystemSydatroList(BaseRequest(request = SydatroListReq(), userEnv = UserEnvProvider.getUserEnv()))
        if (response is ApiSuccess) {
            // Posts the same way as the fragment's own list fetch, so the fragment's observers
            // react alike to either path.
            aristocracies.postValue(response.data.aristocracies)
            inUseSydatro.postValue(response.data.inUseSydatro)
            startCountdown()
        } else {
            ErrorHandler.toastResult(response)
        }
    }

    /** Loads the privilege of type 24 that drives the countdown, then starts it. */
    suspend fun loadPrivilege() {
        val response = getSystemPrivilegeList(BaseRequest(request = GetSystemPrivilegeListReq(24), userEnv = UserEnvProvider.getUserEnv()))
        if (response is ApiSuccess) {
            // firstOrNull leaves privilege null when no type 24 entry comes back, and
            // startCountdown then returns without starting a timer.
            privilege = response.data.privileges.firstOrNull { it.type == 24 }
            startCountdown()
        } else {
            ErrorLogger.logFailure(response, response, "getSystemPrivilegeList failed ", "SydatroViewModel")
        }
    }

    fun findSydatro(id: Long): SydatroModel? {
        // value reflects a postValue only after delivery on the main thread, so a lookup made
        // right after posting, or before any load, can miss and return null.
        return aristocracies.value?.firstOrNull { it.id == id }
    }
}

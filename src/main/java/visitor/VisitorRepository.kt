/*
 * Keeps the current user's visitor status as LiveData, refreshed by fetching the user's info, and
 * exposes it to observers only as a read-only view.
 */
package visitor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.user.actions.UserRepository

object VisitorRepository {
    private val _visitorStatus = MutableLiveData<Boolean?>()
    @JvmField
    val visitorStatus: LiveData<Boolean?> = _visitorStatus

    @JvmStatic
    suspend fun refreshVisitorStatus() {
        // Without a logged-in user nothing is fetched, and the last value stays.
        val userId = LocalUserRepository.currentUser?.id ?: return
        val result = UserRepository.getInstance().getUserInfo(userId)
        if (result is ApiSuccess) {
            // postValue can be called from a background thread.
            _visitorStatus.postValue(result.data.viewVisitorStatus)
        } else {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.s(result, "getUserInfo failed ", "VisitorRepository")
        }
    }
}

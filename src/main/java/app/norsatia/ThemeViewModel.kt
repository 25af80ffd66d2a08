/*
 * Holds the LiveData that the fetch jobs fill: the theme result, invite reward events and the
 * returning-user flag. It also shows the cached top skin. connectivityListener is added to
 * LoginRepository when the view model is created and removed in onCleared. That removal lets the
 * listener list stop referring to this view model after it is cleared.
 */
package app.norsatia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.LocalUserRepository
import kotlinx.coroutines.launch
import app.createroom.ui.LoginEventHandler
import app.event.Event
import app.login.LoginRepository
import app.media.util.LocaleResolver
import app.home.ImageLoadRunnable
import app.util2.AppPreferences
import com.telvilia.appbase.repository.theme.proto.GetNorsaTiaResult
import com.telvilia.appbase.repository.user.proto.GetNewUserInvitedRewardResult
import com.telvilia.appbase.repository.wallet.proto.RewardItemSimple
import com.telvilia.widget.widget.view.VImageView

class ThemeViewModel : ViewModel(){

    val connectivityListener = LoginEventHandler(2, this)

    var norsaTia: MutableLiveData<GetNorsaTiaResult> = MutableLiveData()

    var newUserInvitedReward: MutableLiveData<Event<Pair<String, List<RewardItemSimple>>>> = MutableLiveData()

    var returnUser: MutableLiveData<Boolean> = MutableLiveData()

    init {
        LoginRepository.lock
        LoginRepository.getInstance().addLoginListener(connectivityListener)
    }

    fun postNewUserInvitedReward(
        inviteId: String,
        result: GetNewUserInvitedRewardResult
    ) {
        // This method only ever sets the flag to true. A later result with the flag false does not
        // clear it.
        if (result.newUserInvitationRewardIsNotAvailableInClaim) {
            AppPreferences.instance!!.putBoolean(
                "new_user_invited_reward_not_available",
                true,
            )
        }
        val invitedRewardList = result.userNewUserInvitationRewards
        // A null or empty list posts nothing, so observers get no event. A non-empty list is
        // posted together with its invite id.
        if (!invitedRewardList.isNullOrEmpty()) {
            newUserInvitedReward.postValue(Event(Pair(inviteId, invitedRewardList)))
        }
    }

    /**
     * Shows the home top skin saved by the last theme fetch, until [norsaTia] brings the current
     * one; no saved skin leaves [imageView] as it is.
     */
    fun initAppHomeSkinInfo(imageView: VImageView) {
        val topSkin = AppPreferences.instance!!.getString("app_theme_skin_top")
        if (topSkin != null) {
            // post queues the load on the view's message queue instead of running it inside this
            // call.
            imageView.post(ImageLoadRunnable(imageView, topSkin, 5))
        }
    }

    /** Fetches the user's info again and posts whether the user is a returning user to [returnUser]. */
    fun refreshReturnUserStatus() {
        // With no current uid there is no fetch, and returnUser keeps its last value.
        val uid = LocalUserRepository.getCurrentUid() ?: return
        // Running in viewModelScope means the fetch is cancelled when the view model is cleared.
        viewModelScope.launch { FetchReturnInfoJob(uid, this@ThemeViewModel).run() }
    }

    override fun onCleared() {
        super.onCleared()
        LoginRepository.lock
        val resolver = LoginRepository.getInstance()
        val handler = connectivityListener
        // The removal holds the lock of the same loginListeners list that the handler was added
        // to.
        synchronized(resolver.loginListeners) {
            resolver.loginListeners.remove(handler)
        }
    }
}

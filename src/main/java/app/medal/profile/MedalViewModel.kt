package app.medal.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
import com.telvilia.appbase.repository.user.proto.UserInfo
import java.util.LinkedHashMap

/**
 * State of [MedalProfileFragment]: the user whose medal wall is shown and that user's medals, filled
 * by [FetchAllMedalsCoroutine].
 */
class MedalViewModel : ViewModel() {

    /** The user whose medals are loaded; nothing is fetched while it is null. */
    var user: UserInfo? = null

    /** True while a fetch runs, so a second one is not started. */
    var loading = false

    /** Loading shown (true) or hidden (false), each delivered once. */
    val loadingState = MutableLiveData<Event<Boolean>>()
    val loadingLive: LiveData<Event<Boolean>> = loadingState

    /** Medals by kind: 1 lit, 2 still to be lit, 3 expired. */
    val medalsByTypeState = MutableLiveData<LinkedHashMap<Int, List<SystemMedalUserOwnInfo>>>()
    val medalsByTypeLive: LiveData<LinkedHashMap<Int, List<SystemMedalUserOwnInfo>>> = medalsByTypeState
}

package prinolia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvilia.appbase.repository.user.proto.UserInfo

/**
 * The user whose gift wall is shown, shared through the host activity: the gift wall screen sets
 * [userId] and posts the loaded profile; the naming-gift dialog reads both.
 */
class UserInfoViewModel : ViewModel() {
    var userId: Long? = null

    val mutableUserInfo = MutableLiveData<UserInfo>()

    val userInfo: LiveData<UserInfo>
        get() = mutableUserInfo
}

/** The gift wall screen's name for the same shared view model. */
typealias GiftWeldaNexViewModel = UserInfoViewModel

package account

import androidx.lifecycle.MutableLiveData
import app.login.LocalUserRepository
import com.telvilia.appbase.repository.user.proto.UserDto

/**
 * The logged-in account as the room screen reads it: a view over LocalUserRepository.
 */
object AccountHolder {
    val session = Session()

    class Session {
        val userInfo = UserInfo()

        /** A user id of 0 counts as no user, as in LocalUserRepository. */
        fun isLoggedIn(): Boolean = (LocalUserRepository.getCurrentUid() ?: 0L) != 0L
    }

    class UserInfo {
        /** The user's tier bits (see UserTier); null while no user is set. */
        val roleFlags: Long?
            get() = LocalUserRepository.currentUser?.mark

        val userLiveData: MutableLiveData<UserDto?>
            get() = LocalUserRepository.userLiveData
    }
}

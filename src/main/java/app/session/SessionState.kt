package app.session

import app.login.LocalUserRepository

/** Whether a signed-in session is open (a current user is known). */
object SessionState {
    @JvmStatic
    fun isActive(): Boolean = LocalUserRepository.getCurrentUid() != null
}

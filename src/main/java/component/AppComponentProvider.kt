package component

import app.user.actions.UserRepository

/** Hands out the app's shared repositories. */
object AppComponentProvider {
    /** The shared user repository, created on first use. */
    @JvmStatic
    fun userRepository(): UserRepository = UserRepository.getInstance()
}

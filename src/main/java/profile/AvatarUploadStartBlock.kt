package profile

import app.profile.adapters.EditProfileFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launched when an avatar upload starts on the edit-profile screen: shows its loading. */
class AvatarUploadStartBlock(private val fragment: EditProfileFragment) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(fragment: EditProfileFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(p1: CoroutineScope) {
        fragment.showLoading()
    }
}

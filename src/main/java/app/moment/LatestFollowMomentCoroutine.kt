/*
 * Posts into the view model's state whether a followed moment newer than the id saved for the
 * current user exists; posts nothing when no user is signed in.
 */
package app.moment

import app.login.LocalUserRepository
import app.moment2.MomentRepository
import app.util2.AppPreferences

internal suspend fun latestFollowMomentCoroutine(viewModel: StateViewModel) {
    val userId = LocalUserRepository.getCurrentUid() ?: return
    val hasNewMoment = MomentRepository.hasNewFollowMoment(
        AppPreferences.instance!!.getLong("follow_moment_latest_id_$userId")
    )
    viewModel.mutableState.postValue(hasNewMoment)
}

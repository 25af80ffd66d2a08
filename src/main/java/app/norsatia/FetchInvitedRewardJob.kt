/*
 * Loads a reward result for one invite id. On success it hands the data to
 * ThemeViewModel.postNewUserInvitedReward; any other result goes to a_2.l with a message prefix
 * and tag.
 */
package app.norsatia

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.user.actions.UserRepository
import component.AppComponentProvider

class FetchInvitedRewardJob(
    private val inviteId: String,
    private val viewModel: ThemeViewModel,
) {

    suspend fun run() {
        val result = UserRepository.getUserProfile(inviteId)
        // Only ApiSuccess carries data. The view model then decides whether anything is posted.
        if (result is ApiSuccess) {
            viewModel.postNewUserInvitedReward(inviteId, result.data)
            LogUtil.debug("NorsaTiaViewModel", "doFetchNewUserInvitedReward success: $result")
        } else {
            a_2.l(result, "doFetchNewUserInvitedReward failed: ", "NorsaTiaViewModel")
        }
    }
}

/*
 * Loads the user info for userId and posts to ThemeViewModel.returnUser whether the result's mark
 * matches UserTier.ReturnUser.
 */
package app.norsatia

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.net.error.ApiSuccess
import com.bumptech.glide.load.engine.i_2
import component.AppComponentProvider
import usertier.UserTier

class FetchReturnInfoJob(
    private val userId: Long,
    private val viewModel: ThemeViewModel,
) {

    suspend fun run() {
        val result = AppComponentProvider.userRepository().getUserInfo(userId)
        if (result is ApiSuccess) {
            i_2.p(result, "fetchReturnInfo success: ", "NorsaTiaViewModel")
            // Every successful fetch posts either true or false, so an earlier true is replaced
            // once mark stops matching.
            if (UserTier.ReturnUser matches result.data.mark){
                viewModel.returnUser.postValue(true)
            }else {
                viewModel.returnUser.postValue(false)
            }
        } else {
            // On failure nothing is posted, so returnUser keeps its last value.
            a_2.s(result, "fetchReturnInfo failed: ", "NorsaTiaViewModel")
        }
    }
}

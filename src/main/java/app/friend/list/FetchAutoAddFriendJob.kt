/*
 * Asks the user repository, on Dispatchers.IO, whether coin sellers may add the user as a friend
 * automatically. On success the returned flag is posted to the view model's refreshSignal, which
 * FriendListFragment observes. Any other result goes to a_2.l with a message prefix and a tag.
 */
package app.friend.list

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import component.AppComponentProvider
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers

class FetchAutoAddFriendJob(
    private val viewModel: FriendListViewModel,
) {
    suspend fun execute() {
        val userRepository = AppComponentProvider.userRepository()
        val request = BaseRequestEmpty()
        val allowResult = b_2.o(Dispatchers.IO, "getCoinSellerAllowAutoAddAsFriend") {
            userRepository
                .coinSellerAllowAutoAddAsFriend(request)
        }

        if (allowResult is ApiSuccess) {
            // postValue hands the value to the main thread, so it may be called from whatever
            // thread execute resumes on.
            viewModel.refreshSignal.postValue(allowResult.data.coinSellerAllowAutoAddAsFriend)
            LogUtil.debug("FriendListViewModel", "getCoinSellerAllowAutoAddAsFriend success: $allowResult")
        } else {
            a_2.l(allowResult, "getCoinSellerAllowAutoAddAsFriend failed: ", "FriendListViewModel")
        }
    }
}

package app.userprofile

import app.blacklist.BlacklistRepository
import app.callback.RetryCallback
import app.friend.repository.RemoteService
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.FollowResultCallback
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import com.telvilia.appbase.repository.friend.proto.FriendReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * What the profile page's confirm dialogs do once confirmed, by [kind]: 1 unfollows the viewed user,
 * 2 takes the viewed user off the blacklist, 3 deletes the friendship. The page's relation states
 * are loaded again after a change; failures are shown by the requests.
 */
class ProfileDialogAction(private val fragment: UserProfilerFragment, private val kind: Int) : () -> Any?, RetryCallback {
    override fun invoke(): Any? {
        val viewModel = fragment.profileViewModel
        val uid = viewModel.userId
        when (kind) {
            1 -> viewModel.relationModel.unfollow(object : FollowResultCallback {
                override fun onSuccess() {
                }
            })
            2 -> GlobalScope.launch(Dispatchers.Main) {
                if (BlacklistRepository.removeBlacklist(uid) is ApiSuccess) {
                    viewModel.loadUserById(uid)
                }
            }
            else -> GlobalScope.launch(Dispatchers.Main) {
                val request = BaseRequest(FriendReq(null, uid))
                val response = b_2.o(Dispatchers.IO, "delete") {
                    RemoteService.lazyInstance.service().delete(request)
                }
                if (response is ApiSuccess) {
                    viewModel.friendRelationModel.fetchFriendRelation(uid)
                } else {
                    ErrorHandler.toastResult(response)
                }
            }
        }
        return Unit
    }
}

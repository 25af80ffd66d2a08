package app.contacts

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.user.actions.UserRepository
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * On failure the error is only logged and recommendUsers keeps its last value; postValue allows
 * the call to come from any thread.
 */
suspend fun ContactFollowViewModel.fetchRecommendUsers() {
    when (
        val output = UserRepository.getInstance().getOnlineRecommendUser(
            BaseRequestEmpty(),
        )
    ) {
        is ApiSuccess -> {
            recommendUsers.postValue(output.data.recommendUsers)
        }

        else -> {
            LogUtil.logError("FollowingListViewModel", "fetchRecommendFollowList, error: $output")
        }
    }
}

/**
 * [fetchRecommendUsers] of [viewModel] as a launchable block, the form the follow page's retry
 * starts it in; the completion slot of the compiled form is not used.
 */
class FetchRecommendUsers(
    private val viewModel: ContactFollowViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.fetchRecommendUsers()
    }
}

/*
 * Computes a Boolean from its input according to type and writes it to the MediatorLiveData. For
 * type 0 and 1, non-empty text or images enable it; otherwise topics or keyword decide. Other
 * types require a user whose isBlackUser() is false, with userRefresh true.
 */
package app.moment6

import androidx.lifecycle.MediatorLiveData
import app.login.LocalUserRepository
import com.telvilia.appbase.repository.user.proto.UserDto

class PostEnabledObserver(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: MomentPostViewModel,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val enabled = when (type) {
            0 -> {
                val content = p1 as String?
                if (content == null || content.isBlank()) {
                    !viewModel.topics.value.isNullOrEmpty()
                } else true
            }
            1 -> {
                val images = p1 as List<*>?
                if (images == null || images.isEmpty()) {
                    val keyword = viewModel.keyword
                    !(keyword == null || keyword.isBlank())
                } else true
            }
            2 -> {
                val user = p1 as UserDto?
                user != null && !user.isBlackUser() && viewModel.userRefresh.value == true
            }
            else -> {
                val user = LocalUserRepository.currentUser
                user != null && !user.isBlackUser() && viewModel.userRefresh.value == true
            }
        }
        // Uses setValue, so invoke must run on the main thread.
        liveData.value = enabled
    }
}

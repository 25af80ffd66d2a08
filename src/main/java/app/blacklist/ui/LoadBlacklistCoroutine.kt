/*
 * Loads the blacklist from the repository and posts it to the view model's data LiveData. On
 * failure it shows a toast and leaves data unchanged.
 */
package app.blacklist.ui

import com.telvilia.appbase.repository.blacklist.proto.BlacklistUser
import app.util4.ErrorHandler
import app.blacklist.BlacklistRepository
import app.net.error.ApiSuccess

class LoadBlacklistCoroutine(
    private val viewModel: BlacklistViewModel,
) {

    suspend fun invoke() {
        when (val result = BlacklistRepository.loadUserBlackList()) {
            is ApiSuccess -> {
                // A null blacklistUsers becomes an empty mutable list, so observers never get null
                // here, and an unblock can later remove users from this list in place.
                val users = mutableListOf<BlacklistUser>().apply {
                    addAll(result.data.blacklistUsers ?: emptyList())
                }
                viewModel.data.postValue(users)
            }
            else -> {
                ErrorHandler.toastResult(result)
            }
        }
    }
}

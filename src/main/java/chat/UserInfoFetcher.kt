package chat

import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.vgo.R
import component.AppComponentProvider
import app.net.error.ApiSuccess
import app.util2.AppUtils

/** Loads the chat partner's profile into the view model, or shows an error toast when the request fails. */
suspend fun fetchUserInfo(viewModel: ChatViewModel) {
    val userRepository = AppComponentProvider.userRepository()
    val result = userRepository.getUserInfo(viewModel.userId)
    // Only an ApiSuccess result is read; any other result shows the network error toast and leaves
    // the user info unchanged.
    if (result is ApiSuccess<*>) {
        val data = result.data as UserInfo
        // postValue is used, so this may run off the main thread.
        viewModel.userInfoData.postValue(data)
    } else {
        val message = AppUtils.getAppContext().resources.getString(R.string.json_internet_error)
        AppUtils.postShortToast(message)
    }
}

/*
 * Loads the view model's user info, passing listOf(1, 6) with the user ID, and posts the result to
 * blacklistLive. Any non-success shows the send_failed string as a short toast.
 */
package app.userprofile

import com.telvilia.vgo.R
import com.telvilia.appbase.repository.user.proto.UserInfo
import component.AppComponentProvider
import app.net.error.ApiSuccess
import app.util2.AppUtils

suspend fun fetchUserInfo(viewModel: UserProfileViewModel) {
  when (val result = AppComponentProvider.userRepository().getUserInfo(viewModel.userId, listOf(1, 6))) {
    is ApiSuccess -> {
      viewModel.blacklistLive.postValue(result.data as UserInfo?)
    }
    else -> {
      AppUtils.postShortToast(AppUtils.getAppContext().resources.getString(R.string.send_failed))
    }
  }
}

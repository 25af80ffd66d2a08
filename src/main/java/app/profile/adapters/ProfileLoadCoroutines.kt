package app.profile.adapters

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.picture.getUserPictures
import app.util4.ErrorHandler
import com.telvilia.appbase.repository.picture.proto.GetUserPicturesRequest
import com.telvilia.appbase.repository.picture.proto.GetUserPicturesResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

// The loads EditUserProfileViewModel starts, as the functions it calls; each runs the loader class
// that does the work.

/** The first load of the signed-in user's profile, reporting failures. */
internal suspend fun loadProfileCoroutine(viewModel: EditUserProfileViewModel) {
    viewModel.startLoad(true)
}

/**
 * Loads the user's photo wall (usage 1, which the edit page's photo row shows) and posts them to
 * the view model's success data; a failure is reported only when [showError] is set.
 */
internal suspend fun fetchUserPicturesCoroutine(viewModel: EditUserProfileViewModel, showError: Boolean) {
    val request = BaseRequest(GetUserPicturesRequest(viewModel.userId, 1))
    val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getUserPictures") { getUserPictures(request) }
    if (result is ApiSuccess) {
        val data = result.data as GetUserPicturesResult?
        viewModel._successLiveData.postValue(data?.userPictures.orEmpty())
    } else {
        if (showError) {
            ErrorHandler.toastResult(result)
        }
        LogUtil.debug("EditUserProfilerViewModel", "getUserPictures failed $result")
    }
}

/** Loads the user's labels ([UserLabelsLoader]). */
internal suspend fun userLabelsLoader(viewModel: EditUserProfileViewModel, isInitialLoad: Boolean) {
    UserLabelsLoader(viewModel, isInitialLoad).load()
}

/** Loads the profile task stages ([ProfileTaskStatusLoader]). */
internal suspend fun profileTaskStatusLoader(viewModel: EditUserProfileViewModel) {
    ProfileTaskStatusLoader(viewModel).load()
}

/** Loads the profile progress ([UserInfoProgressLoader]). */
internal suspend fun userInfoProgressLoader(viewModel: EditUserProfileViewModel) {
    UserInfoProgressLoader(viewModel).load()
}

/** Fetches the user info again, reporting failures ([ProfileRefresher]). */
internal suspend fun profileRefresher(viewModel: EditUserProfileViewModel) {
    ProfileRefresher(viewModel).refresh()
}

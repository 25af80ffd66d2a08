/*
 * Fetches the user's moment publish threshold and posts it to the view model's friendsLive, or
 * reports the failure. The threshold is posted from a success result, and also from a Failure with
 * code 30260 that carries a result. Any other outcome is logged and shown as a toast.
 */
package app.userprofile

import com.telvilia.appbase.repository.moment.proto.GetUserMomentPublishThresholdResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import moment.userMomentPublishThresholdFetch
import app.net.error.ApiSuccess
import app.net.error.Failure

suspend fun fetchMomentPublishThreshold(viewModel: UserProfileViewModel) {
  val req = BaseRequestEmpty()
  when (val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getUserMomentPublishThreshold") { userMomentPublishThresholdFetch(req) }) {
    is ApiSuccess -> {
      // The cast assumes success data is always a GetUserMomentPublishThresholdResult. A null
      // threshold posts nothing, so friendsLive keeps its previous value.
      val moment = (result.data as GetUserMomentPublishThresholdResult).userMomentPublishThreshold

      moment?.let {
        viewModel.friendsLive.postValue(it)
      }

    }
    is Failure -> {
      if (result.code == 30260) {
        val data = result.data as GetUserMomentPublishThresholdResult?
        data?.userMomentPublishThreshold?.let {
          viewModel.friendsLive.postValue(it)
        }
      } else {
        ErrorHandler.logError(result, "UserProfilerViewModel", "getUserMomentPublishThreshold")
        ErrorHandler.toastResult(result)
      }
    }
    else -> {
      ErrorHandler.logError(result, "UserProfilerViewModel", "getUserMomentPublishThreshold")
      ErrorHandler.toastResult(result)
    }
  }
}

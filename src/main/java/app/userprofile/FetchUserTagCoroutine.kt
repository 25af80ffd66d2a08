/*
 * Fetches the view model's user tags and posts them to coupleLive, turning a null or empty list
 * into emptyList(). Any non-success is only logged, and coupleLive is not updated.
 */
package app.userprofile

import com.telvilia.appbase.repository.user.proto.GetUserTagReq
import com.telvilia.appbase.repository.user.proto.GetUserTagResult
import com.telvilia.net.request.entity.BaseRequest
import logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import app.net.error.ApiSuccess
import user.userLabelCall

suspend fun fetchUserTag(viewModel: UserProfileViewModel) {
  when (val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getUserLabel") { BaseRequest(GetUserTagReq(viewModel.userId)).userLabelCall() }) {
    is ApiSuccess -> {
      com.bumptech.glide.load.engine.i_2.p(result, "fetchUserTag success ", "UserProfilerViewModel")
      val coupleLabels = (result.data as GetUserTagResult).userLabels
      // Posting an empty list on success lets observers clear tags shown from an earlier load.
      if (coupleLabels.isNullOrEmpty()) {
        viewModel.coupleLive.postValue(emptyList())
      } else {
        viewModel.coupleLive.postValue(coupleLabels)
      }
    }
    else -> {
      ErrorLogger.logFailure(result, result, "fetchUserTag failed ", "UserProfilerViewModel")
    }
  }
}

/*
 * Loads the given user's system props using request type 2 and posts the item list to
 * friendRequestLive. On any other outcome the failure is only logged, with no toast, and the
 * LiveData keeps its previous value.
 */
package app.userprofile

import com.telvilia.appbase.repository.prop.proto.GetUserSystemPropListReq
import com.telvilia.appbase.repository.prop.proto.GetUserSystemPropListResult
import com.telvilia.net.request.entity.BaseRequest
import logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import prop.getUserSystemPropsByType
import app.net.error.ApiSuccess

suspend fun fetchMountsList(
  userId: Long?,
  viewModel: UserProfileViewModel,
) {
  val request = BaseRequest(
    GetUserSystemPropListReq(
      2, userId, null
    )
  )

  when (val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getUserSystemPropList") { request.getUserSystemPropsByType() }) {
    is ApiSuccess -> {
      // A null item list becomes an empty list, so observers never receive null from this call.
      viewModel.friendRequestLive.postValue((result.data as GetUserSystemPropListResult).userPropItems ?: listOf<Any>())
    }

    else -> {
      ErrorLogger.logFailure(result, result, "fetchMountsList failed, error: ", "UserProfilerViewModel")
    }
  }
}

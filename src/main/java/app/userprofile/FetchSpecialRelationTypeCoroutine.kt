/*
 * Requests the special relation type between the current user and userId and records it on the
 * view model. Only relationType 1 or 6 sets isRelationLoaded to true. Other types leave the flag
 * as it was, since nothing here sets it back to false.
 */
package app.userprofile

import com.telvilia.appbase.repository.relation.proto.GetSpecialRelationTypeReq
import com.telvilia.appbase.repository.relation.proto.GetSpecialRelationTypeResult
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import relation.getSpecialRelationType
import app.net.error.ApiSuccess
import app.net.error.Failure

suspend fun fetchSpecialRelationType(userId: Long, viewModel: UserProfileViewModel) {
  when (val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getSpecialRelationType") { BaseRequest(GetSpecialRelationTypeReq(userId)).getSpecialRelationType() }) {
    is ApiSuccess -> {
      val relationType = (result.data as GetSpecialRelationTypeResult).relationType
      if (relationType == 1 || relationType == 6) {
        viewModel.isRelationLoaded = true
      }
      com.bumptech.glide.load.engine.i_2.p(result, "getSpecialRelationType success: ", "UserProfilerViewModel")
    }

    is Failure -> {
      ErrorHandler.toastResult(result)
      LogUtil.logError("UserProfilerViewModel", "getSpecialRelationType failed: $result")
    }

    else -> {
      ErrorLogger.logFailure(result, result, "getSpecialRelationType failed: ", "UserProfilerViewModel")
    }
  }
}

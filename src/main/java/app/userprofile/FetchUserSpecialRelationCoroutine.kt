/*
 * Loads the special relation list for the view model's user, copies the slot count and lover
 * headwear into the view model, posts the relations, and reports the outcome through a
 * SimpleResultCallback. The suspend function does the work. The class wraps it as a suspend lambda
 * over CoroutineScope, so it can be launched with the view model and callback kept as fields.
 */
package app.userprofile

import com.telvilia.appbase.repository.relation.proto.GetAllRelationListReq
import com.telvilia.appbase.repository.relation.proto.GetUserSpecialRelationListResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.net.request.userenv.UserEnvProvider
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import relation.getAllList
import app.net.error.ApiSuccess
import app.net.error.ErrorResult

suspend fun fetchUserSpecialRelation(viewModel: UserProfileViewModel, callback: SimpleResultCallback) {
  val req = GetAllRelationListReq(
    viewModel.userId,
    setOf(1, 0)
  )
  val request = BaseRequest(req, userEnv = UserEnvProvider.getUserEnv())

  when (val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getAllList") { request.getAllList() }) {
    is ApiSuccess -> {
      com.bumptech.glide.load.engine.i_2.p(result, "fetchUserSpecialRelation success: ", "UserProfilerViewModel")
      (result.data as GetUserSpecialRelationListResult).apply {
        // checkSlotCountLegitimacyAndHandle runs before userSlotCount is read, so selectedIndex
        // gets the value left after that call.
        checkSlotCountLegitimacyAndHandle()
        viewModel.selectedIndex = userSlotCount
        viewModel.headWear = loverHeadWear
        userSpecialRelations?.let {
          viewModel.specialRelationsLive.postValue(it)
        }
        // onSuccess is called on every success, even when no relation list was posted.
        callback.onSuccess()
      }
    }
    else -> {
      ErrorHandler.toastResult(result)
      LogUtil.logError("UserProfilerViewModel", "fetchUserSpecialRelation failed $result")
      // Every non-success result is cast to ErrorResult to get the code passed to onError.
      callback.onError((result as ErrorResult).code())
    }
  }
}

/** The launchable form of [fetchUserSpecialRelation] (a pull-to-refresh on the relation list starts it). */
class FetchUserSpecialRelationCoroutine(
    private val viewModel: UserProfileViewModel,
    private val callback: SimpleResultCallback,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: UserProfileViewModel, callback: SimpleResultCallback, completion: kotlin.coroutines.Continuation<*>?) :
        this(viewModel, callback)

    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) {
        fetchUserSpecialRelation(viewModel, callback)
    }
}

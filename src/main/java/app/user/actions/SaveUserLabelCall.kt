package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.user.proto.SaveUserTagsReq
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.appbase.repository.common.BooleanResult
import kotlin.coroutines.Continuation

/**
 * Saves a user label; a new service instance is created on each call. [completion] is not used.
 */
internal class SaveUserLabelCall(
    private val request: BaseRequest<SaveUserTagsReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<BooleanResult> {
    override suspend fun invoke() = ServiceFactory.createService(UserService::class.java)
        .saveUserLabel(request)
}

/*
 * Submits a user-defined message for verification by creating UserService through ServiceFactory
 * on each call, then suspending on verifyUserDefinedMessageContent.
 */
package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.user.proto.SaveSyviDorReq

suspend fun VerifyUserMessageCall(request: BaseRequest<SaveSyviDorReq>) =
    ServiceFactory.createService(UserService::class.java)
        .verifyUserDefinedMessageContent(request)

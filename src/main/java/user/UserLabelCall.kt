package user

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.appbase.repository.user.proto.GetUserTagReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * Sends this request to getUserLabel; a fresh UserService proxy is built on each call.
 */
suspend fun BaseRequest<GetUserTagReq>.userLabelCall() =
    ServiceFactory.createService(UserService::class.java).getUserLabel(this)

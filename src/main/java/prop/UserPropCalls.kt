package prop

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.appbase.repository.prop.proto.GetUserSystemPropListReq
import com.telvilia.net.request.entity.BaseRequest

/** Sends this request (props of one type owned by a user) to the prop service's user list. */
suspend fun BaseRequest<GetUserSystemPropListReq>.getUserSystemPropsByType() =
    ServiceFactory.createService(PropService::class.java).getUserSystemPropList(this)

package app.item.suspend

import com.telvilia.appbase.repository.item.ItemService
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory
import com.telvilia.appbase.repository.item.proto.SendItemToUserReq

/**
 * Suspending call to [ItemService.sendItemToUser] on the shared service instance.
 */
suspend fun sendItemToUser(request: BaseRequest<SendItemToUserReq>) =
    ServiceFactory.createService(ItemService::class.java).sendItemToUser(request)

package app.item.suspend

import com.telvilia.appbase.repository.item.ItemService
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory
import com.telvilia.appbase.repository.item.proto.UseCardReq

/**
 * Suspending call to [ItemService.useCard] on the shared service instance.
 */
suspend fun useCard(request: BaseRequest<UseCardReq>) =
    ServiceFactory.createService(ItemService::class.java).useCard(request)

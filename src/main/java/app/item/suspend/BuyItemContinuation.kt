package app.item.suspend

import com.telvilia.appbase.repository.item.ItemService
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory
import com.telvilia.appbase.repository.item.proto.BuyItemReq

/**
 * Suspending call to [ItemService.buyItem] on the shared service instance.
 */
suspend fun buyItem(request: BaseRequest<BuyItemReq>) =
    ServiceFactory.createService(ItemService::class.java).buyItem(request)

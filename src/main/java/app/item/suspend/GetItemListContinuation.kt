package app.item.suspend

import com.telvilia.appbase.repository.item.ItemService
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory
import com.telvilia.appbase.repository.item.proto.GetItemReq

/**
 * Suspending call to [ItemService.getItemList] on the shared service instance.
 */
suspend fun getItemList(request: BaseRequest<GetItemReq>) =
    ServiceFactory.createService(ItemService::class.java).getItemList(request)

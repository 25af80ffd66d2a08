package app.item.suspend

import com.telvilia.appbase.repository.item.ItemService
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory
import com.telvilia.appbase.repository.item.proto.GetUserItemUseLimitReq

/**
 * Suspending call to [ItemService.getUserItemUseLimit] on the shared service instance.
 */
suspend fun getUserItemUseLimit(request: BaseRequest<GetUserItemUseLimitReq>) =
    ServiceFactory.createService(ItemService::class.java).getUserItemUseLimit(request)

package app.item.suspend

import com.telvilia.appbase.repository.item.ItemService
import com.telvilia.net.request.entity.BaseRequestEmpty
import app.network.ServiceFactory

/**
 * Suspending call to [ItemService.useSlotCard] on the shared service instance.
 */
suspend fun useSlotCard(request: BaseRequestEmpty) =
    ServiceFactory.createService(ItemService::class.java).useSlotCard(request)

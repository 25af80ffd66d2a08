package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.appbase.repository.prop.proto.BuyStoreUniqueIdReq
import com.telvilia.appbase.repository.prop.proto.GetSysPropListReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * The prop endpoints called by name from the store screens; each builds a fresh PropService proxy
 * and returns the raw response for the caller's safe call.
 */
object PropApi {
    suspend fun getSystemPropsList(request: BaseRequest<GetSysPropListReq>) =
        ServiceFactory.createService(PropService::class.java).getSystemPropList(request)

    suspend fun buyStoreUniqueId(request: BaseRequest<BuyStoreUniqueIdReq>) =
        ServiceFactory.createService(PropService::class.java).buyStoreUniqueId(request)
}

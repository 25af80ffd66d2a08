/*
 * Puts on a prop: the companion builds a TakeOnPropReq, wraps it in BaseRequest, and passes takeOn
 * to b_2.o with Dispatchers.IO and a name, returning whatever b_2.o returns.
 */
package app.prop2

import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import kotlinx.coroutines.Dispatchers
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.prop.proto.TakeOnPropReq

class TakeOnPropTask(
    private val request: BaseRequest<TakeOnPropReq>,
) {

    /**
     * Creates a fresh PropService through ServiceFactory on every call and sends the stored
     * request.
     */
    suspend fun takeOn() = ServiceFactory.createService(PropService::class.java).takeOnProp(request)

    companion object {
        /** Puts on the owned prop [userPropId] of [propType]. */
        suspend fun takeOnProp(propType: Int, userPropId: Long) =
            b_2.o(Dispatchers.IO, "takeOnProp", TakeOnPropTask(BaseRequest(TakeOnPropReq(propType, userPropId)))::takeOn)
    }
}

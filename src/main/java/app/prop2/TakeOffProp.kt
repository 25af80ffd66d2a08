/*
 * The object method packs the type and owned-prop id into a TakeOffPropReq and runs the top-level
 * PropService call inside b_2.o with Dispatchers.IO and a label.
 */
package app.prop2

import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import kotlinx.coroutines.Dispatchers
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.prop.proto.TakeOffPropReq

internal suspend fun takeOffProp(request: BaseRequest<TakeOffPropReq>) =
    ServiceFactory.createService(PropService::class.java).takeOffProp(request)

object TakeOffProp {
    /** Takes off the owned prop [userPropId] of [propType]. */
    suspend fun takeOffProp(propType: Int, userPropId: Long) = b_2.o(Dispatchers.IO, "takeOffProp") {
        // The package qualifier is needed to reach the top-level function. Without it, the call
        // would resolve to this member and recurse.
        app.prop2.takeOffProp(BaseRequest(TakeOffPropReq(propType, userPropId)))
    }
}

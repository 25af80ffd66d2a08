/*
 * The object method wraps the prop and relation ids in a GetRelationPropBuyRecordReq and runs the
 * top-level PropService call inside b_2.o with Dispatchers.IO and a label.
 */
package app.prop2

import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import kotlinx.coroutines.Dispatchers
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.prop.proto.GetRelationPropBuyRecordReq

internal suspend fun getRelationPropBuyRecord(request: BaseRequest<GetRelationPropBuyRecordReq>) =
    ServiceFactory.createService(PropService::class.java).getRelationPropBuyRecord(request)

object GetRelationPropBuyRecord {
    /** The buy record of the prop [propId] for the special relation [relationId]. */
    suspend fun getRelationPropBuyRecord(propId: Long, relationId: Long) = b_2.o(Dispatchers.IO, "getRelationPropBuyRecord") {
        // The package qualifier is needed to call the top-level function. An unqualified call
        // would resolve to the enclosing member of the same name and recurse.
        app.prop2.getRelationPropBuyRecord(BaseRequest(GetRelationPropBuyRecordReq(propId, relationId)))
    }
}

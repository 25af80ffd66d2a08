/*
 * Picks one of two PropService list endpoints by a type code and sends the same
 * GetUserSystemPropListReq to either one.
 */
package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.appbase.repository.prop.proto.GetUserSystemPropListReq
import com.telvilia.appbase.repository.prop.proto.GetUserSystemPropListResult

internal suspend fun getUserSystemPropsByType(type: Int, request: BaseRequest<GetUserSystemPropListReq>): BaseResponse<GetUserSystemPropListResult>? {
    return ServiceFactory.createService(PropService::class.java).run {
        // Only type 3 goes to the background list. Every other value, including zero or negatives,
        // falls through to the general list.
        if (type == 3) {
            getUserSystemBackgroundPropList(request)
        } else {
            getUserSystemPropList(request)
        }
    }
}

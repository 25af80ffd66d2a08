/*
 * Holds one family-rooms request, and invoking it suspends while a RelatedService obtained from
 * ServiceFactory on each call sends that request.
 */
package app.roomlist

import com.telvilia.chatroom.repository.related.RelatedService
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory
import com.telvilia.chatroom.repository.related.proto.GetFamilyRoomsReq

class FamilyRoomsFetch(val request: BaseRequest<GetFamilyRoomsReq>) {
    suspend operator fun invoke() =
        ServiceFactory.createService(RelatedService::class.java).getFamilyRooms(request)
}

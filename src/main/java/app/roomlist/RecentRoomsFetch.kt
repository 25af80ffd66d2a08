/*
 * Holds one related-rooms request, and invoking it suspends while a RelatedService obtained from
 * ServiceFactory on each call fetches recently visited rooms.
 */
package app.roomlist

import com.telvilia.chatroom.repository.related.RelatedService
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory
import com.telvilia.chatroom.repository.related.proto.GetRelatedRoomsReq

class RecentRoomsFetch(val request: BaseRequest<GetRelatedRoomsReq>) {
    suspend operator fun invoke() =
        ServiceFactory.createService(RelatedService::class.java).getRecentlyRooms(request)
}

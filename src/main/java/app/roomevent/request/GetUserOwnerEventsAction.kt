/*
 * Holds one BaseRequest; each invoke fetches a RoomEventService from ServiceFactory and returns
 * what getUserOwnerEvents gives back for that request.
 */
package app.roomevent.request

import app.network.ServiceFactory
import com.telvilia.chatroom.roomevent.RoomEventService
import com.telvilia.net.request.entity.BaseRequest

internal class GetUserOwnerEventsAction(
    private val request: BaseRequest<*>
) {
    suspend operator fun invoke() =
        ServiceFactory.createService(RoomEventService::class.java).getUserOwnerEvents(request)
}

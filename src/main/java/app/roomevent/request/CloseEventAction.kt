/*
 * Holds one BaseRequest; invoking it fetches a RoomEventService from ServiceFactory and returns
 * the result of closeEvent for that request.
 */
package app.roomevent.request

import app.network.ServiceFactory
import com.telvilia.chatroom.roomevent.RoomEventService
import com.telvilia.net.request.entity.BaseRequest

internal class CloseEventAction(
    private val request: BaseRequest<*>
) {
    suspend operator fun invoke() =
        ServiceFactory.createService(RoomEventService::class.java).closeEvent(request)
}

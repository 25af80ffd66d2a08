package app.room.repository

import app.roomevent.request.CloseEventAction
import app.roomevent.request.GetEventByIdAction
import app.roomevent.request.SubscribeAction
import app.roomevent.request.UnsubscribeAction
import com.telvilia.net.request.entity.BaseRequest

/**
 * The room-event calls the room's event panel makes; each sends the request once and returns the
 * raw response, for the safe-call helper to judge.
 */
object RoomEventApi {
    suspend fun closeEvent(request: BaseRequest<*>) = CloseEventAction(request)()

    suspend fun subscribe(request: BaseRequest<*>) = SubscribeAction(request)()

    suspend fun unsubscribe(request: BaseRequest<*>) = UnsubscribeAction(request)()

    /** One event by its id. */
    suspend fun getUserEvent(request: BaseRequest<*>) = GetEventByIdAction(request)()
}

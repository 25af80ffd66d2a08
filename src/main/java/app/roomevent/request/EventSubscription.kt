package app.roomevent.request

import app.net.error.ApiResult
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.chatroom.repository.room.proto.GetUserEventResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/** Subscribes the current user to a room event, through the safe-call helper on IO. */
suspend fun subscribe(request: BaseRequest<*>): ApiResult<BooleanResult> =
    b_2.o(Dispatchers.IO, "subscribe", SubscribeAction(request)::invoke)

/** Cancels the current user's subscription to a room event, through the safe-call helper on IO. */
suspend fun unsubscribe(request: BaseRequest<*>): ApiResult<BooleanResult> =
    b_2.o(Dispatchers.IO, "unsubscribe", UnsubscribeAction(request)::invoke)

/** One room event by its id, through the safe-call helper on IO. */
suspend fun getUserEvent(request: BaseRequest<*>): ApiResult<GetUserEventResult> =
    b_2.o(Dispatchers.IO, "getUserEvent", GetEventByIdAction(request)::invoke)

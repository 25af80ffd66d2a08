package topping

import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.net.request.entity.INetEntity
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Asks where a room stands before a topping card (prop [propId]) is used on room [roomId].
 */
data class RoomTopCardPositionReq(
    val propId: Long,
    val roomId: String
) : INetEntity

/**
 * The room's current place on the ranking list ([currentTopPosition]) and the place the card puts
 * it in ([rankTopCount]). Both are -1 when the server has no answer for the room.
 */
data class RoomTopCardPositionResult(
    val currentTopPosition: Int,
    val rankTopCount: Int
) : INetEntity

/**
 * Retrofit service for the topping card, sent as a POST with a body like the other item calls.
 */
interface ToppingCardService {
    @POST("payment/item/getRoomTopCardPosition")
    suspend fun getRoomTopCardPosition(
        @Body request: BaseRequest<RoomTopCardPositionReq>
    ): BaseResponse<RoomTopCardPositionResult>?
}

/*
 * Four suspend functions, one per PK service call (settings, square, join, prepare), each pass
 * Dispatchers.IO, a label equal to the function's name and a block to b_2.o, and return its
 * result. The block gets PkService from ServiceFactory.createService and makes the call with the
 * caller's request unchanged.
 */
package chatroom.pk

import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.pk.PkService
import com.telvilia.chatroom.repository.pk.proto.RoomPkJoinReq
import com.telvilia.chatroom.repository.pk.proto.RoomPkJoinResult
import com.telvilia.chatroom.repository.pk.proto.RoomPkPrepareReq
import com.telvilia.chatroom.repository.pk.proto.RoomPkPrepareResult
import com.telvilia.chatroom.repository.pk.proto.RoomPkSettingReq
import com.telvilia.chatroom.repository.pk.proto.RoomPkSquareReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlinx.coroutines.Dispatchers

/**
 * PK square requests, each run on Dispatchers.IO through b_2.o.
 */
object PkRequest {

    suspend fun getPkSettings(request: BaseRequest<RoomPkSettingReq>) =
        b_2.o(Dispatchers.IO, "getPkSettings") { ServiceFactory.createService(PkService::class.java).getPkSettings(request) }

    suspend fun getPkSquare(request: BaseRequest<RoomPkSquareReq>) =
        b_2.o(Dispatchers.IO, "getPkSquare") { ServiceFactory.createService(PkService::class.java).getPkSquare(request) }

    // The service may answer with no result inside the response; that arrives as a null data.
    @Suppress("UNCHECKED_CAST")
    suspend fun joinPk(request: BaseRequest<RoomPkJoinReq>) =
        b_2.o(Dispatchers.IO, "joinPk") {
            // Generic arguments are erased at run time, so this cast checks only that the reply is
            // a BaseResponse; a different data type would surface where the data is read.
            ServiceFactory.createService(PkService::class.java).joinPk(request) as BaseResponse<RoomPkJoinResult>
        }

    /**
     * Same unchecked cast as joinPk, for the prepare result.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun preparePk(request: BaseRequest<RoomPkPrepareReq>) =
        b_2.o(Dispatchers.IO, "preparePk") {
            ServiceFactory.createService(PkService::class.java).preparePk(request) as BaseResponse<RoomPkPrepareResult>
        }
}

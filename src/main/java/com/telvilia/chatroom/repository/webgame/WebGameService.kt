package com.telvilia.chatroom.repository.webgame

import com.telvilia.chatroom.repository.webgame.proto.GetWebGameInfoResult
import com.telvilia.chatroom.repository.webgame.proto.GetWebGameReq
import com.telvilia.chatroom.repository.webgame.proto.GetWebGameResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service for the web games played from a room: the list of games and one game's
 * details with its play url.
 */
interface WebGameService {

    /** The web games available in rooms. */
    @POST("broadcast/room/fun/webGame/getGames")
    suspend fun getGames(@Body req: BaseRequestEmpty): BaseResponse<GetWebGameInfoResult>?

    /** One web game, when the user may play it; a refused play carries the level it needs. */
    @POST("broadcast/room/fun/webGame/getWebGame")
    suspend fun getWebGame(@Body req: BaseRequest<GetWebGameReq>): BaseResponse<GetWebGameResult>?
}

/*
 * Declares a Retrofit API that posts a wrapped level-type request and returns the resulting level
 * change event from a suspending call.
 */
package com.telvilia.appbase.repository.userlevel

import com.telvilia.appbase.repository.userlevel.proto.GetLevelUpEventReq
import com.telvilia.appbase.repository.userlevel.proto.UserLevelUpEvent
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface LevelChangeService {

    /**
     * The return type is nullable, so callers must handle a missing response.
     */
    @POST("payment/levelChange/getEventByType")
    suspend fun getEventByType(
        @Body
        request: BaseRequest<GetLevelUpEventReq>
    ): BaseResponse<UserLevelUpEvent>?
}

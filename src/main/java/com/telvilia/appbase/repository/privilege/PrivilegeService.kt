/*
 * Declares a Retrofit call that POSTs a privilege type wrapped in BaseRequest. It suspends until
 * the system privilege list arrives in a BaseResponse, which is typed as nullable.
 */
package com.telvilia.appbase.repository.privilege

import com.telvilia.appbase.repository.privilege.proto.GetSystemPrivilegeListReq
import com.telvilia.appbase.repository.privilege.proto.GetSystemPrivilegeListResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PrivilegeService {

    @POST("payment/privilege/getSystemPrivilegeList")
    suspend fun getSystemPrivilegeList(
        @Body request: BaseRequest<GetSystemPrivilegeListReq>
    ): BaseResponse<GetSystemPrivilegeListResult>?

}

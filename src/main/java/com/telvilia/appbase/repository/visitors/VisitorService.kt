/*
 * Retrofit interface for fetching visitor records; the request has no typed payload of its own,
 * only the empty base request wrapper.
 */
package com.telvilia.appbase.repository.visitors

import com.telvilia.appbase.repository.visitors.proto.GetVisitorRecordsResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface VisitorService {
    @POST("user/userinfo/getVisitorRecords")
    suspend fun getVisitorRecords(@Body request: BaseRequestEmpty): BaseResponse<GetVisitorRecordsResult>
}

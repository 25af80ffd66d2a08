/*
 * Reports AppsFlyer attribution data: the map is wrapped in a ReportAfDataReq inside a BaseRequest
 * and handed to b_2.o with Dispatchers.IO, the label reportAfData and ReportAfDataCall's call, and
 * the resulting ApiResult is logged at info level.
 */
package app.appsflyer

import app.net.error.ApiResult

import com.telvilia.appbase.repository.user.proto.ReportAfDataReq
import com.telvilia.net.request.entity.BaseRequest

import app.log.LogUtil
import app.net.error.ErrorResult
import com.facebook.imagepipeline.nativecode.b_2
import app.user.actions.ReportAfDataCall
import app.user.actions.UserRepository

import kotlinx.coroutines.Dispatchers

suspend fun reportAfData(attributionData: Map<String, Any>) {
    val repository = UserRepository.getInstance()
    val request = BaseRequest(ReportAfDataReq(attributionData))
    val result: ApiResult<*> = b_2.o(Dispatchers.IO, "reportAfData", ReportAfDataCall(request)::call)
    LogUtil.info("AppsFlyerHelper", "reportAfData $result")
}

/*
 * Builds a medal request for the view model's userId, wraps it in a BaseRequest and passes the
 * MedalService call to b_2.o along with Dispatchers.IO and a label. The result that comes back
 * decides whether dorvoLiaLive is updated.
 */
package app.userprofile

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.medal.proto.GetUserAllMedalsReq
import com.telvilia.appbase.repository.medal.proto.GetUserAllMedalsResponse
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.network.ServiceFactory
import com.telvilia.appbase.repository.medal.MedalService
import app.net.error.ApiSuccess

/**
 * Publishes the viewer's medal wall to dorvoLiaLive on success; any other result is only logged,
 * so observers keep their previous value.
 */
internal suspend fun UserProfileViewModel.loadDorvoLia() {
    // userId is read when the call starts, so it must already hold the viewed user; at its default
    // of 0 the request carries 0.
    val param = GetUserAllMedalsReq(userId)
    val request = BaseRequest(param)
    val result = b_2.o(Dispatchers.IO, "getActiveDorvoLia") {
        ServiceFactory.createService(MedalService::class.java).getActiveDorvoLia(request)
    }
    if (result is ApiSuccess) {
        // The cast assumes that a success from this call always carries a
        // GetUserAllMedalsResponse; any other payload throws ClassCastException here.
        val message = result.data as GetUserAllMedalsResponse
        // postValue lets this run off the main thread, and observers see only the latest value
        // when several posts come close together.
        dorvoLiaLive.postValue(message)
        LogUtil.debug("UserProfilerViewModel", "getUserAllMedal success $result")
    } else {
        a_2.l(result, "getUserAllMedal error:", "UserProfilerViewModel")
    }
}

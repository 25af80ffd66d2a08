/*
 * Loads banners for the view model's limit and publishes them. It builds a BaseRequest from
 * BannerReq(limit) and the current user environment, then runs getBannerList through b_2.o with
 * Dispatchers.IO. Converted banners or an empty list go to mutableData before onFinished is
 * called.
 */
package app.eventcenter

import app.util4.ErrorHandler
import app.banner3.getBannerList
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.banner.proto.BannerReq
import com.telvilia.appbase.repository.banner.proto.BannerResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnv
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

suspend fun LiveDataViewModel.loadBanners(onFinished: () -> Unit) {

    val bannerReqObj = BannerReq(limit)

    val request = BaseRequest(
        request = bannerReqObj,
        userEnv = UserEnvProvider.getUserEnv()
    )

    b_2.o(Dispatchers.IO, "getBannerList") {
        getBannerList(request)
    }.let { res ->
        if (res is ApiSuccess<*>) {
            LogUtil.info("EventCenterViewModel", "eventBannerLivedata success: " + res)
            (res.data as BannerResult).banners
                .let { list ->
                    list.map { it.convertToBannerData() }.let { data ->
                        mutableData.postValue(data)
                    }
                }
        } else {
            mutableData.postValue(emptyList<Any>())
            ErrorHandler.toastResult(res)
            LogUtil.error("EventCenterViewModel", "eventBannerLivedata failed: $res")
        }
        // Runs after either branch has posted, so the caller learns of completion on success and
        // failure alike.
        onFinished()
    }

}

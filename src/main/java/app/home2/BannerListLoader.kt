/*
 * Fetches the home banner list and posts the result to bannerLiveData. The request call is handed
 * to b_2.o together with Dispatchers.IO and a label, and the code branches on the result it
 * returns. On ApiSuccess, the server banners that have both an image and a link are converted and
 * appended after an optional recharge reward banner, and the whole list is posted. Any other
 * result goes to ErrorLogger.
 */
package app.home2

import logging.ErrorLogger
import app.banner2.BannerData
import app.banner3.getBannerList
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.banner.proto.BannerItem
import com.telvilia.appbase.repository.banner.proto.BannerReq
import com.telvilia.appbase.repository.banner.proto.BannerResult
import com.telvilia.appbase.repository.wallet.proto.GetRechargeRewardResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers
import app.wallet2.DiaRepository

internal suspend fun RoomListViewModel.loadBannerList() {
    // strategy 8 asks for banner source 512 and adds the recharge reward banner
    val source = if (homeStrategy != 8) 1 else 512
    val request = BaseRequest(BannerReq(source), userEnv = UserEnvProvider.getUserEnv())
    b_2.o(Dispatchers.IO, "getBannerList") { getBannerList(request) }.also {
        if (it is ApiSuccess<*>) {
            LogUtil.debug("RoomsViewModel", "getBannerList success $it")
            val bannerList = arrayListOf<BannerData>()

            if (homeStrategy == 8) {
                // A null value means no reward info, so no reward banner is added; a non-null
                // value of another type would throw on this cast.
                val recharge20Info =
                    DiaRepository.rechargeReward.value as GetRechargeRewardResult?
                if (recharge20Info != null && recharge20Info.rewardType == 1) {
                    // It is added before the server banners, so it is always the first slide when
                    // present.
                    bannerList.add(
                        BannerData(
                            "https://sys-img.cdn.example/banner/first_recharge-1732152521266.jpg",
                            recharge20Info.activityUrl,
                            0L,
                            null
                        )
                    )
                }
            }

            // Items missing an image or link URL are dropped: three banners with one null linkUrl
            // add two entries.
            bannerList.addAll(
                (it.data as BannerResult).banners
                    .filter { it.imageUrl != null && it.linkUrl != null }
                    .map(BannerItem::convertToBannerData)
            )
            // The list is posted even when it is empty, so an empty result replaces the banners
            // shown before.
            bannerLiveData.postValue(bannerList)
        } else ErrorLogger.logFailure(it, it, "getBannerList failed ", "RoomsViewModel")
    }
}

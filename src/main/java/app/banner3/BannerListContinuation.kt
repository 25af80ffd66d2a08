/*
 * Suspends while a BannerService obtained from ServiceFactory fetches the banner list for the
 * given BannerReq request.
 */
package app.banner3

import app.network.ServiceFactory
import com.telvilia.appbase.repository.banner.BannerService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.banner.proto.BannerReq

suspend fun getBannerList( baseRequest: BaseRequest<BannerReq>)=ServiceFactory.createService<BannerService>(BannerService::class.java).getBannerList(baseRequest)

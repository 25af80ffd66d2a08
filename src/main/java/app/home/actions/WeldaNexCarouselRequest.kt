/*
 * Suspends while a RankService from ServiceFactory runs getWeldaNexCarousel with the stored
 * request, and returns the response untyped. The service is looked up again on each fetch.
 */
package app.home.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.rank.RankService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.rank.proto.GetWeldaNexCarouselReq

class WeldaNexCarouselRequest(val baseRequest: BaseRequest<GetWeldaNexCarouselReq>) {
    suspend fun fetch(): Any? {
        return (ServiceFactory.createService(RankService::class.java) as RankService)
            .getWeldaNexCarousel(baseRequest)
    }
}

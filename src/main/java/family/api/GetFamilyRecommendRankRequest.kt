package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.PagedRecommendFamilyRankReq
import com.telvilia.net.request.entity.BaseRequest

/** Sends the request to the family service's getFamilyRecommendRank endpoint (a page of recommended families). */
suspend fun GetFamilyRecommendRankRequest(request: BaseRequest<PagedRecommendFamilyRankReq>) =
    ServiceFactory.createService(FamilyService::class.java).getFamilyRecommendRank(request)

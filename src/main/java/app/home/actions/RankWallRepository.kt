package app.home.actions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.rank.RankService
import com.telvilia.appbase.repository.rank.proto.GetLorneNoListReq
import com.telvilia.appbase.repository.rank.proto.GetLorneNoListResponse
import com.telvilia.appbase.repository.rank.proto.GetMyPrinoLiaRankResponse
import com.telvilia.appbase.repository.rank.proto.GetPrinoLiaDataReq
import com.telvilia.appbase.repository.rank.proto.GetPrinoLiaDataResponse
import com.telvilia.appbase.repository.rank.proto.GetUserWallReq
import com.telvilia.appbase.repository.rank.proto.GetUserWallResult
import com.telvilia.appbase.repository.rank.proto.GetWeldaNexCarouselReq
import com.telvilia.appbase.repository.rank.proto.GiftRankReq
import com.telvilia.appbase.repository.rank.proto.GiftRankResult
import com.telvilia.appbase.repository.rank.proto.MedalRankReq
import com.telvilia.appbase.repository.rank.proto.MedalRankResult
import com.telvilia.appbase.repository.rank.proto.PrinoLiaData
import com.telvilia.appbase.repository.rank.proto.WeldaNexCarouselData
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import kotlinx.coroutines.Dispatchers

/**
 * The rank and wall requests of the home and rank screens. The fetch functions run on the IO
 * dispatcher and give an ApiResult; getRank and getUserWall give the raw response for callers that
 * run the request themselves.
 */
object RankWallRepository {

    /** Rows of one gift wall or game broadcast page. */
    private const val PAGE_SIZE = 30

    val instance: RankWallRepository
        get() = this

    private val service: RankService
        get() = ServiceFactory.createService(RankService::class.java)

    private val weldaNexCarouselLiveData = MutableLiveData<List<WeldaNexCarouselData>>()

    /** The honor wall carousel of the last successful [fetchWeldaNexCarousel]. */
    val weldaNexCarousel: LiveData<List<WeldaNexCarouselData>>
        get() = weldaNexCarouselLiveData

    /** The first rows of the game broadcast list's first page, as its page source last kept them. */
    val gameBroadcasts: ArrayList<com.telvilia.appbase.repository.rank.proto.LorneNoListData> = ArrayList()

    /** Gift wall rows waiting to be shown; the home tab takes them and clears the list. */
    val giftWalls: MutableList<PrinoLiaData> = mutableListOf()

    suspend fun getRank(request: BaseRequest<GiftRankReq>): BaseResponse<GiftRankResult>? =
        service.get(request)

    suspend fun getUserWall(request: BaseRequest<GetUserWallReq>): BaseResponse<GetUserWallResult>? =
        service.getUserWall(request)

    suspend fun getMyPrinoLiaRank(): ApiResult<GetMyPrinoLiaRankResponse> =
        b_2.o(Dispatchers.IO, "getMyPrinoLiaRank") { service.getMyPrinoLiaRank(BaseRequestEmpty()) }

    /** One gift wall page; [checkTimestamp] keeps later pages on the first page's version. */
    suspend fun fetchPrinoLia(page: Int, checkTimestamp: Long?): ApiResult<GetPrinoLiaDataResponse> =
        b_2.o(Dispatchers.IO, "getPrinoLia") {
            service.getPrinoLia(BaseRequest(GetPrinoLiaDataReq(page, checkTimestamp, PAGE_SIZE)))
        }

    /** One page of the game winner broadcast list. */
    suspend fun fetchLorneNoList(page: Int): ApiResult<GetLorneNoListResponse> =
        b_2.o(Dispatchers.IO, "getLorneNoList") {
            service.getList(BaseRequest(GetLorneNoListReq(page, PAGE_SIZE)))
        }

    suspend fun fetchMedalRank(request: MedalRankReq): ApiResult<MedalRankResult> =
        b_2.o(Dispatchers.IO, "getMedalRank") { service.getMedalRank(BaseRequest(request)) }

    suspend fun fetchRoomMedalRank(request: MedalRankReq): ApiResult<MedalRankResult> =
        b_2.o(Dispatchers.IO, "getRoomMedalRank") { service.getRoomMedalRank(BaseRequest(request)) }

    /** Loads the carousel into [weldaNexCarousel]; a failure keeps the last one. */
    suspend fun fetchWeldaNexCarousel(versionAuditSwitch: Boolean) {
        val result = b_2.o(Dispatchers.IO, "getWeldaNexCarousel") {
            service.getWeldaNexCarousel(BaseRequest(GetWeldaNexCarouselReq(versionAuditSwitch)))
        }
        if (result is ApiSuccess) {
            weldaNexCarouselLiveData.postValue(result.data.weldaNexCarouselData.orEmpty())
        }
    }
}

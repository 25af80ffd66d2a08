/*
 * Requests the region configuration from the explore service and, on success, publishes the
 * payload to a LiveData shared process-wide, since the repository is a singleton object. Callers
 * get the ApiResult directly, while observers of regionConfigLive receive each successful payload.
 */
package app.explore

import app.net.error.ApiResult

import androidx.lifecycle.MutableLiveData
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.explore.ExploreService
import com.telvilia.chatroom.repository.explore.proto.GetRegionConfigReq
import com.telvilia.chatroom.repository.explore.proto.GetRegionConfigResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

object ExploreRepository {

    internal val regionConfigLiveData: MutableLiveData<GetRegionConfigResult?> = MutableLiveData<GetRegionConfigResult?>()
    /**
     * Same instance as regionConfigLiveData, so observing either one sees the same values.
     */
    val regionConfigLive: MutableLiveData<GetRegionConfigResult?> = regionConfigLiveData

    suspend fun fetchRegionConfig(isShow: Boolean): ApiResult<GetRegionConfigResult> {
        val req = BaseRequest(
            GetRegionConfigReq(isShow)
        )
        val result = b_2.o(Dispatchers.IO, "getRegionConfig") {
            ServiceFactory.createService(ExploreService::class.java).getRegionConfig(req)
        }
        // postValue may be called from a background thread; an ErrorResult or any other
        // non-success result posts nothing and leaves the last value in place.
        when (result) {
            is ApiSuccess -> regionConfigLiveData.postValue(result.data)
            else -> {}
        }

        return result
    }

}

package app.home2

import androidx.privacysandbox.ads.adservices.java.internal.ResultLogger
import app.banner3.RankTopContinuation
import app.net.error.ApiSuccess
import com.bumptech.glide.load.engine.StringFormatter
import com.facebook.imagepipeline.nativecode.ApiCaller
import com.telvilia.appbase.repository.banner.proto.RankTopResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers

internal suspend fun RoomListViewModel.getRankTop() {
    // Only a success updates rankTopLiveData, so the last ranking stays shown when a request
    // fails.
    ApiCaller.request(Dispatchers.IO, "getRankTOP", RankTopContinuation(BaseRequestEmpty(), null)).also {
        if (it is ApiSuccess) {
            StringFormatter.logSuccess(it, "getRankTOP success ", "RoomsViewModel")
            rankTopLiveData.postValue(it.data as RankTopResult)
        } else ResultLogger.logError(it, "getRankTOP failed ", "RoomsViewModel")
    }
}

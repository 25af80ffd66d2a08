/*
 * Builds an empty request that carries the current user environment, then hands `Dispatchers.IO`,
 * the label "hotWordList" and a lambda calling the statistics service's `hotWordList` to `b_2.o`.
 * The result is then split on whether it is an `ApiSuccess`: success may update the view model's
 * hot words and is logged, while any other result goes only to `ErrorLogger`.
 */
package room.search

import logging.ErrorLogger
import com.telvilia.appbase.repository.statistics.proto.SearchHotWordResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnvProvider

import app.net.error.ApiSuccess
import app.network.ServiceFactory
import com.telvilia.appbase.repository.statistics.StatisticsService
import kotlinx.coroutines.Dispatchers

/**
 * Fetches the list of hot search words and posts a non-empty
 * result to [SearchRoomViewModel.hotWords].
 */
internal suspend fun fetchHotWords(viewModel: SearchRoomViewModel) {
    val env = UserEnvProvider.getUserEnv()
    val baseRequest = BaseRequestEmpty(userEnv = env)
    val remote = com.facebook.imagepipeline.nativecode.b_2.o(
        Dispatchers.IO,
        "hotWordList"
    ) { ServiceFactory.createService(StatisticsService::class.java).hotWordList(baseRequest) }
    // Every result that is not an `ApiSuccess` takes the else branch.
    if (remote is ApiSuccess<*>) {
        // The cast assumes success data is a `SearchHotWordResult`; any other type throws
        // `ClassCastException` here.
        val hotWordResult = (remote.data as SearchHotWordResult).hotWordResult
        // A null or empty list posts nothing, so observers keep whatever hot words they last
        // received.
        if (hotWordResult != null && !hotWordResult.isEmpty()) {
            viewModel.hotWords.postValue(hotWordResult)
        }
        com.bumptech.glide.load.engine.i_2.p(
            remote,
            "fetchRoomSearchHotWord success ",
            "SearchRoomViewModel"
        )
    } else {
        ErrorLogger.logFailure(
            remote,
            remote,
            "fetchRoomSearchHotWord failed ",
            "SearchRoomViewModel"
        )
    }
}

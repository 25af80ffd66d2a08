/*
 * Fetches the naming gift user rank list for the view model's title and duration, then publishes
 * the list, whether it is empty, and the current user's entry and position. Both the success and
 * the failure path end by posting an event to countLiveData, and so does the early return when
 * input is missing.
 */
package app.state2

import app.event.Event
import app.gift.namingGiftUserRank
import logging.ErrorLogger
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.gift.proto.GetNamingGiftUserRankReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * Loads the naming gift user rank list and marks the current user's entry in it.
 */
class LoadNamingGiftRankJob(private val viewModel: DraftViewModel) {

    suspend fun load() {
        val title = viewModel.title
        val duration = viewModel.duration
        // Without a title or duration no request is sent, but the completion event is still posted
        // so anything observing countLiveData is not left waiting.
        if (title == null || duration == null) {
            viewModel.countLiveData.postValue(Event(Unit))
            return
        }
        val request = BaseRequest(GetNamingGiftUserRankReq(title, duration))
        val result = b_2.o(Dispatchers.IO, "getNamingGiftUserRank") { namingGiftUserRank(request) }
        when (result) {
            is ApiSuccess -> {
                val userRanks = result.data.namingGiftUserRanks
                viewModel.nameLiveData.postValue(userRanks)
                viewModel.tagLiveData.postValue(userRanks.isEmpty())

                // The current user is matched by uid, so if the user is the third entry the index
                // becomes 2. If the user is not ranked, both the index and the flagged entry are
                // null.
                val flagUserRank =
                    userRanks.firstOrNull { it.userId == LocalUserRepository.getCurrentUid() }
                viewModel.index = flagUserRank?.let { userRanks.indexOf(it) }
                viewModel.flagLiveData.postValue(flagUserRank)
            }

            else -> {
                ErrorLogger.logFailure(
                    result,
                    result,
                    "getNamingGiftUserRank failed ",
                    "LightUpGiftRankViewModel"
                )
            }
        }
        // This runs after both the success and the failure branch.
        viewModel.countLiveData.postValue(Event(Unit))
    }
}

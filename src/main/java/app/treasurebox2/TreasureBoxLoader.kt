/*
 * Fetches the reward pool for one box level in the room stored on the view model, then splits the
 * result for display. On success, the first reward goes to keyPrizeData, the rest to
 * mutableListData, and the box info to summaryData. On failure, only a log entry is written and no
 * LiveData changes.
 */
package app.treasurebox2

import logging.ErrorLogger
import app.net.error.ApiSuccess
import y8.GetTreasureBoxByLevelCall
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxByLevelReq
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxByLevelResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

class TreasureBoxLoader(
    private val level: Int,
    private val viewModel: TreasureBoxViewModel2
) {
    suspend fun load() {
        // Throws if the fragment did not set roomId before launching load.
        val roomId = viewModel.roomId!!
        val reqBody = RoomTreasureBoxByLevelReq(
            level = level,
            roomId = roomId
        )
        when (val response = b_2.o(
            Dispatchers.IO,
            "getTreasureBoxByLevel",
            GetTreasureBoxByLevelCall(BaseRequest(request = reqBody), null)
        )) {
            is ApiSuccess<*> -> {
                val result = response.data as RoomTreasureBoxByLevelResult
                val rewardItems = result.rewardItems
                if (!rewardItems.isNullOrEmpty()) {
                    // 奖池展示界面, 第一个奖品展示在大图位置
                    viewModel.keyPrizeData.postValue(rewardItems[0])
                    // 下标[1,size)的奖品列表
                    if (rewardItems.size > 1) {
                        // With 4 rewards, item 0 becomes the key prize and items 1 to 3 fill the
                        // grid. With exactly 1 reward, the list is not posted and keeps its
                        // previous value.
                        viewModel.mutableListData.postValue(rewardItems.subList(1, rewardItems.size))
                    }
                }
                // Posted even when the reward list is null or empty.
                viewModel.summaryData.postValue(result.currentBoxInfo)
            }
            else -> ErrorLogger.logFailure(
                response, response,
                "fetchTreasureBoxSummaryInfo failed.",
                "TreasureBoxListViewModel"
            )
        }
    }
}

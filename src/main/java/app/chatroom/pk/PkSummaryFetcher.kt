package app.chatroom.pk

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.pk.proto.RoomPkGetReq
import com.telvilia.selmeria.module.room.component.pk.PKViewModel
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import pk.rentarex.getPkTask

/**
 * Fetches the current PK summary from the server
 * and writes the result back to the PKViewModel.
 */
class PkSummaryFetcher(private val viewModel: PKViewModel) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: PKViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(p1: CoroutineScope) {
        fetch()
    }


    suspend fun fetch() {
        // The flag stays true for the whole request and is cleared on both the success and the
        // error path.
        viewModel.pkLoaded = true

        val roomId = viewModel.roomId
        val request = BaseRequest(RoomPkGetReq(roomId))
        val result = b_2.o(Dispatchers.IO, "getPk") {
            getPkTask(request)
        }

        when (result) {
            is ApiSuccess -> {
                val pkInfo = result.data.pkSummary
                // Only a summary whose status is 2 is kept; any other status clears the shown
                // summary.
                if (pkInfo == null || pkInfo.status != 2.toByte()) {
                    viewModel.updatePkSummary(null)
                } else {
                    val incoming = result.data.pkSummary
                    val current = viewModel.currentPkSummary

                    // Only apply the incoming summary if it is not older than the current one.
                    if (incoming == null) {
                        viewModel.updatePkSummary(null)
                    } else if (current == null ||
                        incoming.timestamp >= (current.timestamp ?: 0L)
                    ) {
                        viewModel.updatePkSummary(incoming)
                    }
                }
                // When the incoming summary is older, nothing is updated, but loading still ends
                // here.
                viewModel.pkLoaded = false
            }

            else -> {
                LogUtil.logError("PKViewModel", "fetchPkSummaryInfo error: $result")
                viewModel.pkLoaded = false
            }
        }
    }
}

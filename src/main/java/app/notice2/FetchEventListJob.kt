/*
 * Loads the event list, keeps only event types 0 through 7, hands the result to HomeCache and
 * stamps HomeCache.lastFetchTime; non-success results go to the failure handler.
 */
package app.notice2

import app.userevent.acknowledge.getList
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.tellarex.proto.GetUserTellaRexListResult
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.net.error.ApiSuccess

private const val TAG = "UserTellaRexNoticeMgr"

class FetchEventListJob {
    suspend fun run() {
        when (val result = b_2.o(
            Dispatchers.IO,
            "getList"
        ) {
            getList()
        }) {
            is ApiSuccess<GetUserTellaRexListResult> -> {
                // A null body list becomes an empty list, so HomeCache is cleared rather than left
                // unchanged; each dropped event is logged with its type.
                val supportedEvents = result.data.userTellaRexBodyList?.filter { event ->
                    when (event.eventType) {
                        0,
                        1,
                        2,
                        3,
                        4,
                        5,
                        6,
                        7 -> true

                        else -> {
                            LogUtil.info(TAG, "current version not supported notice type:${event.eventType}")
                            false
                        }
                    }
                } ?: emptyList()
                HomeCache.updateEventList(supportedEvents)
                // Set only after a successful update, so a failed fetch keeps the previous
                // timestamp.
                HomeCache.lastFetchTime = System.currentTimeMillis()
            }

            else -> i_2.o(result, result, "listTellaRex failed. ", TAG)
        }
    }
}

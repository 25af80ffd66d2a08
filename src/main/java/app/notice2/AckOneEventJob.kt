/*
 * Acknowledges one event by id on the IO dispatcher and, on success, asks HomeCache to refetch the
 * event list; any other result goes to the failure handler with the ackOne message.
 */
package app.notice2

import app.userevent.acknowledge.ackOne
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.tellarex.proto.AckOneReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import app.net.error.ApiSuccess

private const val TAG = "UserTellaRexNoticeMgr"

class AckOneEventJob(private val eventId: Long) {
    suspend fun run() {
        when (val result = b_2.o(
            Dispatchers.IO, "ackOne"
        ) {
            ackOne(BaseRequest(AckOneReq(eventId)))
        }) {
            is ApiSuccess<*> -> HomeCache.fetchEventList()
            else -> i_2.o(result, result, "ackOne failed. ", TAG)
        }
    }
}

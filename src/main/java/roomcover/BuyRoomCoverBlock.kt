package roomcover

import app.chatroom.roomcall.RoomRepository
import app.net.error.ApiSuccess
import app.net.error.showFailure
import cover.ChangeRoomCoverViewModel
import cover.CoverApplyCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The coroutine body that makes the uploaded [url] the cover of [viewModel]'s room, then tells
 * [callback] the applied url (null on failure, after the failure is shown); run through
 * CoroutineLauncher, which calls it as a (scope, continuation) function.
 */
class BuyRoomCoverBlock(
    private val url: String,
    private val viewModel: ChangeRoomCoverViewModel,
    private val callback: CoverApplyCallback,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val block: suspend () -> Unit = {
            val result = RoomRepository.changeRoomFace(viewModel.roomId, url)
            if (result is ApiSuccess && result.data.success) {
                viewModel.roomFaceUrlLiveData.value = url
                viewModel.isCoverUpdated = true
                viewModel.updatedCoverUrl = url
                callback.onFinished(url)
            } else {
                result.showFailure()
                callback.onFinished(null)
            }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}

package roomcallback

import android.app.Activity
import chatroom.topping.RoomSelectFragment
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.net.request.entity.SimpleResultCallback

/**
 * The outcome of using the picked prop on [room] from the room picker ([fragment]); [kind] names the
 * place that built it. The loading ends either way; once the prop is used the picker closes with an
 * OK result, so the prop list that opened it can reload.
 */
class RoomPropCallback(
    private val fragment: RoomSelectFragment,
    private val kind: Int,
    private val room: RoomInfo,
) : SimpleResultCallback {

    override fun onSuccess() {
        fragment.hideLoading()
        val activity = fragment.activity ?: return
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onError(code: Int?) {
        fragment.hideLoading()
    }
}

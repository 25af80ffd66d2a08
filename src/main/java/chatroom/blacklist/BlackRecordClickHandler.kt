/*
 * Reports a tap on a blacklist row to the adapter's clickListener, cast to CaptchaResultCallback.
 * Type 0 passes the record's userId and any other type passes its operationUserId. A null listener
 * makes the tap do nothing.
 */
package chatroom.blacklist

import android.view.View
import com.telvilia.chatroom.repository.room.proto.BlackRecord
import login2.CaptchaResultCallback
import app.adapter3.MultiTypeAdapter

class BlackRecordClickHandler(
    private val presenter: MultiTypeAdapter,
    private val record: BlackRecord,
    private val type: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val callback = presenter.clickListener as CaptchaResultCallback?
        when (type) {
            0 -> callback?.onUserClick(this.record.userId)
            else -> callback?.onUserClick(this.record.operationUserId)
        }
    }
}

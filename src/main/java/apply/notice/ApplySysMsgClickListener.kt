/*
 * Forwards a click on a message's button to the adapter's source listener: type 0 calls
 * onAcceptClick, any other type calls onRejectClick, and nothing happens when source is null.
 */
package apply.notice

import app.adapter.MultiViewAdapter
import android.view.View
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.vgo.module.apply.ApplySysMsgAdapter

class ApplySysMsgClickListener(
    private val adapter: MultiViewAdapter,
    private val msg: ApplySysMsg,
    private val type: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        val source = adapter.source as ApplySysMsgAdapter.OnItemClickListener?
        when (type) {
            0 -> source?.onAcceptClick(msg)
            else -> source?.onRejectClick(msg)
        }
    }

}

/*
 * A click callback, used as a (View) -> Unit function, that branches on kind. Kind 0 opens the
 * special-relation rules web page. Any other value opens the chat room held in RoomState and posts
 * a flag to ChatRoomFragment. Both branches log their own analytics event and use the stored
 * view's context, not the clicked view's.
 */
package app.relation2

import analytics.Analytics
import android.view.View
import android.widget.ImageView
import app.config.UrlConfig
import app.event.Event
import roomstate.RoomState
import com.bumptech.glide.load.engine.i_2
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.widget.widget.web.BaseWebActivity

/**
 * ClassName : RelationClickListener
 * Description : 点击监听器
 **/
class RelationClickListener(
    private val view: ImageView,
    private val kind : Int,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when (kind) {
            0 -> {
                BaseWebActivity.start(view.context, UrlConfig.cSpecialRelationRulesUrl)
                Analytics.logEvent("rel_special_relation_view_rules", "type", "3")
            }
            else -> {
                // roomInfo may be null, in which case a null roomId is passed on unchanged.
                ChatRoomActivity.start(view.context, RoomState.roomStore.roomState.roomInfo?.roomId)
                // postValue delivers the Event on the main thread later, so observers see it after
                // the start call returns.
                ChatRoomFragment.roomStateLiveData.postValue(Event(true))
                Analytics.logEvent("super_seat_entry_click", "type", "2")
            }
        }
    }

}

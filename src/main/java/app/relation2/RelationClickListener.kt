package app.relation2

import H5.Analytics
import android.view.View
import android.widget.ImageView
import app.config.UrlConfig
import app.event.Event
import app.room.state2.RoomState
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
                BaseWebActivity.start(view.context, UrlConfig.instance2.getSpecialRelationRulesUrl())
                i_2.r("rel_special_relation_view_rules", "type", "3", Analytics)
            }
            else -> {
                ChatRoomActivity.start(view.context, RoomState.instance.roomInfo.roomId)
                ChatRoomFragment.chatRoomProcessLiveData.postValue(Event(true))
                i_2.r("super_seat_entry_click", "type", "2", Analytics)
            }
        }
    }

}

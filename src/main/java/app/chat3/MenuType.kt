package app.chat3

import app.util2.AppUtils
import com.telvilia.vgo.R

/**
 * Message filter of the room chat list: all messages, chat text only (type 1) or gifts only
 * (type 5). [key] is what the room settings store, [iconRes] the icon of the filter button.
 */
enum class MenuType(val key: String, val iconRes: Int) {
    ALL("all", R.drawable.ic_msg_type_all),
    CHAT("chat", R.drawable.ic_msg_type_chat),
    GIFT("gift", R.drawable.ic_msg_type_gift),
    ;

    /** The filter's name as the filter menu lists it. */
    val label: String
        get() = AppUtils.appContext.getString(
            when (this) {
                ALL -> R.string.all
                CHAT -> R.string.msg_type_chat
                GIFT -> R.string.msg_type_gift
            }
        )
}

package app.ui.groupheader

import android.view.View
import app.dispatch.DeleteUserGameCallback
import ui.sectionlist.CommentFooterViewHolder

/**
 * The header row of a profile group ([RoomGroupAdapter][app.room.adapter.RoomGroupAdapter]);
 * [kind] says which binding it holds: 0 the two-icon header, 1 the count header, 2 the arrow header.
 */
class GroupHeaderHolder(view: View, val kind: Int) : CommentFooterViewHolder(view) {

    /** The header's views, set by the adapter when the holder is created. */
    lateinit var binding: Any

    /** The profile's result callback, handed on by the adapter at bind time. */
    var listener: DeleteUserGameCallback? = null
}

package androidx.media3.ui

import android.view.View
import app.chatroom.sidebar.ChatRoomSidebarManager

/**
 * Layout-change listener shared by several screens (scrambled name); [kind] says which one:
 * 2: a container of the room sidebar ([owner] the ChatRoomSidebarManager) moved or changed size:
 *    the sidebar is laid out again after the short delay its other triggers use (32 ms);
 * 3: the task page's web view ([owner] the TaskFragment): no branch, its site does not show what
 *    it does.
 */
class e_2(private val kind: Int, private val owner: Any?) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        when (kind) {
            2 -> {
                // A pass that leaves the bounds as they were needs no new layout.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    (owner as ChatRoomSidebarManager).scheduleRelayout(32)
                }
            }
        }
    }
}

package androidx.recyclerview.widget

import com.telvilia.vgo.module.moment.tabs.comment.MomentCommentListFragment
import keyboard.KeyboardUtils

/**
 * The app's scroll listener of the moment comment list (imported from this package): when the user
 * starts dragging the list, the soft keyboard of [fragment]'s window is closed so it does not cover
 * the comments being read.
 */
class MomentCommentScrollListener(private val fragment: MomentCommentListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.isAdded) {
            KeyboardUtils.hideKeyboard(recyclerView)
        }
    }
}

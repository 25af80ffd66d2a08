/*
 * Shows or hides a whole row according to the isLoading callback at bind time, ignoring all the
 * message arguments.
 */
package app.chat.adapter

import android.view.View
import android.view.ViewGroup
import app.dispatch.CommonActionLambda
import ui.MessageItem

/**
 * 动态修改
 */
class VisibilityViewHolder(
    val rootView: View,
    val isLoading: CommonActionLambda
) : ChatBaseHolder(rootView) {
    override fun bindMessage(
        message: MessageItem?,
        msgIndex: Int,
        prevMessage: MessageItem?,
        prevMsgIndex: Int,
        isMiddleClick: Boolean
    ) {
        val lpView = rootView.layoutParams
        // The callback's result is cast to Boolean, so any other result type throws.
        if (isLoading.invoke() as Boolean) {
            lpView.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lpView.width = ViewGroup.LayoutParams.MATCH_PARENT
            rootView.visibility = View.VISIBLE
        } else {
            // Hiding also shrinks the row to 0×0 besides setting it GONE.
            lpView.height = 0
            lpView.width = 0
            rootView.visibility = View.GONE
        }
        // The params are set back so that the new size takes effect.
        rootView.layoutParams = lpView
    }
}

package app.chatroom.ui

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The bottom sheet of [MusicPlayListDialogFragment]. Back, a tap outside or a swipe down do not
 * close it at once: [callback] gets the action that closes it and decides whether and when to run
 * it. Without a callback the sheet closes as usual.
 */
class MusicPlayListDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    var callback: ((Any?) -> Unit)? = null

    override fun cancel() {
        val onCancel = callback
        if (onCancel == null) {
            super.cancel()
        } else {
            onCancel { super.cancel() }
        }
    }
}

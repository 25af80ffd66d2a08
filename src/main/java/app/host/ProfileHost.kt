package app.host

import android.app.Dialog
import android.os.Bundle
import android.view.View

/**
 * A screen that shows its content in a dialog and can rebuild it: the content view is made again
 * and the saved state put back, so user input survives the rebuild.
 */
interface ProfileHost {
    /** The dialog that shows the content; null once it is gone. */
    val dialog: Dialog?

    /** The state saved before the rebuild; null when nothing was saved. */
    val savedState: Bundle?

    /** Makes the content view; [attach] tells whether it is attached to a parent at once. */
    fun createContentView(attach: Boolean): View

    /** Puts [state] back into the rebuilt content. */
    fun restoreState(state: Bundle)
}

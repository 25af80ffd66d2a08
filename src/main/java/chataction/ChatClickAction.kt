package chataction

import android.view.View
import app.adapter3.MultiTypeAdapter
import app.chatroom.ui.UiActionLambda

/**
 * The tap on the edit entry of the room's quick-message bar (adapter3 MultiTypeAdapter mode 12,
 * [kind] 16): the bar's action of that kind (UiActionLambda 16) opens the quick-message editor.
 */
class ChatClickAction(private val kind: Int, private val adapter: MultiTypeAdapter) : (View) -> Unit {
    override fun invoke(view: View) = UiActionLambda(kind, adapter).invoke(view)
}

/*
 * One class serves as two callbacks, and the public constructor used picks which one. Built as
 * (fragment, userEvent), it handles the make-friend click. It registers a second instance, built
 * as (userEvent, fragment), with the chat-room app interface for the clicked view's context, then
 * dismisses the dialog. The second instance receives the entered comment and launches
 * ReceptionMakeFrdAction in GlobalScope, which is not tied to the dismissed dialog.
 */
package room.reception

import android.view.View
import app.security.ChatRoomAppHolder
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomStrategyUserEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReceptionMakeFrdClickListener private constructor(
    private val type: ReceptionClickType,
    private val fragment: ReceptionMakeFrdDialog,
    private val userEvent: RoomStrategyUserEvent
) : Function1<Any?, Unit> {

    private enum class ReceptionClickType {
        MAKE_FRIEND,
        COMMENT_ENTERED
    }

    /**
     * Only the argument order tells the two public constructors apart, so swapping the arguments
     * swaps the behaviour.
     */
    constructor(
        fragment: ReceptionMakeFrdDialog,
        userEvent: RoomStrategyUserEvent
    ) : this(
        type = ReceptionClickType.MAKE_FRIEND,
        fragment = fragment,
        userEvent = userEvent
    )

    constructor(userEvent: RoomStrategyUserEvent, fragment: ReceptionMakeFrdDialog) : this(
        type = ReceptionClickType.COMMENT_ENTERED,
        fragment = fragment,
        userEvent = userEvent
    )

    /**
     * The parameter must be a View for MAKE_FRIEND and a String for COMMENT_ENTERED; any other
     * value throws ClassCastException.
     */
    override fun invoke(param: Any?) {
        when (this.type) {
            ReceptionClickType.MAKE_FRIEND -> {
                val view = param as View
                ChatRoomAppHolder.chatRoomAppInterface.registerCallback(
                    view.context,
                    ReceptionMakeFrdClickListener(this.userEvent, this.fragment)
                )
                this.fragment.dismiss()
            }
            ReceptionClickType.COMMENT_ENTERED -> {
                val comment = param as String
                GlobalScope.launch {
                    ReceptionMakeFrdAction(
                        comment = comment,
                        userEvent = this@ReceptionMakeFrdClickListener.userEvent,
                        fragment = this@ReceptionMakeFrdClickListener.fragment
                    ).invoke()
                }
            }
        }
    }
}

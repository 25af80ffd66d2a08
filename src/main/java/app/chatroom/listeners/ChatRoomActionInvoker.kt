/*
 * Runs one of two actions chosen by the index fixed at construction. Indexes 0 and 1 both minimize
 * the multi-user game component of the ChatRoomFragment passed as extra. Any other index returns a
 * new SearchPagingSource built from the extra string, with 0 as its second argument.
 */
package app.chatroom.listeners

import com.telvilia.selmeria.module.room.ChatRoomFragment

import app.friend.viewmodel.SearchPagingSource

class ChatRoomActionInvoker(private val index: Int, private val extra: Any) : () -> Any {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                // Precondition: extra must be a ChatRoomFragment whose minimize component is set,
                // or the cast or the !! throws.
                val widget = (extra as ChatRoomFragment).multiUserGameMinimizeComponent!!
                widget.onMinimizeClick()
                return Unit
            }
            1 -> {
                val widget = (extra as ChatRoomFragment).multiUserGameMinimizeComponent!!
                widget.onMinimizeClick()
                return Unit
            }
            else -> {
                return SearchPagingSource(extra as String, 0)
            }
        }
    }
}

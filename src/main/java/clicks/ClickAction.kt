package clicks

import android.view.View
import app.security.ChatRoomAppHolder
import com.telvilia.appbase.repository.user.proto.UserDto
import prop.store.PropClickHandler
import prop.store.PropStoreFragment

/**
 * Click listener of the prop store page; [kind] picks what a tap does and how [target] and [arg]
 * are read:
 * - 3: the sandglass button in the top bar (target the button, arg the page) shows the bag's
 *   expiration rules, as the page's tip does;
 * - 4: the current user's avatar (target the page, arg the UserDto) opens that user's profile
 *   through the chat room module, since the avatar shows only when the page is opened in a room.
 */
class ClickAction(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val arg: Any?
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            3 -> PropClickHandler(arg as PropStoreFragment, 3).invoke(view)
            else -> {
                val fragment = target as PropStoreFragment
                val user = arg as UserDto
                ChatRoomAppHolder.chatRoomAppInterface.openUserProfile(fragment.requireContext(), user.id)
            }
        }
    }
}

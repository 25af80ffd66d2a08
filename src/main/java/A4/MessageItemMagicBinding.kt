package A4

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The app's binding of the room's magic-gift message row (message_item_magic), kept under this
 * package name (kind 5, MultiTypeMsgHolder): [rootView] the row's root, [containerGiftCount] the gift-count container,
 * [containerMsgGift] the gift message container (the holder's content view), [ivGameGift] the action icon, [tvGiftCount] the gift
 * count, [tvGiftRound] the round text, [tvReceiverName] the receiver's name, [tvTitle] the title and [ivGift] the gift image.
 */
class MessageItemMagicBinding(
    @JvmField val rootView: View,
    @JvmField val containerGiftCount: View,
    @JvmField val containerMsgGift: View,
    @JvmField val ivGameGift: View,
    @JvmField val tvGiftCount: View,
    @JvmField val tvGiftRound: View,
    @JvmField val tvReceiverName: View,
    @JvmField val tvTitle: View,
    @JvmField val ivGift: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

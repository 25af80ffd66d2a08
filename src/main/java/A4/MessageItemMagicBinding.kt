package A4

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The app's binding of the room's magic-gift message row (message_item_magic), kept under this
 * package name (kind 5, MultiTypeMsgHolder): [a] the row's root, [d_3] the gift-count container,
 * [g] the gift message container (the holder's content view), [c] the action icon, [h] the gift
 * count, [f] the round text, [e] the receiver's name, [i] the title and [j] the gift image.
 */
class MessageItemMagicBinding(
    @JvmField val a: View,
    @JvmField val d_3: View,
    @JvmField val g: View,
    @JvmField val c: View,
    @JvmField val h: View,
    @JvmField val f: View,
    @JvmField val e: View,
    @JvmField val i: View,
    @JvmField val j: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = a
}

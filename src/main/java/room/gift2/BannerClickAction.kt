/*
 * Forwards a banner click to one avatar listener and chooses the view it reports. Type 1 passes
 * the whole banner content; type 0 and every other value pass its icon image. The view that was
 * actually clicked is ignored.
 */
package room.gift2

import android.view.View
import com.telvilia.selmeria.module.room.component.selrilio.banneranim.GiftBannerAnimContent

class BannerClickAction(
    private val avatarClickListener: View.OnClickListener,
    private val content: GiftBannerAnimContent,
    private val type: Int,
) :
    (View) -> Unit {
    override fun invoke(
        it: View,
    ) {
        when (type) {
            0 -> {
                avatarClickListener.onClick(content.binding.iconImage)
            }

            1 -> {
                avatarClickListener.onClick(content)
            }

            else -> {
                avatarClickListener.onClick(content.binding.iconImage)

            }
        }
    }
}

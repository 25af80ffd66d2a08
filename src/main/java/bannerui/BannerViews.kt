package bannerui

import android.view.View
import android.widget.TextView
import com.telvilia.widget.widget.ui.ClientBannerRenderConfig
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

/**
 * Fills the user overlay of a banner row (layout multi_type_adapter_9): a wealth-level upgrade
 * banner shows the upgraded user's avatar, nickname and short id in their framed boxes and the
 * country flag; any other banner hides the overlay.
 */
object BannerViews {

    @JvmStatic
    fun applyBannerConfig(root: View, config: ClientBannerRenderConfig?) {
        val avatar = root.findViewById<VAvatar>(2131365406)
        val nickNameContainer = root.findViewById<View>(2131362596)
        val shortIdContainer = root.findViewById<View>(2131362609)
        val nickNameText = root.findViewById<TextView>(2131364893)
        val shortIdText = root.findViewById<TextView>(2131364754)
        val nickNameBackground = root.findViewById<VImageView>(2131365431)
        val shortIdBackground = root.findViewById<VImageView>(2131365451)
        val countryFlag = root.findViewById<VImageView>(2131365466)
        val user = config?.userUpgradeBannerConfig
        val show = config?.type == ClientBannerRenderConfig.TYPE_WEALTH_LEVEL_UPGRADE && user != null
        avatar.visibility = if (show) View.VISIBLE else View.GONE
        nickNameContainer.visibility = if (show) View.VISIBLE else View.GONE
        shortIdContainer.visibility = if (show) View.VISIBLE else View.GONE
        if (!show || user == null) {
            return
        }
        avatar.setImageURI(user.faceImage)
        nickNameText.text = user.nickName
        shortIdText.text = user.shortIdText
        nickNameBackground.setImageURI(user.nickNameContainerUrl)
        shortIdBackground.setImageURI(user.shortIdContainerUrl)
        countryFlag.setImageURI(user.countryUrl)
    }
}

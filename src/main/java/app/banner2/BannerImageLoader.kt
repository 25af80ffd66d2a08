/*
 * Runnable that loads a user's face image into an avatar and three image URLs into the nickname
 * background, flag and short-id background views.
 */
package app.banner2

import com.telvilia.widget.widget.ui.ClientBannerRenderConfig
import com.telvilia.widget.widget.ui.UserUpgradeBannerConfigInfo
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

class BannerImageLoader(val avatar: VAvatar, val bannerConfig: ClientBannerRenderConfig?, val userInfo: UserUpgradeBannerConfigInfo, val nickNameBackground: VImageView, val countryFlag: VImageView, val shortIdBackground: VImageView) : Runnable { override fun run() {
    // The avatar's tag marks which banner it currently shows. If the avatar was rebound to another
    // config, loading here would show the wrong user, so nothing is done.
    if (avatar.tag != bannerConfig) {
        return
    }
    userInfo.let { userInfo ->
        avatar.loadWhenAttached(userInfo.faceImage, true, true)
        VImageView.loadImage(nickNameBackground,
                userInfo.nickNameContainerUrl
        )
        VImageView.loadImage(countryFlag,
                userInfo.countryUrl
        )
        VImageView.loadImage(shortIdBackground,
                userInfo.shortIdContainerUrl
        )
    }
} }

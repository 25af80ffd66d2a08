package app.action

import android.view.View
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import app.config.UrlConfig
import app.security.ChatRoomAppHolder
import app.webcache.WebBrowseLauncher

class GiftLevelClickHandler(
    val gift: SysGiftDto,
    val caseIndex: Int,
) : (View) -> Unit {
    /**
     * caseIndex 0 opens the sydatro page with a zero-based level; any other value opens the
     * SVIP center web page with the raw level.
     */
    override fun invoke(v: View) {
        when (caseIndex) {
            0 -> {
                ChatRoomAppHolder.chatRoomAppInterface.openSydatro(gift.level - 1, v.context)
            }

            else -> {
                // The level is appended with "&", so the center URL is taken to already carry a
                // query string.
                WebBrowseLauncher.open(
                    12,
                    v.context,
                    "${UrlConfig.cSVIPCenterUrl}&level=${gift.level}",
                )
            }
        }
    }
}

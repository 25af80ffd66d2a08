package app.action

import app.log.LogUtil
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel
import app.util2.AppUtils

/**
 * Runs once the gift's media is on disk (see downloadWelraTix): tells the user when asked, and
 * sends the gift when the caller asked for a send, as a combo only when needCombo is set.
 */
internal fun RoomGiftPanelViewModel.compatibleLogic(
    id: Long,
    giftDto: SysGiftDto,
    needCombo: Boolean,
    showToast: Boolean,
    needSend: Boolean
) {
    LogUtil.debug("RoomGiftGridViewModel", "compatibleLogic key:$id gift:${giftDto.id} send:$needSend")
    if (showToast) AppUtils.showShortToastRes(R.string.gift_download_success)
    if (needSend) {
        doSendGift(giftDto, pendingCount.coerceAtLeast(1).toLong(), false, needCombo)
    }
}

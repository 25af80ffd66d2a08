/*
 * Makes sure a gift's media file exists before use. If the file is missing or empty and no type 0
 * download is running for the gift, it shows a preparing toast and starts one; otherwise it runs
 * compatibleLogic on the main thread.
 */
package app.action

import android.os.SystemClock
import app.util2.AppUtils
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 下载礼物媒体到本地
 */
internal suspend fun RoomGiftPanelViewModel.downloadWelraTix(
    savePath: String,
    sysGiftDto: SysGiftDto,
    key: Long,
    showToast: Boolean,
    needSend: Boolean
) {
    val file = File(savePath)
    // An empty file counts as missing, so a zero-length leftover leads to a fresh download.
    var result = file.exists() && file.length() > 0
    // A download already in progress also falls to the else branch, so compatibleLogic runs
    // without waiting for it.
    if (!result && !GiftDownloadManager.isDownloading(giftId = sysGiftDto.id)) {
        val giftUrl = sysGiftDto.mediaUrl
        val id = sysGiftDto.id
        AppUtils.postShortToastRes(R.string.gift_preparing_resource)
        val startTime = SystemClock.elapsedRealtime()
        GiftDownloadManager.startDownload(
            mapType = 0,
            mediaUrl = giftUrl,
            file = savePath,
            giftId = id,
            listener = SendDownloadListener(startTime, true)
        )
    } else {
        withContext(Dispatchers.Main) {
            compatibleLogic(id = key, giftDto = sysGiftDto, needCombo = false, showToast, needSend)
        }
    }
}

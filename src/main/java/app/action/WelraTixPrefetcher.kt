/*
 * Starts a background preload of a gift's media only when the file is missing or empty and no type
 * 0 download is running for that gift.
 */
package app.action

import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher

/**
 * 礼物媒体预加载（仅当本地不存在且未在下载时执行）
 */
internal suspend fun RoomGiftPanelViewModel.prefetchWelraTix(
    savePath: String,
    sysGiftDto: SysGiftDto
) {
    val file = File(savePath)
    val exists = file.exists() && file.length() > 0
    if (!exists && !GiftDownloadManager.isDownloading(giftId = sysGiftDto.id)) {
        withContext(Dispatchers.Main) {
            val giftUrl = sysGiftDto.mediaUrl
            // Checked and filled on the main thread and keyed by media url, so a url that already
            // has a job in mediaPreLoadJob is skipped.
            if (!mediaPreLoadJob.containsKey(giftUrl)) {
                val job = CoroutineLauncher.launch(viewModelScope, Dispatchers.IO, null, WelraTixPreloadJob(sysGiftDto, this@prefetchWelraTix, savePath, null), 0)
                mediaPreLoadJob[giftUrl] = job
            }
        }
    }
}

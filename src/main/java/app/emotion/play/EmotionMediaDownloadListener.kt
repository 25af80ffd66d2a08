/*
 * Handles media download results for three callers, selected by downloadType: seat emotions, gift
 * animations and, for any other value, an SvgaNetView. What args1 and args2 hold depends on that
 * type, and each branch casts them. For emotions they are the view model and the event. For gifts
 * they are the gift event and a FollowCallbackWrapper. Otherwise, success calls args1 as a
 * function, and failure updates args2 as the view.
 */
package app.emotion.play

import android.os.SystemClock
import android.text.format.DateUtils
import app.log.LogUtil
import app.ui.binding.FollowCallbackWrapper
import com.telvilia.appbase.utils.download.DownloadTaskUtils
import com.telvilia.chatroom.repository.emotion.proto.SeatEmotionEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.MultipleSendGiftEvent
import com.telvilia.selmeria.module.common.SvgaNetView
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error as FetchError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The constructor does not check argument types, so a mismatch with downloadType only shows up as
 * a ClassCastException inside a callback.
 */
class EmotionMediaDownloadListener(
    private val downloadType: Int,
    private val startTime: Long,
    private val args1: Any,
    private val args2: Any
) : DownloadTaskUtils.DownloadTaskListener {
    override fun onFailed(download: Download, error: FetchError, throwable: Exception?) {
        when (downloadType) {
            TYPE_EMOTION -> {
                LogUtil.logError("EmotionPlayViewModel", "download emotion media error:${throwable?.message}")
            }

            TYPE_GIFT -> {
                val interval = SystemClock.elapsedRealtime() - startTime
                LogUtil.logError(
                    "GiftSvgaPlayComponent",
                    "download media error, mediaUrl:${(args1 as MultipleSendGiftEvent).welraTixUrl}, error:${throwable?.message}, interval:$interval"
                )
                // Reports the failure through the wrapper's onFailure(null) on the main
                // dispatcher.
                GlobalScope.launch(Dispatchers.Main) { (args2 as FollowCallbackWrapper).getGifts() }
            }

            else -> {
                LogUtil.logError("SvgaNetView", "download media error:${throwable?.message}")
                SvgaNetView.updateStatus(args2 as SvgaNetView, 6)
            }
        }
    }

    override fun onCompleted(download: Download) {
        when (downloadType) {
            TYPE_EMOTION -> {
                val interval = SystemClock.elapsedRealtime() - startTime
                LogUtil.info("EmotionPlayViewModel", "download emotion media success, interval:$interval")
                val event = args2 as SeatEmotionEvent
                val viewModel = args1 as EmotionPlayViewModel
                // The event is dispatched only if the download took at most 6 × 1000 ms. For
                // example, an interval of 8000 ms skips the dispatch.
                if (interval <= DateUtils.SECOND_IN_MILLIS * 6) {
                    viewModel.dispatchEmotionEvent(event, download.fileUri)
                }
                // Playback by id is requested whether or not the event was dispatched.
                viewModel.playEmotionById(event.emotionId)
            }

            TYPE_GIFT -> {
                val interval = SystemClock.elapsedRealtime() - startTime
                LogUtil.info(
                    "GiftSvgaPlayComponent",
                    "download media success, mediaUrl:${(args1 as MultipleSendGiftEvent).welraTixUrl}, interval:$interval"
                )
                GlobalScope.launch(Dispatchers.Main) { (args2 as FollowCallbackWrapper).getSvgaByAnim() }
            }

            else -> {
                // The completion function in args1 runs directly on the callback's thread, unlike
                // the gift branch, which launches on the main dispatcher.
                LogUtil.info("SvgaNetView", "download media success, interval:${SystemClock.elapsedRealtime() - startTime}")
                (args1 as () -> Unit)()
            }
        }
    }

    /**
     * Any downloadType other than these two selects the SvgaNetView branch.
     */
    companion object {
        const val TYPE_EMOTION = 0
        const val TYPE_GIFT = 1
    }
}

/** A gift animation that could not be downloaded: the gift listener's failure, with no code. */
private fun FollowCallbackWrapper.getGifts() = onFailure(null)

/** A gift animation downloaded: the gift listener's success, which plays it. */
private fun FollowCallbackWrapper.getSvgaByAnim() = onSuccess()

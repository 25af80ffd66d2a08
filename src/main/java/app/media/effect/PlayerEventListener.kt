/*
 * Handles ExoPlayer events for one VideoPlayerHolder. An error abandons the current item and
 * reports onPrepared. In fixed-width mode, a size change sets the view's height to match the
 * video's aspect ratio. Every state change cancels the holder's two pending timeout runnables and
 * shows or hides the view. While retryOnBuffering is set, buffering schedules the resize runnable
 * the first time and the retry runnable after that. When playback ends, the listener resets the
 * layout, posts r_2 with the item id to the IO handler, calls onStop and clears the current item.
 */
package app.media.effect

import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import app.log.LogUtil
import app.threading.HandlerThreads
import app.utils2.ScreenUtils
import com.facebook.r_2

private const val TAG = "VgoMedia"

class PlayerEventListener(val holder: VideoPlayerHolder) : Player.Listener {
    /**
     * Only the first BUFFERING in this listener's life schedules the resize runnable; nothing sets
     * this back to true.
     */
    var firstBuffering = true

    override fun onPlayerError(error: PlaybackException) {
        // Both pending runnables are cancelled first so that neither fires after the item is
        // abandoned.
        HandlerThreads.getMainHandler().removeCallbacks(holder.retryRunnable)
        HandlerThreads.getMainHandler().removeCallbacks(holder.resizeRunnable)
        LogUtil.info(TAG, "[${holder.tag}] onPlayerError, error:${error.message}.")
        holder.abandonCurrent()
        holder.playListener?.onPrepared()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        LogUtil.info(TAG, "[${holder.tag}] onIsPlayingChanged, isPlaying:$isPlaying.")
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Only views in fixed-width resize mode get their height adjusted.
        if (!holder.fixedWidth) return
        if (videoSize.width <= 0 || videoSize.height <= 0) return
        val lp = holder.playerView.layoutParams ?: return
        val content = holder.playerView
        // Fall back from the view's own width to its parent's and finally the screen width.
        val width = content.width.takeIf { it > 0 }
            ?: content.measuredWidth.takeIf { it > 0 }
            ?: ((content.parent as? View)?.width?.takeIf { it > 0 })
            ?: ScreenUtils.getScreenWidth(content.context)
        // If even the screen width is not positive, the layout is left as it is.
        if (width <= 0) return
        // The height follows the video's aspect ratio and is clamped between 1 and the screen
        // height. For example, width 1080 with a 720x1280 video gives 1920, which is cut down to
        // the screen height if that is smaller.
        val targetHeight = ((width.toFloat() * videoSize.height / videoSize.width).toInt()).coerceAtLeast(1)
            .coerceAtMost(ScreenUtils.getScreenHeight(content.context))
        // When the height already matches and this listener set it, only a PlaybackTimeoutTask
        // with mode 2 is posted, and no relayout happens.
        if (lp.height == targetHeight && holder.resized) {
            content.post(PlaybackTimeoutTask(holder, 2))
            return
        }
        lp.height = targetHeight
        content.layoutParams = lp
        // resized lets the next equal size skip the relayout; resetLayout clears it.
        holder.resized = true
        content.requestLayout()
        content.post(PlaybackTimeoutTask(holder, 3))
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_IDLE -> {
                HandlerThreads.getMainHandler().removeCallbacks(holder.retryRunnable)
                HandlerThreads.getMainHandler().removeCallbacks(holder.resizeRunnable)
                holder.resetLayout()
                holder.playerView.setVisibility(View.GONE)
                LogUtil.info(TAG, "[${holder.tag}] onPlaybackStateChanged: IDLE.")
            }
            Player.STATE_BUFFERING -> {
                LogUtil.info(TAG, "[${holder.tag}] onPlaybackStateChanged: BUFFERING.")
                HandlerThreads.getMainHandler().removeCallbacks(holder.retryRunnable)
                HandlerThreads.getMainHandler().removeCallbacks(holder.resizeRunnable)
                // Without retryOnBuffering, buffering only cancels the pending runnables.
                if (!holder.retryOnBuffering) return
                if (firstBuffering) {
                    firstBuffering = false
                    // resizeRunnable runs 1000 ms after the first buffering unless another state
                    // change cancels it first.
                    HandlerThreads.getMainHandler().postDelayed(holder.resizeRunnable, 1000)
                } else {
                    // Later buffering events schedule retryRunnable after 300 ms, and any new
                    // state change cancels it.
                    HandlerThreads.getMainHandler().postDelayed(holder.retryRunnable, 300)
                }
            }
            Player.STATE_READY -> {
                LogUtil.info(TAG, "[${holder.tag}] onPlaybackStateChanged: READY.")
                HandlerThreads.getMainHandler().removeCallbacks(holder.retryRunnable)
                HandlerThreads.getMainHandler().removeCallbacks(holder.resizeRunnable)
                holder.playerView.setVisibility(View.VISIBLE)
            }
            Player.STATE_ENDED -> {
                LogUtil.info(TAG, "[${holder.tag}] onPlaybackStateChanged: ENDED.")
                HandlerThreads.getMainHandler().removeCallbacks(holder.retryRunnable)
                HandlerThreads.getMainHandler().removeCallbacks(holder.resizeRunnable)
                holder.resetLayout()
                holder.playerView.setVisibility(View.GONE)
                // The id is read before onPlayEnded clears currentItem; it is null when no item is
                // set.
                val id = holder.currentItem?.id
                HandlerThreads.getIoHandler().post(r_2(id, 11, holder))
                holder.playListener?.onStop()
                holder.onPlayEnded()
            }
        }
    }
}

/*
 * Shows a full-window, undimmed dialog that downloads an effect video through MediaCache and tears
 * playback down when it closes. onCreate reads the url and a playback mode from the arguments.
 * onViewCreated shows a loading message and registers a DownloadCallback for that url. playMp4 in
 * Mp4PlayCoroutine builds the player and stores it in player. onDismiss and stopPlayback share one
 * cleanup path: it removes the listener, cancels the player's download, stops both renderers and
 * releases the player.
 */
package mp4player

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseDialogFragment
import com.yy.yyeva.view.EvaAnimViewV3
import app.binding2.VideoPlayerBinding
import app.media.effect.AnimMode
import app.media.effect.DownloadCallback
import app.media.effect.MediaCache
import app.media.effect.VgoMediaPlayer
import app.media.effect.VideoPlayerHolder
import app.media.effect.ActivityShareBinding
import app.view.ViewUtils
import app.util2.AppUtils

class Mp4DialogFragment : BaseDialogFragment<VideoPlayerBinding>() {
    override fun getWidthRatio(): Float? = 1.0f

    /**
     * The height ratio mirrors the width ratio, so both are 1.0.
     */
    override fun getHeightRatio(): Float? = getWidthRatio()

    override fun getDimAmount(): Float? = 0.0f

    var url: String? = null
    var player: VgoMediaPlayer? = null
    var playCallback: DownloadCallback? = null

    var playbackType: AnimMode = AnimMode.AUTO
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            url = getString("url")
            // An unknown or malformed mode name makes valueOf throw. runCatching turns that into
            // null, so the mode falls back to AUTO, as it also does when the argument is absent.
            playbackType = getString("mp4PlaybackType")?.let {
                runCatching { AnimMode.valueOf(it) }.getOrNull()
            } ?: AnimMode.AUTO
        }
    }

    fun showLoadingMessage(progress: Int?) {
        // A null progress gives a null message; otherwise the number is formatted into the string
        // resource.
        val message = progress?.let { AppUtils.appContext.getString(2131886485, it.toString()) }
        showLoading(true, message) { dismiss() }
    }

    fun stopPlayback() {
        val currentUrl = url
        val callback = playCallback
        // The listener can only be removed while both the url and the callback are still known.
        if (currentUrl != null && callback != null) {
            MediaCache.removeDownloadListener(currentUrl, callback)
        }
        // Clearing playCallback makes a repeated call skip the listener removal.
        playCallback = null
        player?.let { mediaPlayer ->
            (mediaPlayer.currentUrl as String?)?.let { mediaPlayer.cancelDownload(it) }
            mediaPlayer.currentUrl = null
            (mediaPlayer.normalPlayer as VideoPlayerHolder).abandonCurrent()
            val evaPlayer = mediaPlayer.evaPlayer as ActivityShareBinding
            // The animation renderer is stopped and its listener detached before its view is
            // hidden, so no further play events arrive.
            evaPlayer.stopForSwitch()
            evaPlayer.playListener = null
            val evaView = evaPlayer.animView as EvaAnimViewV3
            evaView.stopPlay()
            evaView.visibility = View.GONE
        }
        player?.release()
        hideLoading()
        // The guard skips dismiss when the fragment is not attached or not visible.
        if (isAdded && isVisible) {
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VideoPlayerBinding {
        return VideoPlayerBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            ViewUtils.setOnSafeClickListener(root) { dismiss() }
            url?.let {
                showLoadingMessage(null)
                playCallback = DownloadCallback(this@Mp4DialogFragment, this, it)
                // playCallback was assigned on the line above, so the non-null assertion holds.
                MediaCache.cacheMedia(MediaCache.getEffectCache(), it, null, playCallback!!)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Any dismissal, including a tap on the root view, ends in the shared cleanup.
        stopPlayback()
    }
}

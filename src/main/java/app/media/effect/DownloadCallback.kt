/*
 * Relays cache-download events to one of two owners, chosen by the constructor that built it: kind
 * 0 for a VgoMediaPlayer, kind 1 for the effect dialog. For the dialog, the view binding is stored
 * in the playbackType slot. For the player, success detaches this callback and, if the URL is
 * still current, posts a disk-cache play to the IO handler. Failure also detaches it, clears the
 * current URL and tells the play listener. For the dialog, each event runs in its lifecycleScope
 * through the private extensions at the end of the file, which show progress, start the effect or
 * close the dialog.
 */
package app.media.effect

import androidx.lifecycle.lifecycleScope
import app.binding2.VideoPlayerBinding
import mp4player.Mp4DialogFragment as EffectOwner
import app.task.TaskRunner
import app.threading.HandlerThreads
import com.telvilia.appbase.module.media.ExoCacheManager
import com.telvilia.appbase.module.media.ExoPlayerManager
import kotlinx.coroutines.launch

/**
 * The fields are typed as Any so that one class serves both owners; kind decides how target and
 * playbackType are cast, so each pair must come from the same constructor.
 */
class DownloadCallback private constructor(
    val kind: Int,
    val target: Any,
    val url: String,
    val playbackType: Any,
) : ExoCacheManager.DownloadListener {

    /**
     * Player owner: kind 0, keeping the requested AnimMode so the downloaded file plays with the
     * same type.
     */
    constructor(
        owner: VgoMediaPlayer,
        url: String,
        downloadPlaybackType: AnimMode,
    ) : this(0, owner, url, downloadPlaybackType)

    /**
     * Dialog owner: kind 1, storing the view binding where the play type goes, for applySuccess to
     * use.
     */
    constructor(
        owner: EffectOwner,
        viewBinding: VideoPlayerBinding,
        url: String,
    ) : this(1, owner, url, viewBinding)

    /**
     * Only the dialog owner acts on progress.
     */
    override fun onProgress(percent: Int) {
        when (kind) {
            0 -> {
                val callback = (target as VgoMediaPlayer).playListener
            }
            else -> {
                val owner = target as EffectOwner
                // lifecycleScope runs the update on the main thread and only while the dialog's
                // lifecycle is alive, not on the thread that reports the download.
                owner.lifecycleScope.launch {
                    owner.reportProgress(percent)
                }
            }
        }
    }

    override fun onSuccess() {
        when (kind) {
            0 -> {
                // cancelDownload runs first, so activeDownload no longer points at this finished
                // callback.
                val owner = target as VgoMediaPlayer
                owner.cancelDownload(url)
                // A newer play() may have switched URLs while this one downloaded; only the URL
                // that is still wanted gets played.
                if ((owner.currentUrl as String?) == url) {
                    // This is the same IO-handler task that play() posts on a full disk-cache hit.
                    HandlerThreads.getIoHandler().post(TaskRunner(url, owner, playbackType as AnimMode, 21))
                }
            }
            else -> {
                val owner = target as EffectOwner
                // For kind 1 the playbackType slot holds the view binding, as the second
                // constructor stored it.
                val viewBinding = playbackType as VideoPlayerBinding
                owner.lifecycleScope.launch {
                    owner.applySuccess(viewBinding, url)
                }
            }
        }
    }

    override fun onError(errorMsg: Exception?) {
        when (kind) {
            0 -> {
                val owner = target as VgoMediaPlayer
                owner.cancelDownload(url)
                // With currentUrl cleared, a later stop() or release() has nothing left to detach.
                owner.currentUrl = null
                val parentTarget = owner.playListener as ExoPlayerManager.OnPlayListener?
                if (parentTarget != null) {
                    errorMsg?.message
                    // The listener hears onPrepared and then onResume; the lambda form of
                    // setPlayListener treats that onResume as the end of the play.
                    parentTarget.onPrepared()
                }
                val parent = owner.playListener as ExoPlayerManager.OnPlayListener?
                if (parent != null) {
                    parent.onResume()
                }
            }
            else -> {
                val owner = target as EffectOwner
                owner.lifecycleScope.launch {
                    owner.resetAfterError()
                }
            }
        }
    }
}

/** The download of the effect has progressed to [percent]: the dialog's loader shows it. */
private fun EffectOwner.reportProgress(percent: Int) {
    showLoadingMessage(percent)
}

/**
 * The effect at [url] is in the cache: the loader goes and the effect plays in the dialog's views
 * ([viewBinding]), with the dialog's playback type; the dialog closes when the play ends.
 */
private fun EffectOwner.applySuccess(viewBinding: VideoPlayerBinding, url: String) {
    // The dialog may have been detached while the download ran; its views are then left alone.
    if (!isAdded) return
    hideLoading()
    // Reuses the dialog's player if it has one, else builds one over the effect cache and stores
    // it in player, so a later success does not build a second.
    val mediaPlayer = player ?: VgoMediaPlayer(
        MediaCache.getEffectCache(),
        viewBinding.playerView,
        viewBinding.animView,
        playbackType,
    ).also { player = it }
    mediaPlayer.setPlayListener {
        if (isAdded) dismissAllowingStateLoss()
    }
    mediaPlayer.play(url, playbackType)
}

/** The effect could not be downloaded: the loader goes and the dialog closes. */
private fun EffectOwner.resetAfterError() {
    hideLoading()
    // The loader is hidden even when detached; only the dismiss is guarded by isAdded.
    if (isAdded) dismissAllowingStateLoss()
}

package app.chatroom.download

import com.tonyodev.fetch2.Download

/**
 * The room preview's steps around the background video download: [reloadBackgroundState] when it
 * starts, [showLiveState] on each progress report, [loadBackgroundState] once it has ended.
 */

/** The download starts: the preview shows its loading status, with no progress yet. */
suspend fun reloadBackgroundState(fragment: RoomPreviewFragment) {
    PreviewErrorTask(fragment, null).show()
}

/** A progress report: the loading status shows the download's progress. */
suspend fun showLiveState(owner: BackgroundVideoPlayer, download: Download) {
    owner.listener?.let { callback ->
        PreviewErrorTask(callback.target as RoomPreviewFragment, download.progress).show()
    }
}

/** The download has ended: the preview panel and the background video are shown. */
suspend fun loadBackgroundState(fragment: RoomPreviewFragment) {
    PreviewRevealTask(fragment).reveal()
}

package app.chatroom.download

import androidx.media3.common.PlaybackException
import androidx.media3.common.S_2
import androidx.media3.exoplayer.H_2
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.a_2
import androidx.media3.exoplayer.h_2
import androidx.media3.exoplayer.source.s_2
import androidx.media3.exoplayer.source.x_2
import app.ui.binding.FollowCallbackWrapper

/**
 * Every callback is empty, so attaching this listener has no effect on playback.
 */
class PlaybackAnalyticsListener : AnalyticsListener {
    override fun e(
        eventTime: a_2,
        loadEventInfo: s_2,
        mediaLoadData: x_2
    ) {
    }

    override fun g(eventTime: a_2?, mediaLoadData: x_2?) {
    }

    override fun h(mediaLoadData: x_2?) {
    }

    override fun i(eventTime: a_2?, videoCodecError: Int, totalDroppedFrames: Long) {
    }

    override fun d(reason: Int) {
    }

    override fun a(playbackParameters: S_2?) {
    }

    override fun f(
        player: H_2?,
        mediaUid: FollowCallbackWrapper?
    ) {
    }

    override fun c(event: PlaybackException?) {
    }

    override fun b(throwable: h_2?) {
    }
}

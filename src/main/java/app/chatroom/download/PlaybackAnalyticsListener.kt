/*
 * Implements media3's AnalyticsListener with an empty body in each override. Load, format,
 * discard, frame-drop, suppression, speed, batch and error events reach it and are ignored.
 */
package app.chatroom.download

import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData

class PlaybackAnalyticsListener : AnalyticsListener {
    override fun onLoadCompleted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onDownstreamFormatChanged(eventTime: EventTime, mediaLoadData: MediaLoadData) {
    }

    override fun onUpstreamDiscarded(eventTime: EventTime, mediaLoadData: MediaLoadData) {
    }

    /**
     * droppedFrames counts the frames dropped during elapsedMs; both values go unused.
     */
    override fun onDroppedVideoFrames(eventTime: EventTime, droppedFrames: Int, elapsedMs: Long) {
    }

    override fun onPlaybackSuppressionReasonChanged(eventTime: EventTime, reason: Int) {
    }

    override fun onPlaybackParametersChanged(eventTime: EventTime, playbackParameters: PlaybackParameters) {
    }

    /**
     * media3 calls onEvents once per batch, after the individual callbacks for those events have
     * run.
     */
    override fun onEvents(
        player: Player,
        events: AnalyticsListener.Events
    ) {
    }

    /**
     * Playback failures arrive here and are not acted on by this listener.
     */
    override fun onPlayerError(eventTime: EventTime, error: PlaybackException) {
    }

    override fun onAudioSinkError(eventTime: EventTime, audioSinkError: Exception) {
    }
}

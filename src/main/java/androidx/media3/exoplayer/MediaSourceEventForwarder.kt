package androidx.media3.exoplayer

import androidx.media3.exoplayer.analytics.AnalyticsCollector

/**
 * The app's forwarding media-source event listener: events of the playlist's sources are passed
 * on to the analytics collector [analyticsCollector] (TaskRunner kind 11).
 */
class MediaSourceEventForwarder(@JvmField val analyticsCollector: AnalyticsCollector)

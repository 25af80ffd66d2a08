package androidx.media3.exoplayer

import androidx.media3.exoplayer.analytics.AnalyticsCollector

/**
 * The app's media period queue notifier: each change of the queue of media periods is reported
 * to the analytics collector [analyticsCollector] (TaskRunner kind 10).
 */
class MediaPeriodQueueNotifier(@JvmField val analyticsCollector: AnalyticsCollector)

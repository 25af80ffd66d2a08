package logging

import com.facebook.appevents.AppEventsLogger

/** How logged app events are flushed: 2 when only explicit flushes send them, 1 when the SDK flushes on its own. */
object EventLoggerSettings {
    @JvmStatic
    fun getFlushMode(): Int =
        if (AppEventsLogger.getFlushBehavior() == AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) 2 else 1
}

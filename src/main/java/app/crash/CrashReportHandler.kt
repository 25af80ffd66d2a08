/*
 * Passes every uncaught exception on to the wrapped default handler, if one was given. Before
 * that, it scans the throwable and its chain of causes for a stack frame that
 * LocaleResolver.isFacebookElement accepts. On the first match it runs ExceptionAnalyzer and sends
 * a CrashReport log for the top-level throwable, at most once per exception.
 */
package app.crash

import app.media.util.LocaleResolver
import com.facebook.internal.instrument.InstrumentData.Type as LogType
import com.facebook.internal.instrument.ExceptionAnalyzer
import app.utils2.ScreenUtils

class CrashReportHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        var cause: Throwable? = e
        var parent: Throwable? = null
        // The identity check against the previous throwable ends the walk when a throwable is its
        // own cause, so a self-referencing chain cannot loop forever.
        outer@ while (cause != null && cause !== parent) {
            for (element in cause.stackTrace) {
                if (LocaleResolver.isFacebookElement(element)) {
                    ExceptionAnalyzer.execute(e)
                    ScreenUtils.createThrowableLogInfo(
                        e,
                        LogType.CrashReport
                    ).send()
                    break@outer
                }
            }
            parent = cause
            cause = cause.cause
        }

        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        var instance: CrashReportHandler? = null
    }
}

package app.log

import entry.EntryItem

/**
 * Records a failure met while handling an entry, with its stack trace, in the app log.
 */
object EntryLogger {
    fun log(e: Exception, item: EntryItem) {
        LogUtil.logErrorWithTrace("EntryLogger", "entry failed: $item", e)
    }
}

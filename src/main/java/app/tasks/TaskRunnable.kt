package app.tasks

import com.facebook.appevents.aam.MetadataIndexer

/**
 * Work posted to the SDK executor, picked by [kind]. Kind 25 (and any other): load the app-event
 * metadata indexing rules.
 */
class TaskRunnable(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> MetadataIndexer.enable()
        }
    }
}

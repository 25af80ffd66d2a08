/*
 * Shows a single TaskFragment full-screen in android.R.id.content. When the launching intent's
 * taskRoute equals LOTTERY, it passes the fragment a scroll flag. On every resume it also shows a
 * pending evaluation, but only if the shared store's pending event carries the FAMILY report type.
 */
package com.telvilia.vgo.module.task

import android.os.Bundle
import androidx.core.os.bundleOf
import app.image.BaseActivity
import app.evaluate.ReportType
import app.evaluate.SharedStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.tabs.TaskFragment

class TaskActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as -1, so only an explicit route of 1 takes the lottery branch;
        // any other value opens the plain fragment.
        val taskFragment = if (intent.getIntExtra("taskRoute", -1) == LOTTERY) {
            TaskFragment().apply {
                arguments = bundleOf("scroll_to_lottery_web" to intent?.getBooleanExtra("scroll_to_lottery_web", false))
            }
        } else {
            TaskFragment()
        }
        // Adds only on first creation; recreation restores the fragment under the same tag.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, taskFragment, "task_frag")
            .commit()

    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so coming back to the activity repeats the check; the
        // evaluation is shown on the main dispatcher because it touches UI.
        if (SharedStore.pendingEvent?.payload == ReportType.FAMILY) {
            GlobalScope.launch(Dispatchers.Main) {
                SharedStore.showEvaluate(this@TaskActivity)
            }
        }
    }

    companion object {
        private const val LOTTERY = 1

        /** The "taskRoute" a plain start leaves unset, which opens the plain task fragment. */
        const val DEFAULT_ROUTE = -1
    }
}

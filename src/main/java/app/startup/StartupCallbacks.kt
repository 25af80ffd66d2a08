package app.startup

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import app.log.LogUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

/**
 * Callbacks MyApplication registers at start; [kind] picks the role:
 * 0 logs the outcome of the first remote config fetch;
 * 1 makes the pull-to-refresh header of every refresh layout that has none.
 */
class StartupCallbacks(private val kind: Int) : OnCompleteListener<Boolean>, DefaultRefreshHeaderCreator {

    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            LogUtil.info("RemoteConfig", "fetchAndActivate success, updated:${task.result}")
        } else {
            LogUtil.warn("RemoteConfig", "fetchAndActivate failed: ${task.exception}")
        }
    }

    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader =
        ProgressHeader(context)

    /** A spinner shown above the content while it is pulled down and refreshed. */
    private class ProgressHeader(context: Context) : RefreshHeader {
        private val spinner = ProgressBar(context)

        override fun getView(): View = spinner

        override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

        override fun e(): Boolean = false

        override fun i(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
            spinner.alpha = percent.coerceIn(0f, 1f)
        }

        override fun h(offsetX: Int, percentX: Float, offsetMax: Int) {}
    }
}

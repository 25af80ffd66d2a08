package app.post

import android.view.View
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment

/**
 * Work on a view once it has been laid out (posted to it); [kind] tells what:
 * 1: the moment list's empty view was shown or hidden ([show]): when shown it is drawn above the
 * list's refresh layout, which fills the whole page; [fragment] is the list's page.
 */
class ViewPostTask(
    private val fragment: UserMomentListFragment,
    private val show: Boolean,
    private val view: View,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                if (show) view.bringToFront()
            }
        }
    }
}

/*
 * Turns avatar taps from the adapter into profile openings. onItemClick picks the sender or
 * receiver id by the isFrom flag, starts UserProfilerActivity with the RecyclerView's context, and
 * logs one analytics event. getRoot returns that same RecyclerView.
 */
package app.mibelio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import analytics.Analytics
import com.telvilia.appbase.repository.rank.proto.PrinoLiaData
import com.telvilia.vgo.module.prinolia.`PrinoLiaItemViewHolder$OnItemClickListener` as OnItemClickListener
import com.telvilia.vgo.module.profiler.UserProfilerActivity

class PrinoLiaItemClickHandler(val view: RecyclerView) : OnItemClickListener, ViewBinding {

    constructor(view: RecyclerView, recyclerView: RecyclerView) : this(view)

    override fun onItemClick(item: PrinoLiaData, isFrom: Boolean) {
        val userId = if (isFrom) {
            item.fromUserId
        } else {
            item.toUserId
        }
        UserProfilerActivity.start(context = view.context, userId = userId)
        Analytics.logEvent("notification_wall_tab_ava", "code", "1")
    }

    override fun getRoot(): View {
        return view
    }
}

/*
 * Handles clicks on a topic row, with the action picked by type. Type 0 toggles the selection
 * through the shared view model: it posts null to refreshTrigger when this topic's id matches
 * refreshTriggerView's current id, and the topic itself otherwise. Any other type does nothing.
 */
package app.moment.topic

import android.view.View
import app.moment6.MomentPostViewModel
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo

class TopicClickListener(
    private val adapter: TopicListAdapter,
    private val topic: MomentTopicInfo,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (type) {
            // toggles the selection of this topic in the shared view model
            0 -> {
                // The click is ignored when the adapter has no callback, and the cast throws if
                // the callback's target is not a TopicListFragment.
                val f: TopicListFragment =
                    (adapter.callback ?: return).target as TopicListFragment
                val sharedViewModel: MomentPostViewModel =
                    f.sharedViewModel.value
                if (topic.id == sharedViewModel.refreshTriggerView.value?.id) {
                    sharedViewModel.refreshTrigger.postValue(null)
                } else {
                    sharedViewModel.refreshTrigger.postValue(topic)
                }
            }
        }
    }

}

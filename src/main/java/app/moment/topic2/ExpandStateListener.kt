package app.moment.topic2

import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.widget.widget.view.ExpandTextView

/**
 * Remembers on the topic page whether the description of [topic] is expanded, so a later update
 * of the topic shows it as the user left it; the view toggles itself after this runs.
 */
class ExpandStateListener(
    private val fragment: MomentTopicDetailFragment,
    private val view: ExpandTextView,
    private val topic: MomentTopicInfo,
) : ExpandTextView.OnChangeExpandClickListener {
    override fun onChangeExpandClick() {
        fragment.descriptionExpanded = !fragment.descriptionExpanded
    }
}

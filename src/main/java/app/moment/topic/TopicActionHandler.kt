/*
 * Runs one of two actions for a TopicTabsFragment, picked by type. Type 0 gets a topic or null and
 * enables the action text only when a topic is present. Any other type copies refreshTriggerView's
 * value into topicInfo and then dismisses the fragment.
 */
package app.moment.topic

import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo

class TopicActionHandler(private val owner: TopicTabsFragment, private val type: Int): (Any?) -> Unit  {
    override fun invoke(t: Any?) {
        when (type) {
            0 -> {
                val topic = t as MomentTopicInfo?
                val binding = owner.binding
                binding?.actionText?.isEnabled = topic != null
            }
            else -> {
                val binding = owner.binding
                val viewModel by owner.viewModel

                val currentIndex = binding?.viewPager?.currentItem
                if (currentIndex != null) {
                    // The current page is stored only while the binding exists; with no view,
                    // retryCount keeps its previous value.
                    viewModel.retryCount = currentIndex
                }

                viewModel.topicInfo.postValue(viewModel.refreshTriggerView.value)
                owner.dismiss()
            }
        }
    }
}

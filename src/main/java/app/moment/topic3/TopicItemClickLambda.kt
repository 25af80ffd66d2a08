/*
 * Handles a tap on a topic row, with index choosing the action. Index 0 flips the follow state of
 * the topic; any other index opens the topic detail screen and reports an analytics event. Both
 * reach the fragment through the adapter's listener, so nothing happens while it is null.
 */
package app.moment.topic3

import android.view.View
import androidx.lifecycle.viewModelScope
import app.ui.dispatch3.AnalyticsEvent
import app.topic.LoadInitialParams
import app.dispatch3.CallbackAdapter
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import kotlin.Unit
import kotlinx.coroutines.launch

internal class TopicItemClickLambda(private val adapter: TopicAdapter, private val topic: MomentTopicInfo, private val index: Int) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when (index) {
            0 -> {
                adapter.listener?.run {
                    val fragment = target as MomentTopicListFragment
                    fragment.run {
                        showLoading(false, null, null)
                        with(viewModel) {
                            viewModelScope.launch {
                                // isFollow is the opposite of the bound state: a followed topic
                                // sends an unfollow and an unfollowed one sends a follow, and the
                                // topic goes along with the callback.
                                ToggleFollowTopicAction(
                                    momentTopicId = topic.id,
                                    isFollow = !topic.followed,
                                    callback = CallbackAdapter(topic, 26, fragment),
                                    momentTopicFollowViewModelImpl = viewModel
                                ).execute()
                            }
                        }
                    }
                }
            }
            else -> {
                adapter.listener?.run {
                    val fragment = target as MomentTopicListFragment
                    fragment.apply {
                        // The detail screen gets a TopicActionLambda with index 1 as its listener,
                        // which either confirms an unfollow or reloads this list.
                        LoadInitialParams.navigateToTopicDetail(
                            context = it.context,
                            topicId = topic.id,
                            listener = TopicActionLambda(
                                fragment,
                                topic,
                                1
                            )
                        )
                        AnalyticsEvent(
                            "moment_topic_detail_view",
                            0x7
                        ).apply {
                            // The source is "1" when the list's pendingIndex is 3 and "2" for any
                            // other value, null included.
                            putString("source", if (0x3 == viewModel.pendingIndex) "1" else "2")
                        }.report()
                    }
                }
            }
        }
    }
}

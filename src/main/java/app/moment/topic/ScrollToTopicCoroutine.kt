/*
 * Finds the topic currently held in the shared view model's refreshTriggerView within the
 * adapter's loaded paged list, then scrolls so that item starts halfway down the RecyclerView. It
 * returns without scrolling when no topic is selected, when the topic is not among the loaded
 * items, or when the RecyclerView or its LinearLayoutManager is unavailable.
 */
package app.moment.topic

import androidx.media3.common.h_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.paging.AsyncPagedListDiffer
import app.util2.AppUtils
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo

/**
 * Scrolls the topic list so the selected topic's top sits at the middle of the
 * list, if the topic is in the currently loaded items.
 */
fun scrollToTopic(fragment: TopicListFragment) {
    val selectedTopic = fragment.sharedViewModel.value.refreshTriggerView.value as MomentTopicInfo?
        ?: return
    val adapter = fragment.adapter.value as TopicListAdapter
    val differ = adapter.d as AsyncPagedListDiffer<*>
    // Items match by id, not by identity, and indexOf then finds that same element; a null list or
    // an id that is not loaded leaves position null.
    val position = differ.currentList
        ?.find { (it as MomentTopicInfo).id == selectedTopic.id }
        ?.let { differ.currentList?.indexOf(it) }
    if (position == null || position == -1) {
        return
    }
    val binding = fragment.binding
    val layoutManager = binding?.recyclerView?.layoutManager
    val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return
    val topicListBinding = fragment.binding
    val offset = if (topicListBinding != null) {
        topicListBinding.recyclerView.height / 2
    } else {
        val size = 300f
        h_2.e(
            h_2.g(AppUtils.appContext, "context").densityDpi,
            160,
            size,
            0.5f,
        ).toInt()
    }
    linearLayoutManager.scrollToPositionWithOffset(position, offset)
}

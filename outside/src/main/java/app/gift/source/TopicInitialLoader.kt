/*
 * Loads the first page of a topic list for the shared data source, choosing the request from
 * requestType. The index-paged types start at page 0 and hand on key 1, and the latest type hands
 * on the last topic's id, which the after-loader then carries forward.
 */
package app.gift.source

import app.paging.PageNetworkState
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo

class TopicInitialLoader(
    private val dataSource: TopicPageDataSource,
    private val callback: PageKeyedDataSource.LoadInitialCallback<Long, MomentTopicInfo>
) {
    suspend fun load() {
        // Common function to handle result extraction and callback return
        fun handleResult(list: List<MomentTopicInfo>?) {
            // Stores the first topic's version as the cursor that the after-load sends with its
            // next hot or follow request.
            val nextVersion = list?.firstOrNull()?.version
            if (nextVersion != null) {
                dataSource.cursor = nextVersion
            }
            if (list.isNullOrEmpty().not()) {
                callback.onResult(list!!, 1)
            } else {
                callback.onResult(emptyList(), null)
            }
        }

        when (dataSource.requestType) {
            1 -> {
                val topics = dataSource.loadHotTopics(
                    pageIndex = 0,
                    version = dataSource.cursor
                )
                handleResult(topics)
            }
            2 -> {
                val topics = dataSource.loadLatestTopics(lastId = null)
                callback.onResult(
                    topics ?: emptyList(),
                    topics?.lastOrNull()?.id
                )
            }
            3 -> {
                // Follow topics start with no version, while hot topics reuse whatever cursor is
                // already stored.
                val topics = dataSource.loadFollowTopics(
                    pageIndex = 0,
                    version = null
                )
                handleResult(topics)
            }
            else -> {
                callback.onResult(emptyList(), null)
            }
        }
        // Success is posted on every path, including an empty or null result.
        dataSource.networkState.postValue(PageNetworkState.SUCCESS_STATE)
    }
}

/*
 * Loads the page after a given key for a topic list, choosing the request by the data source's
 * requestType and passing the result to the paging callback. Types 1 and 3 page by index and keep
 * a version cursor on the shared data source, while type 2 pages by the id of the last topic.
 */
package app.gift.source

import app.paging.PageNetworkState
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo

class TopicAfterLoader(
    private val dataSource: TopicPageDataSource,
    private val params: PageKeyedDataSource.LoadParams<Long>,
    private val callback: PageKeyedDataSource.LoadCallback<Long, MomentTopicInfo>
) {
    suspend fun load() {
        val nextPage = params.key
        // Common function to handle result extraction and callback return
        fun handleResult(list: List<MomentTopicInfo>?) {
            // The first topic's version becomes the cursor for the next hot request, so later
            // pages are asked against that version; a null or empty list keeps the old cursor.
            val nextVersion = list?.firstOrNull()?.version
            if (nextVersion != null) {
                dataSource.cursor = nextVersion
            }
            // A non-empty page advances the key by one, so key 4 gives next key 5; an empty or
            // null result passes a null key.
            if (list.isNullOrEmpty().not()) {
                callback.onResult(list!!, nextPage + 1)
            } else {
                callback.onResult(emptyList(), null)
            }
        }

        when (dataSource.requestType) {
            1 -> {
                val topics = dataSource.loadHotTopics(
                    pageIndex = nextPage.toInt(),
                    version = dataSource.cursor
                )
                handleResult(topics)
            }
            2 -> {
                // Here the key is a topic id, and the next key is this page's last topic id, or
                // null when nothing came back.
                val topics = dataSource.loadLatestTopics(lastId = nextPage)
                callback.onResult(
                    topics ?: emptyList(),
                    topics?.lastOrNull()?.id
                )
            }
            3 -> {
                val topics = dataSource.loadFollowTopics(
                    pageIndex = nextPage.toInt(),
                    version = dataSource.cursor
                )
                handleResult(topics)
            }
            else -> {
                callback.onResult(emptyList(), null)
            }
        }
        // Success is posted after every branch, whatever the result.
        dataSource.networkState.postValue(PageNetworkState.SUCCESS_STATE)
    }
}

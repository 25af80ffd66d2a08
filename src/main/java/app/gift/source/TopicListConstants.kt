package app.gift.source

import com.telvilia.net.request.entity.BaseRequest

/**
 * Which moment topic list a topic page shows (the pages' "topic_source_type"): all topics and the
 * post screen's first tab show the hot ones, its second tab the latest, the follow tab the followed
 * ones (whose list asks before an unfollow, TopicActionLambda).
 */
object UserMomentTopicListType {
    const val LIST_TYPE_HOT = 1
    const val LIST_TYPE_LATEST = 2
    const val LIST_TYPE_FOLLOW = 3
}

/** The paging direction a topic list request carries: the first page, or the page after. */
object PageDirection {
    const val DIRECTION_NEW_LOAD = 0
    const val DIRECTION_LOAD_MORE = 1
}

/** Sends this request through [fetch] (the call of its service endpoint). */
suspend fun <R, T> BaseRequest<R>.sendBy(fetch: suspend (BaseRequest<R>) -> T): T = fetch(this)

// Stand-in for the backend's MomentService (com.telvilia.appbase.repository.moment.MomentService), part
// of the backend stand-in (Backend.kt): the moments the app posts, their comments, replies and likes,
// the lists it pages through (a user's, the square, the hot ones, the followed users', a topic's), and
// the topics, whose catalogue is the data file's "momentTopics". Kept in memory, newest first.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object MomentServiceStandIn : StandIn {
    private const val PAGE = 10

    /** Moments and comments share one id sequence (a top-level comment names the moment as what it replies to). */
    private val nextId = AtomicLong(1001)
    val moments = ConcurrentHashMap<Long, JsonObject>()
    val comments = ConcurrentHashMap<Long, JsonObject>()
    private val momentLikes = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val commentLikes = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val topicFollowers = ConcurrentHashMap<Long, MutableSet<Long>>()

    /** Reports by users: the moment, the comment (or null) and who reported. */
    val reports: MutableList<Triple<Long, Long?, Long>> = java.util.Collections.synchronizedList(mutableListOf())

    private val topics: List<JsonObject> by lazy { Backend.catalog.getAsJsonArray("momentTopics").map { it.asJsonObject } }

    override val routes = mapOf<String, (Call) -> Any?>(
        "user/user-moment/publishUserMoment" to ::publish,
        "user/user-moment/getUserMomentPublishThreshold" to ::threshold,
        "user/user-moment/getUserMomentList" to { c -> page(c, momentsOf(c) { it.get("userId").asLong == c.request.get("postMomentUserId")?.asLong }) },
        "user/user-moment/momentSquare" to { c -> page(c, momentsOf(c) { true }) + ("hotIndex" to null) },
        "user/user-moment/getHotMomentList" to ::hot,
        "user/user-moment/getFollowMoment" to ::followed,
        "user/user-moment/getTopicMomentList" to { c -> page(c, momentsOf(c) { it.get("topicId")?.takeIf { t -> !t.isJsonNull }?.asLong == c.request.get("topicId").asLong }) },
        "user/user-moment/getUserMomentInfo" to { c -> mapOf("userMomentInfo" to view(visibleMoment(c), c.user)) },
        "user/user-moment/statisticMomentViewCount" to ::countViews,
        "user/user-moment/likeUserMoment" to { c -> likeMoment(c, true) },
        "user/user-moment/unlikeUserMoment" to { c -> likeMoment(c, false) },
        "user/user-moment/deleteUserMoment" to ::deleteMoment,
        "user/user-moment/editMomentVisibleRangeType" to ::editVisibleRange,
        "user/user-moment/topMoment" to ::pin,
        "user/user-moment/reportUserMomentOrComment" to ::report,
        "user/user-moment/commentOrReplyUserMoment" to ::comment,
        "user/user-moment/getUserMomentComments" to ::listComments,
        "user/user-moment/getUserMomentReply" to ::listReplies,
        "user/user-moment/likeCommentOrReply" to { c -> likeComment(c, true) },
        "user/user-moment/unlikeCommentOrReply" to { c -> likeComment(c, false) },
        "user/user-moment/deleteUserMomentCommentOrReply" to ::deleteComment,
        "user/user-moment/checkCommentExits" to { c -> mapOf("success" to c.request.getAsJsonArray("commentIds").all { comments.containsKey(it.asLong) }) },
        "user/user-moment/getUserMomentLikeList" to ::likeList,
        "user/user-moment/getRecent7DaysEmojiUsageRank" to ::emojiRank,
        "user/user-moment/statisticDailyEmojiUsage" to ::countEmoji,
        "user/user-moment-topic/getHotUserMomentTopic" to { c -> mapOf("refresh" to true, "userMomentTopicList" to hotTopics(c.user).take(PAGE)) },
        "user/user-moment-topic/getHotUserMomentTopicList" to { c -> topicPage(c, hotTopics(c.user)) },
        "user/user-moment-topic/getLatestUserMomentTopicList" to ::latestTopics,
        "user/user-moment-topic/getFollowUserMomentTopicList" to { c -> topicPage(c, hotTopics(c.user).filter { it.get("followed").asBoolean }) },
        "user/user-moment-topic/getUserMomentTopicData" to { c -> mapOf("userMomentTopicSimpleInfo" to topic(c.request.get("topicId").asLong, c.user)) },
        "user/user-moment-topic/followUserMomentTopic" to { c -> followTopic(c, true) },
        "user/user-moment-topic/unfollowUserMomentTopic" to { c -> followTopic(c, false) },
    )

    private fun uid(user: JsonObject) = user.get("id").asLong
    private fun JsonObject.long(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asLong
    private fun now() = Instant.now().toString()

    /** Publishing is open to every signed-in user: the data file's levels are what a user's own levels must reach. */
    private fun threshold(call: Call): Any {
        val user = call.user
        val needed = Backend.catalog.getAsJsonObject("momentPublishThreshold")
        val level = needed.get("level").asInt
        val wealthLevel = needed.get("wealthLevel").asInt
        val allow = (user.long("level") ?: 0) >= level && (user.long("wealthLevel") ?: 0) >= wealthLevel
        return mapOf("userMomentPublishThreshold" to mapOf("allowPublish" to allow, "level" to level, "wealthLevel" to wealthLevel))
    }

    /** A new moment of the caller: text, pictures (their uploaded URLs) or both, and an open topic if any. */
    private fun publish(call: Call): Any {
        val user = call.user
        val content = call.request.get("content")?.takeIf { !it.isJsonNull }?.asString?.trim().orEmpty()
        val images = call.request.get("images")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        if (content.isEmpty() && images.isEmpty) throw ApiError(Backend.BAD_REQUEST, "an empty moment")
        val topicId = call.request.long("topicId")
        if (topicId != null && topics.none { it.get("id").asLong == topicId && it.get("status").asInt == 1 }) {
            throw ApiError(Backend.BAD_REQUEST, "topic $topicId is not open")
        }
        val id = nextId.getAndIncrement()
        moments[id] = JsonObject().apply {
            addProperty("momentId", id)
            addProperty("content", content)
            add("momentImages", images)
            addProperty("createDate", now())
            addProperty("viewsCount", 0)
            addProperty("visibleRangeType", call.request.get("visibleRangeType")?.asInt ?: 1)
            addProperty("type", call.request.get("type")?.asInt ?: 1)
            addProperty("status", 1)
            addProperty("userId", uid(user))
            addProperty("dataId", id)
            addProperty("topStatus", 0)
            addProperty("topicId", topicId)
            add("momentAtUserDataList", call.request.get("momentAtUserDataList")?.takeIf { it.isJsonArray })
        }
        Backend.log("moment $id posted by ${uid(user)}")
        return JsonObject()
    }

    /** Whether [viewer] may see [moment]: everyone (1), the author's followers (5), the author alone (2). */
    private fun visible(moment: JsonObject, viewer: Long): Boolean {
        val author = moment.get("userId").asLong
        if (moment.get("status").asInt == 0) return false
        return author == viewer || when (moment.get("visibleRangeType").asInt) {
            1 -> true
            5 -> author in FollowServiceStandIn.following(viewer)
            else -> false
        }
    }

    /** The moments [call]'s user may see that pass [filter], pinned ones first, then newest first. */
    private fun momentsOf(call: Call, filter: (JsonObject) -> Boolean): List<JsonObject> {
        val viewer = uid(call.user)
        return moments.values.filter { visible(it, viewer) && filter(it) }
            .sortedWith(compareByDescending<JsonObject> { it.get("topStatus").asInt }.thenByDescending { it.get("momentId").asLong })
    }

    /** One page of [list] after the moment the request's dataId names (the last one of the page before). */
    private fun page(call: Call, list: List<JsonObject>): Map<String, Any?> {
        val after = call.request.long("dataId")
        val start = if (after == null) 0 else list.indexOfFirst { it.get("momentId").asLong == after } + 1
        val page = list.drop(start).take(PAGE)
        val viewer = call.user
        return mapOf("userMomentInfos" to page.map { view(it, viewer) }, "hasMore" to (start + page.size < list.size))
    }

    /** The moments most liked and commented on, in one page. */
    private fun hot(call: Call): Any {
        val score = { m: JsonObject -> likes(m).size + comments.values.count { it.get("momentId") == m.get("momentId") } }
        val hot = momentsOf(call) { score(it) > 0 }.sortedByDescending(score).take(PAGE)
        return mapOf("userMomentInfos" to hot.map { view(it, call.user).apply { addProperty("hot", true) } }, "hasMore" to false)
    }

    private fun followed(call: Call): Any {
        val following = FollowServiceStandIn.following(uid(call.user))
        val list = momentsOf(call) { it.get("userId").asLong in following }
        return page(call, list) + ("hasNew" to false)
    }

    private fun likes(moment: JsonObject) = momentLikes.getOrPut(moment.get("momentId").asLong) { ConcurrentHashMap.newKeySet() }

    /** A moment as [viewer] sees it: its author's name and face now, its counts, and whether the viewer liked it. */
    private fun view(moment: JsonObject, viewer: JsonObject): JsonObject {
        val author = Backend.users[moment.get("userId").asLong] ?: JsonObject()
        val id = moment.get("momentId").asLong
        val topicName = moment.long("topicId")?.let { t -> topics.firstOrNull { it.get("id").asLong == t }?.get("name") }
        val top = comments.values.filter { it.get("momentId").asLong == id && it.long("pid") == null }
        return moment.deepCopy().apply {
            add("nickName", author.get("nickName"))
            add("faceImage", author.get("faceImage"))
            addProperty("liked", uid(viewer) in likes(moment))
            addProperty("likesCount", likes(moment).size)
            addProperty("commentCount", comments.values.count { it.get("momentId").asLong == id })
            addProperty("followed", moment.get("userId").asLong in FollowServiceStandIn.following(uid(viewer)))
            addProperty("top", get("topStatus").asInt == 1)
            addProperty("hot", false)
            add("topicName", topicName)
            add("userMomentCommentInfos", Backend.gson.toJsonTree(top.sortedByDescending { it.get("commentId").asLong }.take(2).map { commentView(it, viewer) }))
        }
    }

    /** The moment the request names, if the caller may see it. */
    private fun visibleMoment(call: Call): JsonObject {
        val moment = moments[call.request.get("momentId").asLong]
        if (moment == null || !visible(moment, uid(call.user))) throw ApiError(Backend.BAD_REQUEST, "the moment is gone")
        return moment
    }

    private fun ownMoment(call: Call): JsonObject =
        visibleMoment(call).also { if (it.get("userId").asLong != uid(call.user)) throw ApiError(Backend.BAD_REQUEST, "not your moment") }

    private fun countViews(call: Call): Any {
        call.user
        for (id in call.request.getAsJsonArray("momentIds")) {
            moments[id.asLong]?.let { it.addProperty("viewsCount", it.get("viewsCount").asLong + 1) }
        }
        return mapOf("success" to true)
    }

    private fun likeMoment(call: Call, like: Boolean): Any {
        val moment = visibleMoment(call)
        if (like) likes(moment) += uid(call.user) else likes(moment) -= uid(call.user)
        return JsonObject()
    }

    private fun deleteMoment(call: Call): Any {
        val moment = ownMoment(call)
        moment.addProperty("status", 0)
        comments.values.removeIf { it.get("momentId") == moment.get("momentId") }
        return JsonObject()
    }

    private fun editVisibleRange(call: Call): Any {
        val range = call.request.get("visibleRangeType").asInt
        if (range !in setOf(1, 2, 5)) throw ApiError(Backend.BAD_REQUEST, "no such visible range $range")
        ownMoment(call).addProperty("visibleRangeType", range)
        return JsonObject()
    }

    /** Pins (topStatus 1) or unpins (0) one of the caller's moments; one moment is pinned at a time. */
    private fun pin(call: Call): Any {
        val moment = ownMoment(call)
        val status = call.request.get("topStatus").asInt
        if (status == 1) moments.values.filter { it.get("userId") == moment.get("userId") }.forEach { it.addProperty("topStatus", 0) }
        moment.addProperty("topStatus", status)
        return mapOf("success" to true)
    }

    /** A report of a moment, or of one of its comments (commentId); userId names the author of what is reported. */
    private fun report(call: Call): Any {
        val moment = visibleMoment(call)
        val commentId = call.request.long("commentId")
        val reported = if (commentId == null) moment else comments[commentId]?.takeIf { it.get("momentId") == moment.get("momentId") }
            ?: throw ApiError(Backend.BAD_REQUEST, "the comment is gone")
        if (call.request.long("userId") != reported.get("userId").asLong) throw ApiError(Backend.BAD_REQUEST, "userId is not the author of what is reported")
        reports += Triple(moment.get("momentId").asLong, commentId, uid(call.user))
        Backend.log("moment ${moment.get("momentId")} comment $commentId reported by ${uid(call.user)}")
        return JsonObject()
    }

    /**
     * A comment on the moment (replyId is the moment's id) or a reply to one of its comments (replyId
     * that comment's id); a reply to a reply joins the same top-level comment.
     */
    private fun comment(call: Call): Any {
        val user = call.user
        val moment = visibleMoment(call)
        val content = call.request.get("content")?.takeIf { !it.isJsonNull }?.asString?.trim().orEmpty()
        if (content.isEmpty() && call.request.get("mediaUrl")?.takeIf { !it.isJsonNull } == null) {
            throw ApiError(Backend.BAD_REQUEST, "an empty comment")
        }
        val replyId = call.request.long("replyId")
        val replied = if (replyId == null || replyId == moment.get("momentId").asLong) null else comments[replyId]
            ?: throw ApiError(Backend.BAD_REQUEST, "the comment is gone")
        val id = nextId.getAndIncrement()
        comments[id] = JsonObject().apply {
            addProperty("commentId", id)
            addProperty("content", content)
            addProperty("createDate", now())
            add("momentId", moment.get("momentId"))
            addProperty("pid", replied?.let { it.long("pid") ?: it.get("commentId").asLong })
            addProperty("replyId", replied?.get("commentId")?.asLong)
            addProperty("toUserId", replied?.get("userId")?.asLong)
            addProperty("userId", uid(user))
            add("momentAtUserDataList", call.request.get("momentAtUserDataList")?.takeIf { it.isJsonArray })
        }
        return JsonObject()
    }

    private fun commentLikeSet(id: Long) = commentLikes.getOrPut(id) { ConcurrentHashMap.newKeySet() }

    /** A comment as [viewer] sees it: the names and faces now, its likes and replies (the first two with it). */
    private fun commentView(comment: JsonObject, viewer: JsonObject): JsonObject {
        val id = comment.get("commentId").asLong
        val author = Backend.users[comment.get("userId").asLong] ?: JsonObject()
        val replies = comments.values.filter { it.long("pid") == id }.sortedBy { it.get("commentId").asLong }
        return comment.deepCopy().apply {
            add("userNickName", author.get("nickName"))
            add("userFaceImage", author.get("faceImage"))
            add("gender", author.get("gender"))
            add("toUserNickName", comment.long("toUserId")?.let { Backend.users[it]?.get("nickName") })
            addProperty("liked", uid(viewer) in commentLikeSet(id))
            addProperty("likesCount", commentLikeSet(id).size)
            addProperty("commentCount", replies.size)
            if (comment.long("pid") == null) add("userMomentCommentInfos", Backend.gson.toJsonTree(replies.take(2).map { commentView(it, viewer) }))
        }
    }

    /** A page of [list] after the comment the request's dataId names. */
    private fun commentPage(call: Call, list: List<JsonObject>, hot: List<JsonObject>): Any {
        val after = call.request.long("dataId")
        val start = if (after == null) 0 else list.indexOfFirst { it.get("commentId").asLong == after } + 1
        val page = (if (after == null) hot else emptyList()) + list.drop(start).take(PAGE)
        return mapOf("hotCommentCount" to (if (after == null) hot.size else 0), "userMomentCommentInfos" to page.map { commentView(it, call.user) })
    }

    /** A moment's comments, oldest first, after the most liked ones (three likes or more) on the first page. */
    private fun listComments(call: Call): Any {
        val moment = visibleMoment(call)
        val top = comments.values.filter { it.get("momentId") == moment.get("momentId") && it.long("pid") == null }
            .sortedBy { it.get("commentId").asLong }
        val hot = top.filter { commentLikeSet(it.get("commentId").asLong).size >= 3 }
            .sortedByDescending { commentLikeSet(it.get("commentId").asLong).size }.take(3)
        return commentPage(call, top, hot)
    }

    private fun listReplies(call: Call): Any {
        visibleMoment(call)
        val commentId = call.request.get("commentId").asLong
        val replies = comments.values.filter { it.long("pid") == commentId }.sortedBy { it.get("commentId").asLong }
        return commentPage(call, replies, emptyList())
    }

    private fun likeComment(call: Call, like: Boolean): Any {
        visibleMoment(call)
        val id = call.request.get("commentId").asLong
        if (!comments.containsKey(id)) throw ApiError(Backend.BAD_REQUEST, "the comment is gone")
        if (like) commentLikeSet(id) += uid(call.user) else commentLikeSet(id) -= uid(call.user)
        return JsonObject()
    }

    /** The comment's author or the moment's author deletes it, with its replies. */
    private fun deleteComment(call: Call): Any {
        val moment = visibleMoment(call)
        val id = call.request.get("commentId").asLong
        val comment = comments[id]?.takeIf { it.get("momentId") == moment.get("momentId") } ?: throw ApiError(Backend.BAD_REQUEST, "the comment is gone")
        if (uid(call.user) != comment.get("userId").asLong && uid(call.user) != moment.get("userId").asLong) {
            throw ApiError(Backend.BAD_REQUEST, "not your comment")
        }
        comments.values.removeIf { it.long("pid") == id || it.get("commentId").asLong == id }
        return JsonObject()
    }

    private fun likeList(call: Call): Any {
        val moment = visibleMoment(call)
        val likers = likes(moment).sorted()
        val after = call.request.long("dataId")
        val list = likers.filter { after == null || it > after }.take(PAGE).map { id ->
            val user = Backend.users[id] ?: JsonObject()
            mapOf("likeId" to id, "userId" to id, "faceImage" to user.get("faceImage")?.takeIf { !it.isJsonNull }?.asString,
                "gender" to (user.get("gender")?.asInt ?: 0), "nickName" to user.get("nickName")?.takeIf { !it.isJsonNull }?.asString)
        }
        return mapOf("userMomentLikeInfos" to list)
    }

    /** Emoji used in comments in the last seven days, by how often. */
    private val emojiUses = ConcurrentHashMap<String, MutableList<Pair<Long, Int>>>()

    private fun countEmoji(call: Call): Any {
        call.user
        emojiUses.getOrPut(call.text("emoji")) { java.util.Collections.synchronizedList(mutableListOf()) } +=
            System.currentTimeMillis() to (call.request.get("useCount")?.asInt ?: 1)
        return mapOf("success" to true)
    }

    private fun emojiRank(call: Call): Any {
        call.user
        val since = System.currentTimeMillis() - 7 * 24 * 3600 * 1000L
        val ranked = emojiUses.mapValues { (_, uses) -> uses.filter { it.first >= since }.sumOf { it.second } }
            .filterValues { it > 0 }.entries.sortedByDescending { it.value }
        return mapOf("emojiStatistics" to ranked.map { mapOf("emoji" to it.key) })
    }

    private fun topicFollowerSet(id: Long) = topicFollowers.getOrPut(id) { ConcurrentHashMap.newKeySet() }

    /** A topic of the catalogue as [viewer] sees it: its followers and moments now, whether they follow it. */
    private fun topic(id: Long, viewer: JsonObject): JsonObject {
        val topic = topics.firstOrNull { it.get("id").asLong == id } ?: throw ApiError(Backend.BAD_REQUEST, "no such topic")
        val momentCount = moments.values.count { it.long("topicId") == id && it.get("status").asInt != 0 }
        return topic.deepCopy().apply {
            addProperty("followCount", topicFollowerSet(id).size)
            addProperty("followed", uid(viewer) in topicFollowerSet(id))
            addProperty("momentCount", momentCount)
            addProperty("hotValue", topic.get("hotValue").asLong + momentCount * 10 + topicFollowerSet(id).size * 5)
            addProperty("sameRegion", true)
        }
    }

    private fun hotTopics(viewer: JsonObject) =
        topics.filter { it.get("status").asInt != 0 }.map { topic(it.get("id").asLong, viewer) }.sortedByDescending { it.get("hotValue").asLong }

    /**
     * A page of topics by heat: the first (pageIndex 0), or the next one (pageIndex 1) after the
     * heat the request's version names, the last topic's of the page before.
     */
    private fun topicPage(call: Call, list: List<JsonObject>): Any {
        val more = call.request.get("pageIndex")?.asInt == 1
        val after = call.request.long("version")
        val page = if (more && after != null) list.filter { it.get("hotValue").asLong < after } else list
        return mapOf("refresh" to !more, "userMomentTopicList" to page.take(PAGE))
    }

    /** Topics newest first; dataId is the heat of the last topic of the page before, which the next page follows. */
    private fun latestTopics(call: Call): Any {
        val after = call.request.long("dataId")
        val list = topics.filter { it.get("status").asInt != 0 }.sortedByDescending { it.get("id").asLong }.map { topic(it.get("id").asLong, call.user) }
        val start = if (after == null) 0 else list.indexOfFirst { it.get("hotValue").asLong == after } + 1
        return mapOf("refresh" to (after == null), "userMomentTopicList" to (if (start == 0 && after != null) emptyList() else list.drop(start).take(PAGE)))
    }

    private fun followTopic(call: Call, follow: Boolean): Any {
        val id = call.request.get("topicId").asLong
        topic(id, call.user)
        if (follow) topicFollowerSet(id) += uid(call.user) else topicFollowerSet(id) -= uid(call.user)
        return mapOf("success" to true)
    }
}

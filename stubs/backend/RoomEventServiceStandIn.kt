// Stand-in for the backend's RoomEventService (com.telvilia.chatroom.roomevent.RoomEventService), part of the backend
// stand-in (Backend.kt): the room events users make on the event page (WebPages' activity-create), each waiting for
// review until another user audits it, then waiting for its start; a room owner's events listed a page at a time, one
// event by its id, users' subscriptions, its maker closing it, and its shares to friends counted.
package backend

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

object RoomEventServiceStandIn : StandIn {
    const val REVIEWING = 1
    const val APPROVED = 2
    const val REJECTED = 8
    const val CLOSED = 9

    class Event(val id: Long, val maker: Long, val roomId: String, val subject: String, val start: Long, val end: Long) {
        @Volatile var status = REVIEWING
        val subscribers: MutableSet<Long> = java.util.concurrent.ConcurrentHashMap.newKeySet()
        val shares = AtomicLong()
    }

    /** The events made, oldest first. */
    val events = CopyOnWriteArrayList<Event>()
    private val ids = AtomicLong(7000)
    private const val PAGE = 20

    /** Makes [maker]'s event [subject] in [roomId] (may be empty), from [start] for an hour; it waits for review. */
    fun create(maker: Long, roomId: String, subject: String, start: Long): Event =
        Event(ids.incrementAndGet(), maker, roomId, subject, start, start + 3_600_000).also { events += it }

    private fun event(call: Call, field: String) = call.text(field).toLong().let { id -> events.firstOrNull { it.id == id } }
        ?: throw ApiError(Backend.BAD_REQUEST, "no such event")


    private fun info(e: Event, uid: Long): Map<String, Any?> {
        val room = RoomServiceStandIn.rooms[e.roomId]
        fun room(field: String) = room?.get(field)?.takeIf { !it.isJsonNull }?.asString
        return mapOf("id" to e.id, "roomId" to e.roomId, "roomName" to room("roomName"), "roomShortId" to room("roomShortId"),
            "roomFaceImage" to room("roomFaceImage"), "imageUrl" to null, "subject" to e.subject, "description" to null,
            "startTimestamp" to e.start, "endTimestamp" to e.end, "duration" to (e.end - e.start), "activityUrl" to null,
            "userInfo" to mapOf("id" to e.maker, "faceImage" to Backend.userText(e.maker, "faceImage").orEmpty(), "gender" to 0, "level" to RankServiceStandIn.level(e.maker, 1),
                "nickName" to Backend.userText(e.maker, "nickName").orEmpty(), "shortId" to (Backend.userText(e.maker, "shortId")?.toLongOrNull() ?: 0), "wealthLevel" to RankServiceStandIn.level(e.maker, 2)),
            "eventStatus" to e.status, "subscribeUsersCount" to e.subscribers.size, "shareUsersCount" to e.shares.get(),
            "currentUserSubscriptionStatus" to if (uid in e.subscribers) 1 else 0)
    }

    /** An approved event that has not started yet; others cannot be subscribed to. */
    private fun waiting(e: Event) = e.status == APPROVED && System.currentTimeMillis() < e.start

    override val routes = mapOf<String, (Call) -> Any?>(
        // The room owner's events, newest first, page numberOfPages (from 0).
        "broadcast/room/event/getUserEvents" to { call ->
            val uid = call.user.get("id").asLong
            val owner = call.text("roomOwnerId").toLong()
            val page = call.text("numberOfPages").toInt()
            mapOf("userEventInfos" to events.filter { it.maker == owner }.reversed().drop(page * PAGE).take(PAGE).map { info(it, uid) },
                "recommendRooms" to emptyList<Any>())
        },
        // The room owner's approved events not over yet, as cards for the room's messages.
        "broadcast/room/event/getRoomUserEventMessageCard" to { call ->
            val uid = call.user.get("id").asLong
            val owner = call.text("roomOwnerId").toLong()
            mapOf("userEventInfos" to events.filter { it.maker == owner && it.status == APPROVED && System.currentTimeMillis() < it.end }.map { info(it, uid) },
                "recommendRooms" to emptyList<Any>())
        },
        "broadcast/room/event/getEventById" to { call -> mapOf("eventInfo" to info(event(call, "eventId"), call.user.get("id").asLong)) },
        "broadcast/room/event/subscribe" to { call ->
            val e = event(call, "eventId")
            if (!waiting(e)) throw ApiError(50365, "the event takes no subscriptions")
            mapOf("success" to e.subscribers.add(call.user.get("id").asLong))
        },
        "broadcast/room/event/unsubscribe" to { call -> mapOf("success" to event(call, "eventId").subscribers.remove(call.user.get("id").asLong)) },
        // Another user's review: approved (auditStatus) or turned down.
        "broadcast/room/event/audit" to { call ->
            val e = event(call, "eventId")
            if (e.maker == call.user.get("id").asLong || e.status != REVIEWING) throw ApiError(Backend.BAD_REQUEST, "not yours to review")
            e.status = if (call.text("auditStatus").toBoolean()) APPROVED else REJECTED
            mapOf("success" to true)
        },
        "broadcast/room/event/closeEvent" to { call ->
            val e = event(call, "id")
            if (e.maker != call.user.get("id").asLong) throw ApiError(Backend.BAD_REQUEST, "not your event")
            e.status = CLOSED
            mapOf("success" to true)
        },
        // Shared with friends (the request names the event under roomId): one share a friend.
        "broadcast/room/event/shareUserEvent" to { call ->
            val e = event(call, "roomId")
            if (e.status != APPROVED || System.currentTimeMillis() >= e.end) throw ApiError(Backend.BAD_REQUEST, "the event is over")
            e.shares.addAndGet(call.request.getAsJsonArray("toUserIds")?.size()?.toLong() ?: 0)
            mapOf("success" to true)
        },
    )
}

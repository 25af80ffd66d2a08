// Stand-in for the backend's ReportService (com.telvilia.appbase.repository.report.ReportService), part of the
// backend stand-in (Backend.kt): users' reports of another user's message (in a private chat or a room), each kept with
// its reporter, the reported user and the reason, for the server's review.
package backend

import java.util.concurrent.CopyOnWriteArrayList

object ReportServiceStandIn : StandIn {
    /** A report: who made it, of whom, of what (a message id or sequence, and the room) and why. */
    class Report(val by: Long, val target: Long, val what: String, val roomId: String?, val reason: Int)

    val reports = CopyOnWriteArrayList<Report>()

    override val routes = mapOf<String, (Call) -> Any?>(
        // A private chat's message (reportContentType 1, by its id) or a room's (2, by its sequence in the room).
        "user/user-tip-off/message/post" to { call ->
            val me = call.user.get("id").asLong
            val shortId = call.text("targetUserShortId")
            val target = Backend.users.values.firstOrNull { it.get("shortId")?.asString == shortId }?.get("id")?.asLong
                ?: throw ApiError(Backend.BAD_REQUEST, "no such user")
            val room = call.request.get("reportRoomId")?.takeIf { !it.isJsonNull }?.asString
            val what = when (call.text("reportContentType").toInt()) {
                1 -> call.text("targetMsgId")
                2 -> call.text("targetMsgSeq").also { if (room?.let { RoomServiceStandIn.rooms[it] } == null) throw ApiError(Backend.BAD_REQUEST, "no such room") }
                else -> throw ApiError(Backend.BAD_REQUEST, "no such report")
            }
            if (what.isBlank()) throw ApiError(Backend.BAD_REQUEST, "no message to report")
            reports += Report(me, target, what, room, call.text("tipOffTypeId").toInt())
            mapOf("success" to true)
        },
    )
}

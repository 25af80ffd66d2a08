// Part of the backend stand-in (Backend.kt): the web host's plain pages, at the addresses UrlConfig makes
// from the web host setting (https://<host>/<page>), for the pages the app's jobs open in its web screen
// (BaseWebActivity) or in a screen's own web view. Each page shows its title and a line of text; where the
// screen showing it registers the web screen's bridge (AndroidInterface), it asks the app for its theme and its
// back link hands the back press to the app (the task screen's web view and the room's web dialog register none).
// The event page (activity-create) takes a signed-in user's new event, the report page (report-user) a
// signed-in user's report of the user its query names (targetUserId, a short id), the reception page an excellent
// anchor's switch of its room's reception, the join requests page (family-audit) a family leader's or admin's answer to
// each application to the family (FamilyServiceStandIn). Any other path is not a page here.
package backend

import com.sun.net.httpserver.HttpExchange

object WebPages {
    /** The pages served: their paths, titles and lines of text. */
    val pages = mapOf(
        "" to ("Help center" to "Answers to common questions about Vgo."),
        "crystal-lottery" to ("Crystal lottery" to "Spend crystals on a draw for prizes."),
        "crystal-lottery-rule" to ("Crystal lottery rules" to "Each draw spends crystals, earned by the day's tasks, on one of the lottery's prizes."),
        "activity-create" to ("Create an event" to "Name your room's event and when it starts."),
        "report-user" to ("Report a user" to "Tell us what this user did wrong."),
        "reception" to ("Reception" to "Excellent anchors welcome new users in their rooms."),
        "terms-of-service" to ("Terms of service" to "The terms under which you use Vgo."),
        "privacy-policy" to ("Privacy policy" to "What Vgo keeps about you and why."),
        "faq" to ("FAQ" to "Frequently asked questions about Vgo."),
        "prino-lia-rules" to ("Gift wall rules" to "Gifts worth their threshold are shown on the gift wall."),
        "medal-rules" to ("Medal rules" to "Medals are earned by reaching their targets."),
        "ranking-rules" to ("Ranking rules" to "Senders rank by the coins of the gifts they send, receivers by the diamonds of those they receive."),
        "cp-rules" to ("CP rules" to "A couple card asks a user to be your CP, until that user accepts or refuses."),
        "recharge-feedback" to ("Recharge feedback" to "Tell us about a problem with a recharge."),
        "family-audit" to ("Join requests" to "Users who asked to join your family."),
        "skill-info" to ("Skill marks" to "A skill tag shows what you are good at; others see it on your profile."),
        "user-level" to ("Levels" to "Your wealth level rises with the coins of the gifts you send, your level with those you receive."),
    )

    /** Serves the page at [path] (a query after it is the page's own); false when [path] is no page. */
    fun page(exchange: HttpExchange, path: String): Boolean {
        val (title, line) = pages[path] ?: return false
        val html = """<!DOCTYPE html><html><head><title>$title</title></head><body>
<h1>$title</h1><p>$line</p>${if (path == "activity-create") eventForm(exchange) else if (path == "report-user") reportForm(exchange) else if (path == "reception") receptionForm(exchange) else if (path == "family-audit") auditForm(exchange) else ""}
<p id="theme"></p>
<a id="back" href="javascript:AndroidInterface.handleBackPress()" hidden>Back</a>
<script>if (window.AndroidInterface) { document.getElementById("theme").textContent = AndroidInterface.getAppTheme() || "light"; document.getElementById("back").hidden = false; }</script>
</body></html>"""
        val bytes = html.toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        Backend.log("${exchange.requestMethod} /$path -> page")
        return true
    }

    /**
     * The event page's form, for the user whose web token (the cookie the app sets for the web host) it
     * carries: a posted name makes an event, an empty one is refused; the user's events are listed under it.
     */
    private fun eventForm(exchange: HttpExchange): String {
        val uid = signedIn(exchange) ?: return "<p>Please sign in first</p>"
        val fields = fields(exchange)
        val room = fields["roomId"].orEmpty()
        val note = when {
            exchange.requestMethod != "POST" -> ""
            fields["name"].isNullOrBlank() -> "<p>Please name the event</p>"
            // The event starts in the hours asked (a day when none), and waits for review (RoomEventServiceStandIn).
            else -> RoomEventServiceStandIn.create(uid, room, fields["name"]!!.trim(), System.currentTimeMillis() +
                (fields["startsIn"]?.toLongOrNull() ?: 24) * 3_600_000).let { "<p>Event created</p>" }
        }
        return """$note<form method="post"><input name="name" placeholder="Event name"><input name="startsIn" type="number" placeholder="Starts in hours"><input type="hidden" name="roomId" value="${html(room)}"><button>Create</button></form>
<ul>${RoomEventServiceStandIn.events.filter { it.maker == uid }.joinToString("") { "<li>${html(it.subject)}</li>" }}</ul>"""
    }

    /** The reports users sent on the report page: the reporter's id, the reported user's short id, the reason. */
    val reports = java.util.concurrent.CopyOnWriteArrayList<Triple<Long, String, String>>()
    private val reasons = listOf("Spam", "Abuse", "Fake profile", "Other")

    /** The report page's form for the signed-in user: a posted reason reports the user named, none is refused. */
    private fun reportForm(exchange: HttpExchange): String {
        val uid = signedIn(exchange) ?: return "<p>Please sign in first</p>"
        val fields = fields(exchange)
        val target = fields["targetUserId"].orEmpty()
        val name = Backend.users.values.firstOrNull { it.get("shortId")?.asString == target }?.get("nickName")?.asString
            ?: return "<p>No such user</p>"
        val note = when {
            exchange.requestMethod != "POST" -> ""
            fields["reason"] !in reasons -> "<p>Please choose a reason</p>"
            else -> reports.add(Triple(uid, target, fields["reason"]!!)).let { "<p>Report sent</p>" }
        }
        return """<p>Reporting ${html(name)}</p>$note<form method="post">${reasons.joinToString("") { "<label><input type=\"radio\" name=\"reason\" value=\"$it\">$it</label>" }}<button>Send</button></form>"""
    }

    /** The user whose web token (the cookie the app sets for the web host) [exchange] carries; null when none. */
    private fun signedIn(exchange: HttpExchange): Long? {
        val token = exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }
            .map { it.trim() }.firstOrNull { it.startsWith("webToken=") }?.removePrefix("webToken=")
        return SecurityServiceStandIn.webTokens.entries.firstOrNull { it.value == token }?.key
    }

    /** The reception page: an excellent anchor (UserTier bit 8 of its mark) turns its room's reception on or off. */
    private fun receptionForm(exchange: HttpExchange): String {
        val uid = signedIn(exchange) ?: return "<p>Please sign in first</p>"
        if ((Backend.users[uid]?.get("mark")?.asLong ?: 0) and (1L shl 8) == 0L) return "<p>Reception is for excellent anchors</p>"
        val room = RoomServiceStandIn.roomOf(uid) ?: return "<p>Create your room first</p>"
        if (exchange.requestMethod == "POST") RoomServiceStandIn.setReception(uid, fields(exchange)["on"] == "1")
        val on = room.getAsJsonObject("roomConfig").get("roomReceptionSwitch")?.asBoolean == true
        return """<p>Reception is ${if (on) "on" else "off"}</p><form method="post"><input type="hidden" name="on" value="${if (on) 0 else 1}"><button>Turn ${if (on) "off" else "on"}</button></form>"""
    }

    /**
     * The join requests page of the signed-in leader's or admin's family: each application with its accept and reject; a
     * posted answer (userId, accept 1 or 0) takes or turns down that application (one by a user in a family now is turned down).
     */
    private fun auditForm(exchange: HttpExchange): String {
        val uid = signedIn(exchange) ?: return "<p>Please sign in first</p>"
        val family = FamilyServiceStandIn.memberOf(uid)?.takeIf { it.members[uid]?.role != FamilyServiceStandIn.MEMBER }
            ?: return "<p>Join requests are for a family's leader and admins</p>"
        val fields = fields(exchange)
        val applicant = fields["userId"]?.toLongOrNull()?.takeIf { it in family.applying }
        fun name(id: Long) = html(Backend.userText(id, "nickName") ?: id.toString())
        val note = when {
            exchange.requestMethod != "POST" || applicant == null -> ""
            fields["accept"] == "1" && FamilyServiceStandIn.memberOf(applicant) == null ->
                FamilyServiceStandIn.accept(family, uid, applicant).let { "<p>${name(applicant)} joined the family</p>" }
            else -> FamilyServiceStandIn.reject(family, uid, applicant).let { "<p>${name(applicant)}'s request was turned down</p>" }
        }
        return note + (if (family.applying.isEmpty()) "<p>No requests</p>" else "") + "<ul>" + family.applying.joinToString("") { a ->
            "<li>${name(a)} (ID ${html(Backend.userText(a, "shortId").orEmpty())})<form method=\"post\"><input type=\"hidden\" name=\"userId\" value=\"$a\">" +
                "<button name=\"accept\" value=\"1\">Accept</button><button name=\"accept\" value=\"0\">Reject</button></form></li>"
        } + "</ul>"
    }

    /** The page's query and posted form fields. */
    private fun fields(exchange: HttpExchange) = (exchange.requestURI.rawQuery.orEmpty() + "&" + exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        .split("&").filter { "=" in it }.associate { it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun html(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
}

// Part of the backend stand-in (Backend.kt): the web host's plain pages, at the addresses UrlConfig makes
// from the web host setting (https://<host>/<page>), for the pages the app's jobs open in its web screen
// (BaseWebActivity) or in a screen's own web view. Each page shows its title and asks the app, through the
// bridge the web screen registers (AndroidInterface), for its theme; its back link hands the back press to
// the app. The event page (activity-create) takes a signed-in user's new event. Any other path is not a page here.
package backend

import com.sun.net.httpserver.HttpExchange

object WebPages {
    /** The pages served: their paths and titles. */
    val pages = mapOf("" to "Help center", "crystal-lottery" to "Crystal lottery", "activity-create" to "Create an event")

    /** The events users named on the event page: the maker's id, the room it asks for (may be empty), its name. */
    private val events = java.util.concurrent.CopyOnWriteArrayList<Triple<Long, String, String>>()

    /** Serves the page at [path] (a query after it is the page's own); false when [path] is no page. */
    fun page(exchange: HttpExchange, path: String): Boolean {
        val title = pages[path] ?: return false
        val html = """<!DOCTYPE html><html><head><title>$title</title></head><body>
<h1>$title</h1>${if (path == "activity-create") eventForm(exchange) else ""}
<p id="theme"></p>
<a href="javascript:AndroidInterface.handleBackPress()">Back</a>
<script>document.getElementById("theme").textContent = AndroidInterface.getAppTheme() || "light";</script>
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
        val token = exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }
            .map { it.trim() }.firstOrNull { it.startsWith("webToken=") }?.removePrefix("webToken=")
        val uid = SecurityServiceStandIn.webTokens.entries.firstOrNull { it.value == token }?.key
            ?: return "<p>Please sign in first</p>"
        val fields = (exchange.requestURI.rawQuery.orEmpty() + "&" + exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            .split("&").filter { "=" in it }.associate { it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        fun html(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
        val room = fields["roomId"].orEmpty()
        val note = when {
            exchange.requestMethod != "POST" -> ""
            fields["name"].isNullOrBlank() -> "<p>Please name the event</p>"
            else -> events.add(Triple(uid, room, fields["name"]!!.trim())).let { "<p>Event created</p>" }
        }
        return """$note<form method="post"><input name="name" placeholder="Event name"><input type="hidden" name="roomId" value="${html(room)}"><button>Create</button></form>
<ul>${events.filter { it.first == uid }.joinToString("") { "<li>${html(it.third)}</li>" }}</ul>"""
    }
}

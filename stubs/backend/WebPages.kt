// Part of the backend stand-in (Backend.kt): the web host's plain pages, at the addresses UrlConfig makes
// from the web host setting (https://<host>/<page>), for the pages the app's jobs open in its web screen
// (BaseWebActivity) or in a screen's own web view. Each page shows its title and asks the app, through the
// bridge the web screen registers (AndroidInterface), for its theme; its back link hands the back press to
// the app. Any other path is not a page here.
package backend

import com.sun.net.httpserver.HttpExchange

object WebPages {
    /** The pages served: their paths and titles. */
    val pages = mapOf(
        "" to "Help center", "faq" to "FAQ", "coin-agency-wallet" to "Coin agency wallet", "crystal-lottery" to "Crystal lottery",
        "crystal-lottery-rule" to "Crystal lottery rules", "check-in-lottery" to "Check-in lottery",
        "prino-lia-rules" to "Privilege rules", "svip-center" to "SVIP center", "user-level" to "User level",
        "prop-unique-id-rules" to "Unique id rules", "topping-card-use-record" to "Topping card records",
        "recharge-feedback" to "Recharge feedback", "activity-gift-rank" to "Gift ranking",
    )

    /** Serves the page at [path] (a query after it is the page's own); false when [path] is no page. */
    fun page(exchange: HttpExchange, path: String): Boolean {
        val title = pages[path] ?: return false
        val html = """<!DOCTYPE html><html><head><title>$title</title></head><body>
<h1>$title</h1>
<p id="theme"></p>
<a href="javascript:AndroidInterface.handleBackPress()">Back</a>
<script>document.getElementById("theme").textContent = AndroidInterface.getAppTheme() || "light";</script>
</body></html>"""
        val bytes = html.toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        Backend.log("GET /$path -> page")
        return true
    }
}

// Part of the backend stand-in (Backend.kt): the web host's plain pages, at the addresses UrlConfig makes
// from the web host setting (https://<host>/<page>), for the pages the app's jobs open in its web screen
// (BaseWebActivity) or in a screen's own web view. Each page shows its title and asks the app, through the
// bridge the web screen registers (AndroidInterface), for its theme; its back link hands the back press to
// the app. Any other path is not a page here.
package backend

import com.sun.net.httpserver.HttpExchange

object WebPages {
    /** The pages served: their paths and titles. */
    val pages = mapOf("" to "Help center", "crystal-lottery" to "Crystal lottery")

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

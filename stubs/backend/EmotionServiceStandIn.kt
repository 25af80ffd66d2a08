// Stand-in for the backend's EmotionService (com.telvilia.chatroom.repository.emotion.EmotionService), part of the
// backend stand-in (Backend.kt): the room emotions' tabs (catalog.json "emotionTabs"), and their pictures at
// https://<host>/emotion/<code>.png, each a plain square of a colour of its own.
package backend

import com.sun.net.httpserver.HttpExchange

object EmotionServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "payment/emotion/list" to { call ->
            call.user
            val tabs = Backend.catalog.getAsJsonArray("emotionTabs")
            mapOf("emotions" to emptyList<Any>(), "emotionsTab" to tabs,
                "maxVersionTimestamp" to tabs.flatMap { it.asJsonObject.getAsJsonArray("emotionList") }.maxOf { it.asJsonObject.get("versionTimestamp").asLong })
        },
    )

    /** The emotion with [id], from the data file, or null. */
    fun emotion(id: Long) = Backend.catalog.getAsJsonArray("emotionTabs").flatMap { it.asJsonObject.getAsJsonArray("emotionList") }
        .map { it.asJsonObject }.firstOrNull { it.get("id").asLong == id }

    /** Serves an emotion's picture at [path]; false when [path] is none. */
    fun media(exchange: HttpExchange, path: String): Boolean {
        val code = Regex("emotion/(\\w+)\\.png").matchEntire(path)?.groupValues?.get(1) ?: return false
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, code.hashCode() and 0xffffff)
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        Backend.log("${exchange.requestMethod} /$path -> picture")
        return true
    }
}

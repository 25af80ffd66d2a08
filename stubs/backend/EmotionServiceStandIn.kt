// Stand-in for the backend's EmotionService (com.telvilia.chatroom.repository.emotion.EmotionService), part of the
// backend stand-in (Backend.kt): the room emotions' tabs (catalog.json "emotionTabs"); their pictures are served
// as the data file's others (PictureServiceStandIn.media).
package backend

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
}

/*
 * Turns a JSON string into chat bubble render settings with a new Gson instance, catching any
 * exception so malformed input yields null instead of throwing.
 */
package app.chatroom.proto

import com.google.gson.Gson
import com.telvilia.chatroom.repository.room.proto.ChatBubbleRenderSettings

object ChatBubbleParser {

    /**
     * 解析 JSON 字符串为 [ChatBubbleRenderSettings]。
     * 解析失败时返回 null。
     */
    @JvmStatic
    fun parseRenderSettings(jsonString: String): ChatBubbleRenderSettings? {
        return try {
            Gson().fromJson(jsonString, ChatBubbleRenderSettings::class.java)
        } catch (ex: Exception) {
            null
        }
    }
}

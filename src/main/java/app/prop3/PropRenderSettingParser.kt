/*
 * Parses a JSON string into a PropRenderSetting with Gson and returns null when parsing throws,
 * instead of passing the exception on.
 */
package app.prop3

import com.google.gson.Gson
import com.telvilia.appbase.repository.prop.proto.PropRenderSetting

object PropRenderSettingParser {
    @JvmStatic
    fun parseRenderSetting(jsonString: String): PropRenderSetting? {
        return try {
            val gson = Gson()
            gson.fromJson(jsonString, PropRenderSetting::class.java)
        } catch (e: Exception) {
            null
        }
    }
}

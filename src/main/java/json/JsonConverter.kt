package json

import com.google.gson.Gson
import java.lang.reflect.Type

/** Reads JSON text into objects with Gson. */
class JsonConverter {
    private val gson = Gson()

    /** Parses [json] as [type], for generic types such as a list of a class. */
    fun <T> fromJsonWithType(json: String?, type: Type): T = gson.fromJson(json, type)

    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
}

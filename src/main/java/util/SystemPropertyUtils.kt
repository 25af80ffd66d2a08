package util

/** Reads Android system properties (android.os.SystemProperties, through reflection). */
object SystemPropertyUtils {

    /** The value of [key]; null when it is unset, empty or cannot be read. */
    @JvmStatic
    fun get(key: String): String? = try {
        val clazz = Class.forName("android.os.SystemProperties")
        val value = clazz.getMethod("get", String::class.java).invoke(null, key) as String?
        if (value.isNullOrEmpty()) null else value
    } catch (e: Exception) {
        null
    }
}

package androidx.media3.common

/** The app's small text joins (app code under a library package name). */
object TextFormats {
    /** [prefix] followed by [value], as a gift count reads: join(3, "x") is "x3". */
    @JvmStatic
    fun join(value: Any?, prefix: String): String = prefix + value
}

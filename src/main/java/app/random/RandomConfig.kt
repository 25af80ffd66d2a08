package app.random

/** What the default random source is chosen by. */
internal object RandomConfig {
    /**
     * The Android SDK level this runs on, read by reflection so that plain JVM code works too;
     * null off Android.
     */
    @JvmField
    val sdkVersion: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
        null
    }
}

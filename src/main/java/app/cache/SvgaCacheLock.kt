package app.cache

/**
 * Guards the creation of the decoded SVGA cache (SvgaDecodedCache.instance) and the checks of
 * whether it exists.
 */
object SvgaCacheLock {
    @JvmField
    val lock = Any()
}

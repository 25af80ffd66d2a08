package service

/**
 * Lock guarding the creation of SingletonService.instance.
 */
object SingletonServiceLock {
    @JvmField
    val lock = Any()
}

package service

/**
 * The shared instance ScreenUtils.getSingletonService creates once, under SingletonServiceLock.lock.
 */
class SingletonService {
    companion object {
        @JvmField
        var instance: SingletonService? = null
    }
}

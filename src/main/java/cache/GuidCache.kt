package cache

/** The device GUID found on shared storage during this process, once GuidRecoveryTask has read it. */
class GuidCache {
    @Volatile
    var cachedGuid: String? = null

    companion object {
        @JvmField
        val instance = GuidCache()
    }
}

package app.analytics.gps

/**
 * The advertising-side device ids of this process, as they become known: the OAID (devices with
 * the MSA OAID service), the Google advertising id and the id offered as the device id. Each stays
 * null until the code that reads it stores it here; UserEnvUtils reads them when it builds the
 * user environment.
 */
object DeviceIdStore {
    @JvmField
    @Volatile
    var oaid: String? = null

    @JvmField
    @Volatile
    var advertisingId: String? = null

    @JvmField
    @Volatile
    var deviceIdCandidate: String? = null
}

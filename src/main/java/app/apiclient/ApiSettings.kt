package app.apiclient

/** How a Google Play services API client is set up (the library's client settings); only the default is used. */
class ApiSettings private constructor() {
    companion object {
        @JvmField
        val DEFAULT = ApiSettings()
    }
}

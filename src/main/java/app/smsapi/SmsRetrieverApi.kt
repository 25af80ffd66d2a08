package app.smsapi

/** The key of Google Play services' SMS retriever API, which a client for it is built with. */
class SmsRetrieverApi private constructor() {
    companion object {
        @JvmField
        val API = SmsRetrieverApi()
    }
}

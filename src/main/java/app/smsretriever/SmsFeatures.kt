package app.smsretriever

/** Play services features an SMS call needs on the device. */
object SmsFeatures {
    /** The SMS retriever, which hands the next verification SMS for this app to a broadcast. */
    const val SMS_RETRIEVER = "sms_retrieve"
}

package giftcallbacks

/**
 * Told whether sending the naming gift succeeded: NamingGuideDialogFragment.resultCallback, invoked by
 * NamingGuideCallback with true on success and false on failure.
 */
fun interface TelroNoResultListener {
    operator fun invoke(success: Boolean)
}

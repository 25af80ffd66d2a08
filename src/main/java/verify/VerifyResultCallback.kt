package verify

/** Told whether a verification passed, with the server's code when it failed with one. */
typealias VerifyResultCallback = (Boolean, Int?) -> Unit

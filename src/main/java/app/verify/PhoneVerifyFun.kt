package app.verify

/**
 * The SMS verification step that asked for a login code: [host] is its screen (a
 * PhoneVerifyFragment), whose resend countdown the SMS result updates.
 */
class PhoneVerifyFun(val host: Any)

package app.login.phone

/** The step the phone sign-in screen is on. */
enum class PhoneLoginStep {
    /** The phone number is entered and checked. */
    PHONE_CHECK,

    /** The checked number signs in with its password. */
    PASSWORD_LOGIN,
}

package app.forgotpassword

/** Log tags of the forgotten-password pages. */
object PageTag {
    const val FORGET_PASSWORD = "ForgetPassword"
}

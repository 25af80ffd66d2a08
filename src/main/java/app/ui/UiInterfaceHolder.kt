package app.ui

/** Holds the app-side interface the UI module calls into; MyApplication sets it at start. */
object UiInterfaceHolder {
    @JvmField
    var appInterface: Any? = null
}

package app.iface

/**
 * The app side that MyApplication hands to the UI modules (UiInterfaceHolder and the shared
 * holder); [parser] keeps the instance MyApplication created first.
 */
class AppInterfaceImpl {

    companion object {
        @JvmField
        var parser: AppInterfaceImpl? = null
    }
}

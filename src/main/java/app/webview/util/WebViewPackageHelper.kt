package app.webview.util

import android.content.pm.PackageInfo

/**
 * The WebView provider package before API 26, where WebView.getCurrentWebViewPackage() does not
 * exist: read from the framework's WebViewFactory, as the platform loaded it. The reflection
 * failures propagate to the caller, which falls back to other means.
 */
object WebViewPackageHelper {

    @JvmStatic
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        java.lang.reflect.InvocationTargetException::class,
        NoSuchMethodException::class,
    )
    fun getLoadedPackageInfo(): PackageInfo? {
        val factory = Class.forName("android.webkit.WebViewFactory")
        return factory.getMethod("getLoadedPackageInfo").invoke(null) as PackageInfo?
    }
}

/*
 * Base for the app's activities: it wraps the base context with the locale manager, sets up
 * edge-to-edge drawing and the status bar look before the framework's onCreate runs, and logs
 * lifecycle events. A shared static callback hears every resume. Each activity owns at most one
 * loading dialog: the companion's showLoadingDialog creates and shows it, guarded by
 * loadingShowing, and dismissLoading closes it and clears both the flag and the reference, so the
 * two are meant to be paired. Subclasses choose which views take the top and bottom inset padding.
 */
package app.ui.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.log.LogUtil
import app.ui.dialog.LoadingDialog
import app.util2.LocaleManager

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /**
         * A single process-wide slot, called from onResume with whichever BaseActivity resumed;
         * assigning it replaces any earlier callback.
         */
        var onResumeCallback: ((Activity) -> Unit)? = null

        fun showLoadingDialog(activity: BaseActivity) {
            // A finishing or destroyed activity gets no dialog, and none is created for it.
            if (activity.isFinishing || activity.isDestroyed) return
            if (activity.loadingDialog == null) {
                activity.loadingDialog = LoadingDialog()
            }
            activity.loadingDialog?.let { dialog ->
                if (dialog.isAdded || activity.loadingShowing) return@let
                // DialogFragment.show commits a transaction, which throws once the manager has
                // saved its state, so the call is skipped instead.
                if (activity.supportFragmentManager.isStateSaved) return@let

                activity.loadingShowing = true

                // Clears any text a reused dialog kept from an earlier show.
                dialog.message = null
                dialog.messageView?.setText(null)
                dialog.show(activity.supportFragmentManager, null)
            }
        }
    }

    /** Shows this activity's loading dialog, as the companion's showLoadingDialog does. */
    fun showLoadingDialog() = showLoadingDialog(this)

    @JvmField
    var lightStatusBar = false
    @JvmField
    var loadingShowing = false
    @JvmField
    var loadingDialog: LoadingDialog? = null

    /**
     * Final so that no subclass can skip the locale wrapping; a null base context is passed on as
     * null.
     */
    final override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { LocaleManager.wrapContext(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window setup runs before super.onCreate, so the bars are set before any content view
        // exists.
        enableEdgeToEdge()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CompatHelper.disableNavBarContrast(window)
        }
        // Reads through the overridable getter and then stores the result, so a subclass that
        // overrides isLightStatusBar also has the field match it.
        val lightStatusBar = isLightStatusBar()
        setLightStatusBar(lightStatusBar)

        val window: Window = window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView
            val windowInsetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)
            windowInsetsControllerCompat.isAppearanceLightStatusBars = lightStatusBar
            window.statusBarColor = Color.TRANSPARENT
        } else {
            // Below Android M a light status bar gets the fixed colour instead of dark icons;
            // otherwise it stays transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = if (lightStatusBar) 0x33000000 else Color.TRANSPARENT
        }

        // On Android 9 and 10, give the nested saved-state bundles the activity's class loader.
        if (null != savedInstanceState && (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)) {
            savedInstanceState.classLoader = this::class.java.classLoader
            // This key holds the androidx saved-state registry bundle; its nested bundles must
            // have the class loader before super.onCreate restores from them.
            val savedState = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
            if (null != savedState) {
                // Only keys listed in the saved-state registry bundle are looked up, and only in
                // that registry bundle; values that are not Bundles are left alone.
                savedState.keySet()?.forEach { key ->
                    val value = savedState.get(key)
                    if (value is Bundle) {
                        val classLoader = value.classLoader
                        val activityClassLoader = this::class.java.classLoader
                        LogUtil.info("BaseUi", "try to change bundle classLoader." +
                                "bundle: $value, classLoader: $classLoader, context classLoader: $activityClassLoader")
                        value.classLoader = this::class.java.classLoader
                    }
                }
            }
        }

        // Runs only after the class loaders are set, so restoring state uses them.
        super.onCreate(savedInstanceState)

        LogUtil.debug("BaseUi", "onCreate $this")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.debug("BaseUi", "onDestroy $this")
    }

    override fun onPause() {
        super.onPause()

        LogUtil.debug("BaseUi", "onPause $this")
    }

    override fun onResume() {
        super.onResume()

        LogUtil.debug("BaseUi", "onResume $this")

        // Runs after super.onResume, so the callback sees an activity that has already resumed.
        onResumeCallback?.invoke(this)
    }

    /**
     * Dismisses the dialog if it was shown or is added; the reference is dropped so the next show
     * creates a fresh dialog.
     */
    fun dismissLoading() {
        // With no dialog there is nothing to close, and loadingShowing is left as it is.
        val dialog = loadingDialog ?: return
        if (dialog.isAdded || loadingShowing) dialog.dismiss()
        loadingShowing = false
        loadingDialog = null
    }

    open fun isLightStatusBar(): Boolean = lightStatusBar

    open fun setLightStatusBar(lightStatusBar: Boolean) {
        this.lightStatusBar = lightStatusBar
    }

    fun applyWindowInsets(rootView: View) {
        // Replaces any insets listener already set on rootView.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, InsetsApplyListener(this, 0, rootView))
    }

    open fun getTopInsetView(): View? {
        return null
    }

    open fun getBottomInsetView(): View? {
        return null
    }

    /**
     * Only the top or bottom padding is changed; the other sides stay as they are. With neither
     * view overridden, topPadding 63 and bottomPadding 42 give the root view padding (start, 63,
     * end, 42).
     */
    open fun applyPadding(rootView: View, topPadding: Int, bottomPadding: Int) {
        (getTopInsetView() ?: rootView).apply { setPaddingRelative(paddingStart, topPadding, paddingEnd, paddingBottom) }
        (getBottomInsetView() ?: rootView).apply { setPaddingRelative(paddingStart, paddingTop, paddingEnd, bottomPadding) }
    }
}

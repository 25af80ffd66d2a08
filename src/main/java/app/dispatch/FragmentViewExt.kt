package app.dispatch

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.view.ViewUtils

/** Runs [action] on a click, with the same double-click guard as every other button of the app. */
internal fun View.click(action: (View) -> Unit) {
    ViewUtils.setOnSafeClickListener(this, action)
}

/** The string resource [id] in the fragment's current locale. */
internal fun Fragment.string(@StringRes id: Int): String = getString(id)

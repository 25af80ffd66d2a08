package com.google.android.material.appbar

import androidx.core.view.WindowInsetsCompat

/**
 * AppBarLayout's own handling of new window insets, which the material library keeps
 * package-private: the insets are stored only while the bar fits system windows, drawing is turned
 * on when a status-bar foreground is set and the top inset is positive, and layout is requested
 * only when the stored insets change.
 */
object AppBarInsets {
    @JvmStatic
    fun store(appBar: AppBarLayout, insets: WindowInsetsCompat) {
        appBar.onWindowInsetChanged(insets)
    }
}

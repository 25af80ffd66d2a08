package insets

import android.view.View

/**
 * A panel at the bottom of a screen. Its window-insets listener pads [contentView] at the bottom
 * so the content stays clear of the system bars and the gesture area.
 */
interface BottomInsetPanel {
    val contentView: View
}

package app.prop.store

import androidx.fragment.app.FragmentActivity
import app.game.mg.BelmeNexViewModelBase

// The game members PropCallback's game-code kind (2) reads, under the names it reads them.

/** Whether the game was not released. */
internal val BelmeNexViewModelBase.isActive: Boolean
    get() = active

/** The login code could not be had: the login is tried again a moment later. */
internal fun BelmeNexViewModelBase.onGetCodeFailed(activity: FragmentActivity, timestamp: Long) {
    if (timestamp == loadTime) {
        retryLoginDelayed(activity, gameId)
    }
}

/*
 * Opens a URL either as an in-app link or in a BottomWebViewDialogFragment. A link that
 * DeepLinkHelper handles ends the call early, but only when a WebBrowseLauncher tracker exists. In
 * all other cases the fragment is built with arguments and shown on the caller's parent fragment
 * manager. Passing a listener turns off outside-tap cancel.
 */
package com.telvilia.selmeria.module.room.component.webdialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.deeplink.DeepLinkHelper
import app.webcache.WebBrowseLauncher

object WebDialogLauncher {

    /**
     * Uses 70% of screen height, no outside listener and non-game mode.
     */
    fun showDefaultDialog(fragment: Fragment, url: String) {
        showDialog(fragment, url, 0.7f, null, false)
    }

    fun showDialog(
        fragment: Fragment,
        url: String,
        heightPercent: Float?,
        listener: BottomWebViewDialogFragment.OnTouchOutsideListener?,
        isRoomGame: Boolean
    ) {
        if (WebBrowseLauncher.tracker != null && DeepLinkHelper.handleAppLink(
                fragment.requireContext(), url
            )
        ) {
            return
        }
        // Committing after state is saved would throw, so the call is dropped without showing
        // anything.
        if (fragment.isStateSaved || !fragment.isAdded) {
            return
        }
        BottomWebViewDialogFragment().also {
            it.arguments = Bundle().apply {
                if (listener != null) {
                    putBoolean("touchOutsideCancelable", false)
                    // The listener is set on the instance, not in the bundle.
                    it.outsideTouchListener = listener
                }
                // A null height leaves the key out, so the fragment reads -1 and keeps its layout
                // height.
                heightPercent?.let { height ->
                    putFloat("height_percent", height)
                }
                putString("url", url)
                putBoolean("is_room_game", isRoomGame)
            }
        }.show(fragment.parentFragmentManager, null)
    }

}

package com.telvilia.widget.widget.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util2.AppUtils
import com.telvilia.selmeria.module.room.component.webdialog.BottomWebViewDialogFragment

/**
 * Shows a web page in a bottom dialog. Set the options, [build] with the page URL, then [show].
 * [heightRatio] is the part of the screen height the page takes; [width], [dimAmount] and [color]
 * (the colour behind the dialog) are applied to the dialog window when given.
 */
class WebDialogBuilder {
    var heightRatio: Float? = null
    var width: Int? = null
    var cancelable = true
    var dimAmount: Float? = null
    var color: Int? = null
    /** Run on the dialog fragment before it is shown, to configure it further. */
    var setup: ((BottomWebViewDialogFragment) -> Unit)? = null
    private var url: String? = null

    fun build(url: String?): WebDialogBuilder {
        this.url = url
        return this
    }

    /** Shows over the fragment; does nothing while it is detached or its state is saved. */
    fun show(fragment: Fragment) {
        if (!fragment.isAdded || fragment.isStateSaved) return
        show(fragment.parentFragmentManager)
    }

    /** Shows over the activity of [context], or over the current activity when it has none. */
    @JvmOverloads
    fun show(context: Context? = null) {
        val activity = (context as? FragmentActivity) ?: (AppUtils.instanceRef?.get() as? FragmentActivity) ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        show(activity.supportFragmentManager)
    }

    private fun show(fragmentManager: FragmentManager) {
        val pageUrl = url
        if (pageUrl.isNullOrEmpty() || fragmentManager.isStateSaved) return
        val dialogFragment = BottomWebViewDialogFragment()
        dialogFragment.arguments = Bundle().apply {
            putString("url", pageUrl)
            heightRatio?.let { putFloat("height_percent", it) }
            putBoolean("touchOutsideCancelable", cancelable)
        }
        val windowWidth = width
        val windowDim = dimAmount
        val windowColor = color
        if (windowWidth != null || windowDim != null || windowColor != null) {
            dialogFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    val window = dialogFragment.dialog?.window ?: return
                    windowDim?.let { window.setDimAmount(it) }
                    windowColor?.let { window.setBackgroundDrawable(ColorDrawable(it)) }
                    windowWidth?.let { window.setLayout(it, WindowManager.LayoutParams.MATCH_PARENT) }
                }
            })
        }
        setup?.invoke(dialogFragment)
        dialogFragment.show(fragmentManager, null)
    }
}

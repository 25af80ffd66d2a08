/*
 * Bottom-anchored, full-width dialog fragment that asks for confirmation before the cache is
 * cleared. onCreateView makes the window transparent and pins it to the bottom, inflates the
 * layout, checks three text views and builds binding. onViewCreated then gives clear the cleaning
 * action and gives cancel a plain dismiss. listener and cacheListener read and write the same
 * field.
 */
package com.telvilia.appbaseui.cache

import android.graphics.Color
import views.ViewLookup
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.ui.binding.ConstraintDualTextBinding
import app.view.setOnSafeClickListener

class BottomCacheDialog : DialogFragment() {
    /**
     * Stays null until onCreateView finds every view; while it is null, onViewCreated sets no
     * click handlers.
     */
    var binding: ConstraintDualTextBinding? = null
    interface CacheListener {
        /** The settings screen whose cache item shows the size left after clearing. */
        val host: app.ui.agent.SubSettingFragment
    }

    var listener: CacheListener? = null

    /** The same listener as [listener], under the name the settings screen sets. */
    var cacheListener: CacheListener?
        get() = listener
        set(value) {
            listener = value
        }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window settings are applied before inflation; if the dialog or its window is null
        // they are skipped.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                // Assigning attributes back makes the window apply the new gravity and width.
                attributes = this
            }
        }
        // Inflated against container without attaching, because the fragment attaches the returned
        // view itself.
        val rootView = inflater.inflate(2131558471, container, false)
        // Look up every required child view; the first missing one is reported by its resource name
        var missingId = 2131362033
        val cancel = ViewLookup.findChildViewById(2131362033, rootView) as TextView?
        if (cancel != null) {
            missingId = 2131362169
            val clear = ViewLookup.findChildViewById(2131362169, rootView) as TextView?
            if (clear != null) {
                missingId = 2131364348
                // This third view is only checked for presence and is not kept in the binding.
                if ((ViewLookup.findChildViewById(2131364348, rootView) as TextView?) != null) {
                    val layout = rootView as ConstraintLayout
                    binding = ConstraintDualTextBinding(layout, cancel, clear, 1)
                    return layout
                }
            }
        }
        // Reached when any lookup fails; missingId names the first view that was missing.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // Clear runs the storage cleaner (BottomCacheDialogAction) and closes the dialog.
            textView2.setOnSafeClickListener {
                // Builds the action with this dialog and calls it with the clicked view.
                app.ui.dialog3.BottomCacheDialogAction(this@BottomCacheDialog, 0)(it)
            }
            textView1.setOnSafeClickListener {
                // Closes the dialog without running the cleaner.
                dismiss()
            }
        }
    }

}

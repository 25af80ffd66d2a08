/*
 * Extends the base top bar with a layout, holding an ImageView and a TabLayout, placed in its
 * custom-view slot, and exposes the TabLayout. Missing either view aborts construction with
 * NullPointerException.
 */
package com.telvilia.widget.widget.topbar

import android.content.Context
import views.ViewLookup
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.friend.sysmsg.DispatchingCallback
import com.google.android.material.tabs.TabLayout

class VgoTopBarTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : VgoTopBar(context, attrs) {

    val binding3: DispatchingCallback

    init {
        val inflater = LayoutInflater.from(context)
        // containerCustomView is already set up, because the VgoTopBar initializer finishes before
        // this init block runs.
        val view = inflater.inflate(2131559023, containerCustomView, false)
        containerCustomView.addView(view)
        // The result is discarded. This lookup only enforces that the ImageView exists, so
        // construction fails if the layout lacks it.
        ViewLookup.findChildViewById(2131363267, view) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(2131363267)
        )
        binding3 = DispatchingCallback(
            view as FrameLayout,
            2,
            ViewLookup.findChildViewById(2131364250, view) as TabLayout? ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131364250)
            )
        )
    }

    val tabLayout: TabLayout
        get() = binding3.argument as TabLayout
}

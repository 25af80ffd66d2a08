/*
 * Extends the base top bar with a layout placed in its custom-view slot and exposes the TabLayout
 * found there. Construction throws NullPointerException if that layout lacks the tab view.
 */
package com.telvilia.widget.widget.topbar

import android.content.Context
import views.ViewLookup
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout
import app.friend.sysmsg.DispatchingCallback

class VgoRankingTabTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : VgoTopBar(context, attrs) {

    val binding2: DispatchingCallback

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without attaching and then added explicitly. containerCustomView
        // is already usable here because the VgoTopBar initializer finishes before this init block
        // runs.
        val view = inflater.inflate(2131559372, containerCustomView, false)
        containerCustomView.addView(view)
        binding2 = DispatchingCallback(
            view as FrameLayout,
            2,
            ViewLookup.findChildViewById(2131364250, view) as TabLayout? ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131364250)
            )
        )
    }

    val tabLayout: TabLayout
        get() = binding2.argument as TabLayout
}

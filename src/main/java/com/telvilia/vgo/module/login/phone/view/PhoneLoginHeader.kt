/*
 * A header view with a large title and a short description. It inflates its layout into this
 * FrameLayout and wraps the root and the two text children in a TwoTextBinding, and titleTv and
 * descTv read their TextViews from that binding.
 */
package com.telvilia.vgo.module.login.phone.view

import android.content.Context
import views.ViewLookup
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.TwoTextBinding
import com.telvilia.vgo.R
import kotlin.jvm.JvmOverloads

/**
 * 带有大标题和小介绍的标题栏
 */
class PhoneLoginHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {
    private val binding: TwoTextBinding

    val titleTv: TextView
        get() = binding.firstText

    val descTv: TextView
        get() = binding.secondText

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes this view's only child.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_phone_login_header, this, false)
        addView(view)

        // Throws when a required child view is missing from the inflated layout
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T =
            ViewLookup.findChildViewById(id, view) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // The root must be a LinearLayout or the cast throws. title_tv becomes firstText (titleTv)
        // and desc_tv becomes secondText (descTv).
        binding = TwoTextBinding(
            view as LinearLayout,
            requireChild(R.id.title_tv),
            requireChild(R.id.desc_tv),
            0
        )
    }
}

package com.telvilia.widget.widget.ui

import android.content.Context
import views.ViewLookup
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.ItemBinding
import app.theme.attrs.ThemeAttrs
import appsupport.AndroidCompat

/**
 * Empty-state view that inflates its layout into itself and applies the listEmptyView styled
 * attributes once, during construction.
 */
class ListEmptyView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Initialised before init runs, because property initialisers execute in declaration order and
     * init reads binding.
     */
    @JvmField
    val binding: ItemBinding = bindViews(
        LayoutInflater.from(getContext()).inflate(2131558984, this, false).also { addView(it) }
    )

    /** Get the icon ImageView. This can be used to further customize the icon view. */
    val icon: ImageView
        get() = binding.icon

    /** Get the title TextView. This can be used to further customize the title view. */
    val tv: TextView
        get() = binding.title

    init {
        val ta = context.obtainStyledAttributes(attrs, ThemeAttrs.listEmptyView, 0, 0)
        val title: CharSequence?
        val titleResId = ta.getResourceId(2, 0)
        // A resource reference wins over literal text. Otherwise a null or empty title keeps the
        // layout's own text.
        if (titleResId != 0) {
            title = ta.getText(2)
            binding.title.setText(titleResId)
        } else {
            title = ta.getText(2)
            if (!TextUtils.isEmpty(title)) {
                binding.title.text = title
            }
        }

        val titleColorResId = ta.getResourceId(3, 0)
        val titleColor = ta.getColor(3, 0)
        // A colour resource is preferred. A raw colour of 0 counts as unset, so a fully
        // transparent colour cannot be applied this way.
        when {
            titleColorResId != 0 -> {
                binding.title.setTextColor(AndroidCompat.getColorCompat(resources, titleColorResId))
            }
            titleColor != 0 -> {
                binding.title.setTextColor(titleColor)
            }
        }

        val titleSize = ta.getDimensionPixelSize(6, 0)
        if (titleSize != 0) {
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
        }

        // hasValue is checked so that an explicit 0 still overrides the layout margin, unlike the
        // text size, where 0 means unset.
        if (ta.hasValue(4)) {
            val titleMarginTop = ta.getDimensionPixelSize(4, 0)
            val layoutParams = binding.title.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = titleMarginTop
            binding.title.layoutParams = layoutParams
        }

        if (ta.hasValue(5)) {
            val viewSize = ta.getDimensionPixelSize(5, 0)
            binding.title.setPaddingRelative(viewSize, binding.title.paddingTop, viewSize, binding.title.paddingBottom)
        }

        // An icon is shown when the attribute is absent, because it defaults to true.
        val centerInParent = ta.getBoolean(1, true)
        binding.icon.visibility = if (centerInParent) View.VISIBLE else View.GONE

        if (ta.hasValue(0)) {
            val iconSize = ta.getDimensionPixelSize(0, 0)
            val imageLayoutParams = binding.icon.layoutParams
            imageLayoutParams.height = iconSize
            imageLayoutParams.width = iconSize
            binding.icon.layoutParams = imageLayoutParams
        }

        // Recycled only after the last attribute read. Reading after this point is not allowed.
        ta.recycle()

        // Night mode dims the whole view to 80% opacity.
        val nightModeEnable =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        alpha = if (nightModeEnable) 0.8f else 1.0f
    }

    /**
     * Shows the list's state: hidden while loading or when the list has items, the empty text when
     * it has none, and the failure text when loading failed. A null [title] shows the view's own
     * empty text for the empty state and the network error for a failure; [showIcon] shows or
     * hides the icon.
     */
    fun setState(state: Int, title: CharSequence?, showIcon: Boolean) {
        val emptyTitle = defaultTitle ?: binding.title.text.also { defaultTitle = it }
        when (state) {
            STATE_LOADING, STATE_ITEM -> visibility = View.GONE
            else -> {
                visibility = View.VISIBLE
                binding.icon.visibility = if (showIcon) View.VISIBLE else View.GONE
                when {
                    title != null -> binding.title.text = title
                    state == STATE_FAIL -> binding.title.setText(com.telvilia.vgo.R.string.network_error)
                    else -> binding.title.text = emptyTitle
                }
            }
        }
    }

    /** The title the view had before its first state, shown again for an empty list. */
    private var defaultTitle: CharSequence? = null

    companion object {
        const val STATE_LOADING = 0
        const val STATE_ITEM = 1
        const val STATE_EMPTY = 2
        const val STATE_FAIL = 3
    }

    // Looks up the required child views and fails with the missing view's resource name.
    private fun bindViews(view: View): ItemBinding {
        // Tracks which ID is being looked up, so the exception names the first view that is
        // missing.
        var missingId = 2131363031
        val iconView = ViewLookup.findChildViewById(2131363031, view) as ImageView?
        if (iconView != null) {
            missingId = 2131365161
            val titleView = ViewLookup.findChildViewById(2131365161, view) as TextView?
            if (titleView != null) {
                return ItemBinding(view as LinearLayout, iconView, titleView, 0)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

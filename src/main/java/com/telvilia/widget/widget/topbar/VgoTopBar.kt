/*
 * A reusable title bar inflates a fixed layout into itself, collects its child views into a
 * TopBarBinding, and then applies styled XML attributes for the start and end icons, title, end
 * text and background. Subclasses add their own content through containerCustomView, which is
 * ready once this initializer finishes. Clicks on the start and end image buttons go to a single
 * VgoTopBarListener, and that listener can be set or replaced at any time. The title can be
 * changed later through the instance or static setTitleRes and setTitleText.
 */
package com.telvilia.widget.widget.topbar

import android.content.Context
import views.ViewLookup
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.SafeClickListener
import layoutbinding.TopBarBinding
import app.theme.attrs.ThemeAttrs
import app.view.setOnSafeClickListener

open class VgoTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /** Shows the title text of [stringRes]. */
    fun setTitleRes(stringRes: Int) = setTitleRes(this, stringRes)

    /** Shows [text] as the title. */
    fun setTitleText(text: CharSequence) = setTitleText(this, text)

    companion object {
        // This value marks an absent resource ID, dimension or color. Because getColor returns 0
        // for fully transparent black, a color attribute set explicitly to that value is treated
        // as unset.
        const val DEFAULT_VALUE = 0

        // These static forms back the instance methods above and can be called from Java. Both
        // write straight into the given bar's title TextView.
        @JvmStatic
        fun setTitleRes(vgoTopBar: VgoTopBar, stringResRes: Int) {
            (vgoTopBar.binding.tvTitle as TextView).setText(stringResRes)
        }

        @JvmStatic
        fun setTitleText(vgoTopBar: VgoTopBar, text: CharSequence) {
            (vgoTopBar.binding.tvTitle as TextView).text = text
        }
    }

    private val binding: TopBarBinding

    private var vgoTopBarListener: VgoTopBarListener? = null

    /**
     * The value comes from attribute index 0 in init. A value of 0 leaves the layout's own start
     * image in place.
     */
    private var startIconResId: Int? = DEFAULT_VALUE

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(2131559022, this, false)
        addView(view)

        val root = view as ConstraintLayout
        // Each lookup throws NullPointerException naming the missing resource. A layout that lacks
        // any of these children therefore fails construction at once, instead of failing later
        // inside a getter.
        val customView = ViewLookup.findChildViewById(2131362212, view) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(2131362212)
        )
        val ivButtonEnd = ViewLookup.findChildViewById(2131362977, view) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(2131362977)
        )
        val ivButtonStart = ViewLookup.findChildViewById(2131362978, view) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(2131362978)
        )
        val tvButtonEnd = ViewLookup.findChildViewById(2131364503, view) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(2131364503)
        )
        val tvTitle = ViewLookup.findChildViewById(2131365169, view) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(2131365169)
        )
        val endContainer = ViewLookup.findChildViewById(2131365318, view) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(2131365318)
        )
        this.binding = TopBarBinding(
            root, root, customView, ivButtonEnd, ivButtonStart, tvButtonEnd, tvTitle, endContainer, 0
        )

        // Attribute indices follow the VgoTopBar styleable
        val a = context.obtainStyledAttributes(attrs, ThemeAttrs.VgoTopBar, 0, 0)
        startIconResId = a.getResourceId(
            0,
            DEFAULT_VALUE
        )
        // Index 4 is read twice: here as a resource ID, which is nonzero only when the attribute
        // references a resource, and just below as raw text. A literal string in XML therefore
        // still reaches the title through the second branch.
        val titleRes = a.getResourceId(
            4,
            DEFAULT_VALUE
        )
        val titleText = a.getText(4)
        val titleSize = a.getDimensionPixelSize(
            6,
            DEFAULT_VALUE
        )
        val titleColor = a.getColor(
            5,
            DEFAULT_VALUE
        )
        val endIcon = a.getResourceId(
            2,
            DEFAULT_VALUE
        )
        // A resource ID takes precedence over literal text. Size and color are applied only when
        // one of the branches sets a title, so with no title attribute the layout's default text,
        // size and color stay. For example, a title given as a string resource with no textSize
        // set keeps the layout's own size.
        with(tvTitle) {
            when {
                titleRes != DEFAULT_VALUE -> {
                    setText(titleRes)
                    if (titleSize != DEFAULT_VALUE) {
                        // getDimensionPixelSize has already converted the attribute to pixels, for
                        // example 18sp becomes device pixels. The unit is therefore PX, so the
                        // value is not scaled a second time.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
                    }
                    if (titleColor != DEFAULT_VALUE) {
                        setTextColor(titleColor)
                    }
                }
                !TextUtils.isEmpty(titleText) -> {
                    text = titleText
                    if (titleSize != DEFAULT_VALUE) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
                    }
                    if (titleColor != DEFAULT_VALUE) {
                        setTextColor(titleColor)
                    }
                }
            }
        }
        if (endIcon != DEFAULT_VALUE) {
            imageButtonEnd.setImageResource(endIcon)
        }
        val endText = a.getResourceId(
            3,
            DEFAULT_VALUE
        )
        // The end text follows the same rule as the title: a resource ID at index 3 wins, and
        // otherwise non-empty literal text is used.
        val endTextString = a.getText(3)
        with(tvButtonEnd) {
            when {
                endText != DEFAULT_VALUE -> setText(endText)
                !TextUtils.isEmpty(endTextString) -> text = endTextString
            }
        }
        val backgroundRes = a.getResourceId(
            1,
            DEFAULT_VALUE
        )
        // When index 1 references a resource, the color read is skipped and -1 serves as the
        // "none" marker. Since -1 is 0xFFFFFFFF, which is opaque white, an explicit white color
        // also takes the fallback branch.
        val backgroundColor = if (backgroundRes != DEFAULT_VALUE) -1 else a.getColor(
            1,
            -1
        )
        // In the first two branches, both the inflated root and this bar receive the background.
        // In the fallback branch, only the bar itself is colored.
        with(root) {
            when {
                backgroundRes != DEFAULT_VALUE -> {
                    setBackgroundResource(backgroundRes)
                    this@VgoTopBar.setBackgroundResource(backgroundRes)
                }
                backgroundColor != -1 -> {
                    setBackgroundColor(backgroundColor)
                    this@VgoTopBar.setBackgroundColor(backgroundColor)
                }
                else -> {
                    this@VgoTopBar.setBackgroundColor(resources.getColor(2131100028))
                }
            }
        }
        // Recycling must come after the last read from the TypedArray, because a recycled array
        // cannot be used.
        a.recycle()

        // The start icon is read before recycling but applied here. A value of 0 keeps whatever
        // image the layout defines.
        startIconResId?.let {
            if (it != DEFAULT_VALUE) {
                imageButtonStart.setImageResource(it)
            }
        }
        // Each lambda reads vgoTopBarListener at click time, so a listener set after construction
        // is still used. While it is null, clicks do nothing. The clicked view is passed along, so
        // one callback can tell the start button from the end button.
        imageButtonStart.setOnSafeClickListener {
            vgoTopBarListener?.onClick(it)
        }
        imageButtonEnd.setOnSafeClickListener {
            vgoTopBarListener?.onClick(it)
        }
    }

    val containerCustomView: FrameLayout
        get() = binding.containerCustomView as FrameLayout

    val container: ConstraintLayout
        get() = binding.container as ConstraintLayout

    val imageButtonStart: ImageView
        get() = binding.ivButtonStart as ImageView

    val imageButtonEnd: ImageView
        get() = binding.ivButtonEnd as ImageView

    val textButtonEnd: TextView
        get() = binding.tvButtonEnd as TextView

    val endContainer: LinearLayout
        get() = binding.vgoTopBarEndContainer as LinearLayout

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
     */
    fun setImageButtonEndVisible(visible: Boolean) {
        (binding.ivButtonEnd as ImageView).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The handler is wrapped in SafeClickListener, like the icon buttons, and replaces any earlier
     * title listener.
     */
    fun setOnTitleClickListener(onClickListener: View.OnClickListener) {
        (binding.tvTitle as TextView).setOnClickListener(SafeClickListener { onClickListener.onClick(it) })
    }

    fun getVgoTopBarListener(): VgoTopBarListener? = vgoTopBarListener

    /**
     * Passing null stops forwarding clicks from both image buttons.
     */
    fun setVgoTopBarListener(vgoTopBarListener: VgoTopBarListener?) {
        this.vgoTopBarListener = vgoTopBarListener
    }

    interface VgoTopBarListener {
        fun onClick(view: View)
    }
}

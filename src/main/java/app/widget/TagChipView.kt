/*
 * A checkable tag chip that shows a label with an optional icon, and whose background and label
 * color follow its checked state. setTagData fills the id, text and icon and then applies the
 * selected flag. A tap goes through performClick, which toggles before super.performClick runs the
 * click listener, so listeners see the new state. Once setCheckable(false) is called, setChecked
 * ignores every call and the current look stays.
 */
package app.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.telvilia.widget.widget.view.VImageView
import app.ui.binding.TagChipViewBinding

class TagChipView(context: Context) : FrameLayout(context), Checkable {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val binding: TagChipViewBinding =
        TagChipViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var tagId: Long? = null

    private var checkable = true
    private var checked = false

    init {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        // The empty listener makes the chip clickable, so taps reach performClick and toggle it; a
        // later setOnClickListener replaces it.
        setOnClickListener { }
    }

    /**
     * The colors are reapplied even when value is unchanged, so calling this also resets the look.
     */
    override fun setChecked(value: Boolean) {
        if (!checkable) {
            return
        }
        if (checked != value) {
            checked = value
        }
        // This overwrites colors set by setUnSelectedTextColor or setUnSelectedBgColor, so those
        // must be applied again after each state change.
        if (checked) {
            (binding.container as FrameLayout).setBackgroundResource(com.telvilia.vgo.R.drawable.bg_tag_chip_selected)
            (binding.label as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            (binding.container as FrameLayout).setBackgroundResource(com.telvilia.vgo.R.drawable.bg_tag_chip_unselected)
            (binding.label as TextView).setTextColor(Color.parseColor("#363636"))
        }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        // This goes through setChecked, so a chip that is not checkable does not toggle.
        isChecked = !checked
    }

    fun setTagData(tagData: TagData) {
        setTagId(tagData.id)
        setTagText(tagData.name)
        setTagIcon(tagData.iconUrl)
        // Applied last so the look matches the flag; if checkable is already false, the flag is
        // ignored.
        isChecked = tagData.selected
    }

    fun setTagText(tagText: String?) {
        (binding.label as TextView).text = tagText
        (binding.plainLabel as TextView).text = tagText
    }

    /**
     * Two labels hold the same text. With an icon, the label inside iconLayout shows; with a null
     * or empty URL, plainLabel shows alone.
     */
    fun setTagIcon(iconUrl: String?) {
        if (iconUrl.isNullOrEmpty()) {
            (binding.iconLayout as LinearLayout).visibility = View.GONE
            (binding.plainLabel as TextView).visibility = View.VISIBLE
        } else {
            (binding.iconLayout as LinearLayout).visibility = View.VISIBLE
            (binding.plainLabel as TextView).visibility = View.GONE
            (binding.icon as VImageView).setImageUrl(iconUrl)
        }
    }

    /**
     * This reads the icon-row label, which holds the text even while hidden.
     */
    fun getText(): String = (binding.label as TextView).text.toString()

    fun getData(): Any? = null
    /**
     * This affects only a chip that is unchecked right now, and the next setChecked call restores
     * the default color.
     */
    fun setUnSelectedTextColor(@ColorInt dark: Int) {
        if (!checked) {
            (binding.label as TextView).setTextColor(dark)
        }
    }

    fun setUnSelectedBgColor(@ColorInt bgColor: Int) {
        if (!checked) {
            // mutate keeps the new color on this chip's drawable instead of the state shared by
            // other drawables from the same resource. A background that is not a GradientDrawable
            // is left unchanged.
            val curDrawable =
                (binding.container as FrameLayout).background?.mutate()
            val gradientDrawable: GradientDrawable? = curDrawable as? GradientDrawable

            gradientDrawable?.apply {
                setColor(bgColor)
                (binding.container as FrameLayout).background = this
            }
        }
    }

    /**
     * Once this is false, setChecked, toggle and taps stop changing the checked state and the
     * look.
     */
    fun setCheckable(boolean: Boolean) {
        checkable = boolean
    }

    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    fun getTagId(): Long? = tagId

    fun setTagId(id: Long) {
        tagId = id
    }

}

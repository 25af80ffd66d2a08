/*
 * Shows a titled group of tag chips in a flow layout, with an optional jump action. setTags
 * rebuilds the chips from TagData, and getAllCheckedTagId later reads back the ids of the chips
 * checked at that moment, so the selection lives only in the chip views. setGameTagJump shows the
 * jump row only when it is given a handler.
 */
package app.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.forEach
import app.binding.FriendItemBinding
import app.view.setOnSafeClickListener
import com.telvilia.widget.widget.FlowLayout
import com.telvilia.widget.widget.view.VImageView

class TagFlowView(context: Context) : FrameLayout(context) {

    val binding: FriendItemBinding = FriendItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Passing null changes nothing, so a row shown by an earlier call stays visible with its old
     * handler.
     */
    fun setGameTagJump(onJump: (() -> Any?)?) {
        onJump?.let {
            (binding.jumpLayout as LinearLayout).visibility = View.VISIBLE
            (binding.jumpLayout as LinearLayout).setOnSafeClickListener {
                onJump()
            }
        }
    }

    /** Shows the group's [title] with its icon; with no icon the icon view is hidden. */
    fun setTagTitle(title: String?, iconUrl: String?) {
        (binding.displayTitle as TextView).text = title
        val icon = binding.vivReward as VImageView
        if (iconUrl.isNullOrEmpty()) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            icon.setImageUrl(iconUrl)
        }
    }

    /**
     * Replaces the chips with one per tag, checked as the tag says; [onCheckedChange] runs after
     * each tap has toggled a chip.
     */
    fun setTags(tags: List<TagData>, onCheckedChange: () -> Unit) {
        val flow = binding.flowTags as FlowLayout
        // Clearing first makes repeated calls replace the chips instead of appending to them.
        flow.removeAllViews()
        tags.forEach { tag ->
            val chip = TagChipView(context)
            chip.setTagData(tag)
            // This replaces the chip's own empty listener. The chip still toggles in performClick
            // before this runs, so onCheckedChange can read the new state through
            // getAllCheckedTagId.
            chip.setOnClickListener { onCheckedChange() }
            flow.addView(chip)
        }
    }

    /**
     * The ids come back in display order. Views that are not TagChipView, and chips with no id,
     * are skipped.
     */
    fun getAllCheckedTagId() = buildList {
        (binding.flowTags as FlowLayout).forEach { view ->
            if (view is TagChipView) {
                val id = view.getTagId()
                if (view.isChecked && id != null) {
                    add(id)
                }
            }
        }
    }
}

package app.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.forEach
import app.binding.FriendItemBinding
import app.view.setOnSafeClickListener
import com.telvilia.widget.widget.FlowLayout

class TagFlowView(context: Context) : FrameLayout(context) {

    val binding: FriendItemBinding = FriendItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        )
    }

    fun setGameTagJump(onJump: (() -> Unit)?) {
        // A null callback leaves the jump row as it was; it is never hidden here.
        onJump?.let {
            (binding.jumpLayout as LinearLayout).visibility = View.VISIBLE
            (binding.jumpLayout as LinearLayout).setOnSafeClickListener {
                onJump()
            }
        }
    }

    /**
     * Collects ids in view order from checked chips that have an id; other child views and chips
     * without an id are skipped.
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

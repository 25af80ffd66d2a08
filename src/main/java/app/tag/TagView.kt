/*
 * LinearLayout whose FriendItemBinding views show a user tag's text, text colour, icon and
 * background image. binding is lateinit, so it must be assigned before any setter runs, or that
 * setter throws. The colour and background setters fall back on null or blank input: white text,
 * or the room_chat_user_tag_shape1 drawable.
 */
package app.tag

import com.telvilia.vgo.R
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.LogUtil
import app.room.binding.FriendItemBinding
import com.telvilia.widget.widget.view.VImageView

class TagView(context: Context?) : LinearLayout(context) {
    lateinit var binding: FriendItemBinding
    fun setTextColor(str: String?) {
        // default color
        val defaultColor: Int = resources.getColor(R.color.white)
        if (str == null || str.isBlank()) {
            (binding.quaternary as TextView).setTextColor(defaultColor)
            return
        }
        try {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws on anything else, which
            // the catch turns back into white.
            val parseColor = Color.parseColor(str)
            (binding.quaternary as TextView).setTextColor(parseColor)
        } catch (exception: Exception) {
            LogUtil.logError("TagView", "textColor parser error.")
            (binding.quaternary as TextView).setTextColor(defaultColor)
        }
    }
    fun setTagBackground(str: String?) {
        if (str == null || str.isBlank()) {
            (binding.secondary as ConstraintLayout).setBackgroundResource(R.drawable.room_chat_user_tag_shape1)
            return
        }
        (binding.secondary as ConstraintLayout).setBackgroundResource(0)
        val isRtl = (binding.primary as ConstraintLayout).context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // Mirrors the image with scaleX -1 in right-to-left layouts and leaves it at 1 otherwise.
        val finalDirection = if (isRtl) -1f else 1f
        (binding.quinary as VImageView).apply {
            scaleX = finalDirection
            setImageURI(str)
        }
    }
    fun setTagIcon(str: String?) {
        (binding.tertiary as VImageView).setImageUrl(str)
    }
    fun setTagText(str: String?) {
        (binding.quaternary as TextView).text = str
    }
}

package app.tag

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import app.binding2.ImageTextBinding
import app.log.LogUtil
import com.telvilia.vgo.R

/**
 * A user tag of an icon and a name (the tag with a background image is [TagView]); the holder that
 * inflates its layout sets [binding].
 */
class IconTagView(context: Context?) : LinearLayout(context) {
    lateinit var binding: ImageTextBinding

    /** The name's colour; a blank or unparsable colour is white. */
    fun setTextColor(str: String?) {
        val defaultColor: Int = resources.getColor(R.color.white)
        if (str == null || str.isBlank()) {
            binding.textView.setTextColor(defaultColor)
            return
        }
        try {
            binding.textView.setTextColor(Color.parseColor(str))
        } catch (exception: Exception) {
            LogUtil.logError("TagView", "textColor parser error.")
            binding.textView.setTextColor(defaultColor)
        }
    }

    fun setTagIcon(str: String?) {
        binding.imageView.setImageUrl(str)
    }

    fun setTagText(str: String?) {
        binding.textView.text = str
    }
}

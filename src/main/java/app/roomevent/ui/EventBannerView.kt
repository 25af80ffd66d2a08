/*
 * Shows a banner with two icons and a name, inflating ItemIconBinding into itself once and filling
 * it through bind.
 */
package app.roomevent.ui

import app.chat.binding.ItemIconBinding
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

class EventBannerView(context: Context) : FrameLayout(context) {
    val binding = ItemIconBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // A TextView must be selected for marquee ellipsizing to scroll.
        binding.textView.isSelected = true
    }

    fun bind(name: String, labelResourceUrl: String, labelResource2Url: String) {
        binding.run {
            // The first URL goes to secondIcon and the second URL to firstIcon.
            secondIcon.setImageURI(labelResourceUrl)
            firstIcon.setImageURI(labelResource2Url)
            textView.text = name
        }
    }
}

/*
 * Binds one check-in day into a recycled list item. When the day has an icon URL, the gift image
 * is shown and the check mark is hidden; otherwise the checked or to-check drawable is chosen from
 * `isChecked`.
 */
package app.family.checkin

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AvatarBadgeBinding
import com.telvilia.appbase.repository.family.proto.CheckInDay
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView

class CheckInDayViewHolder(
    binding: AvatarBadgeBinding,
) : RecyclerView.ViewHolder(binding.root) {
    val tvNo: TextView = binding.labelText
    val ivGiftReceived: VImageView = binding.badgeImage
    val ivCheck: ImageView = binding.iconImage

    fun bindCheckInDay(
        info: CheckInDay,
        isChecked: Boolean,
    ) {
        // Each branch sets the visibility of both images, so a recycled holder never keeps the
        // previous day's state; `0` is `View.VISIBLE`.
        if (info.iconUrl != null) {
            ivGiftReceived.setImageURI(info.iconUrl)
            ivGiftReceived.setVisibility(0)
            ivCheck.setVisibility(View.GONE)
        } else {
            if (isChecked) {
                ivCheck.setImageResource(R.drawable.ic_label_checked)
            } else {
                ivCheck.setImageResource(R.drawable.ic_label_to_check)
            }
            ivCheck.setVisibility(0)
            ivGiftReceived.setVisibility(View.GONE)
        }
    }
}

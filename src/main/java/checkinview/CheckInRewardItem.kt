package checkinview

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import checkin.DailyCheckInLayout

/**
 * One day of the daily check-in dialog (the daily_check_in layout): its title, the reward's icon
 * and count, a mark once the day's reward was received, and the links to the days before and after.
 */
class CheckInRewardItem(context: Context) : FrameLayout(context) {

    private val day = DailyCheckInLayout(context).also { addView(it) }

    /**
     * [tagNumber] is the reward's currency type; the reward's own icon ([url]) shows what it is, so
     * it is not drawn separately.
     */
    @Suppress("UNUSED_PARAMETER")
    fun bindReward(
        title: String,
        tagNumber: Int,
        count: Long,
        receivedToday: Boolean,
        url: String?,
        isLast: Boolean,
        isFirst: Boolean,
    ) {
        val binding = day.binding
        binding.secondText.text = title
        binding.firstText.text = count.toString()
        binding.firstImage.setImageURI(url)
        binding.icon.visibility = if (receivedToday) View.VISIBLE else View.GONE
        // the first day has no day before it, the last none after it
        binding.firstFrame.visibility = if (isFirst) View.INVISIBLE else View.VISIBLE
        binding.thirdFrame.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
    }
}

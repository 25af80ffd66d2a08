/*
 * Fills a gift row with the gift icon, face image, nickname and the time left until `expireAt`,
 * and starts a `MedalCountDownTimer` for each bind. Each timer is added to the adapter's
 * `selectedGift` collection so that the fragment can cancel all of them at once. `clearTimer`
 * removes and cancels the previous timer, both before a new bind and when the row is recycled.
 */
package app.countdown

import androidx.constraintlayout.widget.ConstraintLayout
import app.medal.profile.MedalCountDownTimer
import app.syvidor.edit.GiftAdapter
import app.util2.TimeUtils
import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary
import app.view.ViewUtils

class CpGiftHolder(
    val adapter: GiftAdapter,
    itemView: ConstraintLayout,
    val binding: CpGiftItemBinding
) : GiftSummaryHolder(itemView, binding) {
    var timer: MedalCountDownTimer? = null

    override fun bind(sum: NamedGiftSummary) {
        binding.handler.setImageURI(sum.giftIconUrl)
        binding.target.loadWhenAttached(sum.faceImage, false, true)
        binding.extra.text = sum.nickName
        binding.delegate.run {
            // The remaining milliseconds are `expireAt` minus the current time. For example, an
            // expiry 90 000 ms away gives a delta of 90 000, which is formatted as minutes.
            val delta = sum.expireAt - System.currentTimeMillis()
            text = TimeUtils.formatMillisToMinuteTime(delta)
        }
        ViewUtils.setOnSafeClickListener(binding.root, GiftClickListener(adapter, sum))
        // A reused holder still owns the timer of its previous gift, so that timer is dropped
        // before a new one is registered.
        clearTimer()
        timer = MedalCountDownTimer(sum, this, adapter).also {
            (adapter.selectedGift as MutableCollection<MedalCountDownTimer>).add(it)
            it.start()
        }
    }

    override fun unbind() {
        binding.handler.setImageURI(null as String?)
        binding.target.setImageURI(null as String?)
    }

    override fun onRecycled() {
        clearTimer()
    }

    fun clearTimer() {
        (adapter.selectedGift as MutableCollection<MedalCountDownTimer?>).remove(timer)
        timer?.cancel()
        timer = null
    }
}

/*
 * Updates a gift banner's quantity text from a ValueAnimator. Type 0 writes the animated value as
 * text, so an Int animator at 5 shows "5". Any other type scales the text uniformly and needs an
 * animator producing Float values, or the cast throws ClassCastException.
 */
package room.gift2

import android.animation.ValueAnimator
import com.telvilia.selmeria.module.room.component.selrilio.banneranim.GiftBannerAnimContent

class BannerAnimUpdateListener(
    private val view: GiftBannerAnimContent,
    private val type: Int,
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        when (type) {
            0 -> {
                view.binding.tvGiftQuantity.text = it.animatedValue.toString()
            }

            else -> {
                view.binding.tvGiftQuantity.scaleX = it.animatedValue as Float
                view.binding.tvGiftQuantity.scaleY = it.animatedValue as Float
            }
        }
    }
}

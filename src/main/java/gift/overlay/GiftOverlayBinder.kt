/*
 * Fills a chat row view with a gift message's icon and quantity badge. bind parses the bean's JSON
 * body into a SendGiftMessage and looks up three required child views. It then chooses how to show
 * the quantity: 1, 7, 17, 77 and 777 each get their own drawable at a fixed dp size, and any other
 * count clears the image and shows text. It changes views directly, so GiftOverlayCoroutine calls
 * it on the main dispatcher.
 */
package gift.overlay

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.AppUtils
import com.google.gson.Gson
import com.telvilia.vgo.R
import com.telvilia.vgo.module.im.custom.business.sendgift.SendGiftMessage
import com.telvilia.vgo.module.im.custom.business.sendgift.SendGiftMessageBean
import com.telvilia.widget.widget.view.VImageView
import im.custom.holder.MessageTypeHolder
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import java.util.Locale

internal class GiftOverlayBinder(
    private val animator: MessageTypeHolder,
    private val view: View,
    private val bean: SendGiftMessageBean,
    private val messageId: String,
    private val playAnimation: Boolean
) {

    fun bind() {
        // the view may have been recycled for another message meanwhile
        if (view.tag != messageId) return
        // The !! turns a null parse result into a NullPointerException instead of binding nothing.
        val message = Gson().fromJson(bean.jsonBodyStr, SendGiftMessage::class.java)!!
        animator.let {
            // A missing child view throws a NullPointerException naming the resource, rather than
            // failing later on a null view.
            val quantityImage = view.findViewById<ImageView?>(R.id.ivGiftNumMsg)
                ?: throw missingView(R.id.ivGiftNumMsg)
            val quantityText = view.findViewById<TextView?>(R.id.tvGiftNumMsg)
                ?: throw missingView(R.id.tvGiftNumMsg)
            val giftImage = view.findViewById<VImageView?>(R.id.vivGiftMsg)
                ?: throw missingView(R.id.vivGiftMsg)
            (view as ConstraintLayout).apply {
                // Text is cleared first so a reused row that showed a count does not keep it when
                // a drawable badge is used.
                quantityText.text = null
                giftImage.setImageURI(message.giftIconUrl)
                // For example, quantity 77 sets the badge to 41 by 16 dp with its drawable, while
                // quantity 5 clears the image and shows "5 X".
                when (message.giftQuantity) {
                    1 -> {
                        styleQuantity(quantityImage, 25, 15, R.drawable.gift_chat_number_1)
                    }

                    7 -> {
                        styleQuantity(quantityImage, 30, 16, R.drawable.gift_chat_number_7)
                    }

                    17 -> {
                        styleQuantity(quantityImage, 37, 16, R.drawable.gift_chat_number_17)
                    }

                    77 -> {
                        styleQuantity(quantityImage, 41, 16, R.drawable.gift_chat_number_77)
                    }

                    777 -> {
                        styleQuantity(quantityImage, 53, 16, R.drawable.gift_chat_number_777)
                    }

                    else -> {
                        quantityImage.setImageDrawable(null)
                        quantityText.text = "${message.giftQuantity} X".format(Locale.US)
                    }
                }
            }
        }

    }

    private fun missingView(id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Width and height are set only when the view has ConstraintLayout params; otherwise only the
     * drawable changes. Sizes in dp are converted through AppUtils.dpToPxRoundedValue.
     */
    private fun styleQuantity(target: ImageView, widthDp: Int, heightDp: Int, drawableRes: Int) {
        (target.layoutParams as? ConstraintLayoutParams)?.apply {
            width = AppUtils.dpToPxRoundedValue(widthDp)
            height = AppUtils.dpToPxRoundedValue(heightDp)
        }
        target.setImageResource(drawableRes)
    }
}

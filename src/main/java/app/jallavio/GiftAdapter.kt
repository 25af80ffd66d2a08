/*
 * Shows a list of FingerGameGift rows, each with an icon and price, and tracks one selected row by
 * its index. The caller fills the public gifts list directly, and a selectedPosition of -1 means
 * nothing is selected. onCreateViewHolder finds the four required child views and wraps them in a
 * GiftViewHolder. Each bind first resets the row, then applies the gift and the selection.
 */
package app.jallavio

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.i_2
import com.google.firebase.messaging.q_2
import com.telvilia.chatroom.repository.jallavio.proto.FingerGameGift
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView
import views.ViewLookup

class GiftAdapter : RecyclerView.Adapter<GiftViewHolder>() {
    val gifts = ArrayList<FingerGameGift>()
    @JvmField
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val view = i_2.i(parent, 2131558830, parent, false)
        // missingId is advanced before each lookup, so a failed lookup leaves it naming the first
        // view that was not found.
        var missingId = 2131362155
        val selectLayout = ViewLookup.findChildViewById(2131362155, view) as ConstraintLayout?
        if (selectLayout != null) {
            missingId = 2131363534
            if (ViewLookup.findChildViewById(2131363534, view) as LinearLayout? != null) {
                missingId = 2131364972
                val priceText = ViewLookup.findChildViewById(2131364972, view) as TextView?
                if (priceText != null) {
                    missingId = 2131365437
                    val giftImage = ViewLookup.findChildViewById(2131365437, view) as VImageView?
                    if (giftImage != null) {
                        val root = view as ConstraintLayout
                        val binding = q_2(root, selectLayout, priceText, giftImage, 17)
                        return GiftViewHolder(this, binding)
                    }
                }
            }
        }
        // This is reached only when one of the lookups returned null. For example, if the price
        // text is absent, missingId holds 2131364972 here.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        with(holder) {
            // Clearing the image, text, background and selected state first keeps a recycled
            // holder from showing the previous row's values.
            giftImage.setImageURI(null as String?)
            priceText.text = null
            selectLayout.setBackgroundResource(R.drawable.transparent)
            selectLayout.isSelected = false
            val gift = gifts[position]
            giftImage.setImageURI(gift.giftIconUrl)
            priceText.text = gift.giftPrice.toString()
            if (position == adapter.selectedPosition) {
                selectLayout.isSelected = true
            }
            // A tap stores the row's index and rebinds every row, so the previously selected row
            // loses its highlight through the reset at the top of bind.
            itemView.setOnClickListener {
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount() = gifts.size
}

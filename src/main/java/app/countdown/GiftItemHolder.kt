/*
 * Binds a gift summary into one of two layouts. A `FriendItemBinding` row shows the icon, avatar,
 * nickname and naming count. A `CardBinding` card shows a grayscale icon and the gift name. Both
 * layouts route clicks through `GiftClickListener`.
 */
package app.countdown

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding2.CardBinding
import app.syvidor.edit.GiftAdapter
import Z1.FriendItemBinding
import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary
import app.view.ViewUtils
import android.widget.TextView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

/**
 * Only the two public constructors reach this one, so `bind` is always a `FriendItemBinding` or a
 * `CardBinding`. That is why the `else` branches can cast to `CardBinding`.
 */
class GiftItemHolder private constructor(val adapter: GiftAdapter, itemView: ConstraintLayout, bind: ViewBinding) :
    GiftSummaryHolder(itemView, bind) {

    constructor(adapter: GiftAdapter, itemView: ConstraintLayout, bind: FriendItemBinding) :
        this(adapter, itemView, bind as ViewBinding)

    constructor(adapter: GiftAdapter, itemView: ConstraintLayout, bind: CardBinding) :
        this(adapter, itemView, bind as ViewBinding)

    /**
     * The click of the gift bound last, as a tap on the row runs it (SwitchAction 7 runs it later);
     * null before the first bind.
     */
    var onClick: (() -> Unit)? = null

    override fun bind(sum: NamedGiftSummary) {
        // The lambda captures this `sum`, so a later call clicks the gift bound most recently, not
        // the one shown at creation.
        onClick = { GiftClickListener(adapter, sum).invoke(itemView) }
        when (bind) {
            is FriendItemBinding -> {
                // The row width is overridden only when the adapter has an `itemWidth`. Otherwise
                // the layout keeps its own width.
                adapter.itemWidth?.let {
                    bind.root.run {
                        layoutParams = layoutParams.apply { width = adapter.itemWidth!! }
                    }
                }
                (bind.fourth as VImageView).setImageURI(sum.giftIconUrl)
                (bind.third as VAvatar).loadWhenAttached(sum.faceImage, false, true)
                (bind.second as TextView).text = sum.nickName
                (bind.first as TextView).run {
                    // The string resource is used as a format pattern, with `namingCount` as its
                    // only argument.
                    text = String.format(context.getString(2131886988), sum.namingCount)
                }
                ViewUtils.setOnSafeClickListener(bind.root, GiftClickListener(adapter, sum))
            }
            else -> {
                // This branch runs for every card, so each bind reapplies the grayscale filter
                // before loading the icon.
                bind as CardBinding
                bind.icon.run {
                    // Gift icon is shown in grayscale
                    val mx = ColorMatrix()
                    mx.setSaturation(0f)
                    colorFilter = ColorMatrixColorFilter(mx)
                    loadWhenAttached(sum.giftIconUrl, false, true)
                }
                bind.label.text = sum.giftName
                ViewUtils.setOnSafeClickListener(bind.root, GiftClickListener(adapter, sum))
            }
        }
    }

    /**
     * Only the images are cleared here. The texts and click listeners stay until the next `bind`
     * replaces them.
     */
    override fun unbind() {
        when (bind) {
            is FriendItemBinding -> {
                (bind.fourth as VImageView).setImageURI(null as String?)
                (bind.third as VAvatar).setImageURI(null as String?)
            }
            else -> {
                bind as CardBinding
                bind.icon.setImageURI(null as String?)
            }
        }
    }
}

/*
 * Binds list rows that show a sender, a gift with its price and a receiver. Because holders are
 * recycled, bindItemViewHolder first puts every view it may change back to a blank state. It then
 * fills the row from the item at that position, and returns early when a row must be hidden or is
 * a relation-gift row. Taps on either avatar go to clickListener, with a flag that says which side
 * was tapped. The companion object holds the diff callback and looks up drawables by name.
 */
package app.mibelio

import com.telvilia.vgo.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import app.widget.BasePagedAdapter
import com.telvilia.appbase.repository.rank.proto.PrinoLiaData

class PrinoLiaAdapter(callback: DiffUtil.ItemCallback<PrinoLiaData>) :
    BasePagedAdapter<PrinoLiaData, RecyclerView.ViewHolder>(callback) {

    /**
     * Read into a local once per bind; when null, avatar taps do nothing.
     */
    var clickListener: PrinoLiaItemClickHandler? = null

    /**
     * When false, items whose sort equals "1" are collapsed to zero height and hidden; the
     * fragment sets it to true.
     */
    var showSortOne = false

    override fun bindItemViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast assumes every holder comes from createItemViewHolder; any other holder type
        // would throw ClassCastException here.
        val itemViewHolder = holder as PrinoLiaViewHolder
        itemViewHolder.apply {
            // Undo the collapse done for hidden sort rows, or a reused holder would stay invisible
            // at zero height.
            root.apply {
                isVisible = true
                layoutParams = layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            fromAvatar.setImageURI(null as String?)
            fromName.apply {
                setTextColor(itemView.resources.getColor(R.color.color_text_secondary))
                text = null
            }

            giftIcon.setImageURI(null as String?)
            giftPrice.text = null

            toAvatar.setImageURI(null as String?)
            toName.apply {
                setTextColor(itemView.resources.getColor(R.color.color_text_secondary))
                text = null
            }
            toGiftIcon.apply {
                setImageURI(null as String?)
                isVisible = false
            }

            relationBadge.isVisible = false
            medalIcon.apply {
                setImageURI(null as String?)
                isVisible = false
            }
            wealthIcon.isVisible = false
        }

        // A null item, such as a paging placeholder, leaves the row in the blank state set above.
        getItem(position)?.apply item@{
            val listener = clickListener

            // Rows with sort "1" keep their slot in the list but take no space, so positions still
            // match the paged data.
            if (sort == "1" && !showSortOne) {
                itemViewHolder.root.apply {
                    isVisible = false
                    layoutParams = layoutParams.apply {
                        height = 0
                    }
                }
                // Returning here skips all filling below, so the row stays blank as well as
                // hidden.
                return
            }

            // the item itself has no click action
            itemViewHolder.itemView.setOnSafeClickListener {

            }

            itemViewHolder.fromAvatar.apply {
                loadWhenAttached(fromUserFace, false, true)
                // Sender avatar passes true and receiver avatar false, so the handler knows which
                // user id to open.
                setOnSafeClickListener {
                    listener?.onItemClick(this@item, true)
                }
            }
            itemViewHolder.fromName.text = fromUserName
            itemViewHolder.giftIcon.setImageURI(giftUrl)
            itemViewHolder.giftPrice.text = "$giftPrice"

            itemViewHolder.toAvatar.apply {
                loadWhenAttached(toUserFace, false, true)
                setOnSafeClickListener {
                    listener?.onItemClick(this@item, false)
                }
            }
            itemViewHolder.toName.text = toUserName

            // Relation branch: only when specialRelationType is 1 or 6 and giftType is 5. For
            // example, type 6 shows ic_tag_ctlm and type 1 shows ic_tag_cthp.
            if ((specialRelationType == 1 || specialRelationType == 6) && giftType == 5) {
                itemViewHolder.apply {
                    toGiftIcon.apply {
                        isVisible = true
                        setImageURI(heartIcon)
                    }
                    relationBadge.isVisible = true
                    if (specialRelationType == 6) {
                        relationIcon.setImageResource(R.drawable.ic_tag_ctlm)
                    } else {
                        relationIcon.setImageResource(R.drawable.ic_tag_cthp)
                    }
                    relationLevelText.text = String.format(
                        itemView.resources.getString(R.string.level_value),
                        "$specialRelationLevel"
                    )
                    // A level with no matching drawable gives 0, which is skipped, so the text
                    // keeps its current background.
                    AppUtils.appContext.getLevelBgResId(specialRelationLevel.toInt())
                        .takeIf { bgResId ->
                            bgResId != 0
                        }?.apply {
                            relationLevelText.setBackgroundResource(this)
                        }
                }
                // Ends the whole bind, so relation rows never get the giftType 4 name colour, the
                // medal or the wealth icon.
                return
            } else {
                // Only giftType 4 recolours the names.
                if (giftType == 4) {
                    getFontColorInt()?.apply {
                        // The font colour is applied as a colour int to both names; when null the reset
                        // secondary colour stays.
                        itemViewHolder.fromName.setTextColor(this.toInt())
                        itemViewHolder.toName.setTextColor(this.toInt())
                    }
                }
            }

            // medal
            fromUserActiveMedals.firstOrNull {
                it.bizType == 3
            }?.apply {
                // Only the first medal with bizType 3 is shown; with none, the medal stays hidden
                // from the reset.
                itemViewHolder.medalIcon.apply {
                    isVisible = true
                    setImageURI(iconUrl)
                }
            }

            // wealth level
            with(fromUserWealthLevel) {
                itemViewHolder.wealthIcon.apply {
                    // Level 0, or a level with no drawable, yields 0, so the icon stays hidden.
                    context.getWealthResId(this@with)
                        .takeIf { resId ->
                            resId != 0
                        }?.apply {
                            isVisible = true
                            setImageResource(this)
                        }
                }
            }
        }

    }

    /**
     * Inflated with attachToRoot false, because RecyclerView attaches item views itself.
     */
    override fun createItemViewHolder(parent: ViewGroup) = PrinoLiaViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_gift_wall2, parent, false)
    )

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<PrinoLiaData>() {
            // Identity is the sender and receiver pair, so two records between the same two users
            // count as the same item.
            override fun areItemsTheSame(oldItem: PrinoLiaData, newItem: PrinoLiaData): Boolean =
                oldItem.fromUserId == newItem.fromUserId && oldItem.toUserId == newItem.toUserId

            override fun areContentsTheSame(oldItem: PrinoLiaData, newItem: PrinoLiaData): Boolean =
                oldItem == newItem
        }

        // getIdentifier returns 0 when no drawable has that name. For example, level 0 gives 0
        // without a lookup, and level 150 is capped to look up ic_lev_wealth_100.
        private fun Context.getWealthResId(wealthLevel: Int): Int {
            return if (wealthLevel == 0) {
                0
            } else {
                resources.getIdentifier(
                    "ic_lev_wealth_${wealthLevel.coerceAtMost(100)}",
                    "drawable",
                    packageName
                )
            }
        }

        // Levels below 1 give 0; level 7 is capped and looks up bg_message_tv_sr_lv5.
        private fun Context.getLevelBgResId(level: Int): Int {
            return if (level < 1) {
                0
            } else {
                resources.getIdentifier(
                    "bg_message_tv_sr_lv${level.coerceAtMost(5)}",
                    "drawable",
                    packageName
                )
            }
        }

    }
}

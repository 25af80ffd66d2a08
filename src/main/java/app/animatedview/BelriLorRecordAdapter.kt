/*
 * Binds paged UserBelriLorRecord items into gift record rows and builds each row's holder from the
 * item_gift_record layout. createItemViewHolder looks up every required child view, wraps them in
 * a PanelBinding and hands that to GiftRecordViewHolder; if any view is missing, it throws a
 * NullPointerException naming the resource. bindItemViewHolder fills the icon, name, price, award,
 * time, recipient area and gift count from the record. The recipient area is either the multi
 * layout with a user count or the single layout with nickname and short ID, chosen by sendType and
 * toUserCount. showUserCount is the shared switch to the multi layout.
 */
package app.animatedview

import android.graphics.Color
import views.ViewLookup
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.diff.DiffCallback
import app.ui.binding.PanelBinding
import app.widget.BasePagedAdapter
import com.telvilia.chatroom.repository.belrilor.proto.UserBelriLorRecord
import com.telvilia.selmeria.R
import com.telvilia.widget.widget.textview.NoSpaceTextView
import com.telvilia.widget.widget.view.VImageView
import java.text.SimpleDateFormat
import java.util.Locale

class BelriLorRecordAdapter(diffCallback: DiffUtil.ItemCallback<UserBelriLorRecord>) : BasePagedAdapter<UserBelriLorRecord, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * One shared instance, passed into the constructor by BelriLorRecordFragment; the cast to the
     * record item type is unchecked.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = DiffCallback(21) as DiffUtil.ItemCallback<UserBelriLorRecord>
    }

    /**
     * Fills one row from the record at this position. When getItem returns null, the holder is
     * left as it was.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Assumes every holder was created by createItemViewHolder, which only returns
        // GiftRecordViewHolder.
        holder as GiftRecordViewHolder
        if (item != null) {
            holder.giftIcon.setImageURI(item.giftIconUrl)
            holder.giftName.text = item.giftName
            holder.giftPrice.text = item.giftPrice.toString()
            val awardCoins = item.awardCoins
            val awardText = holder.awardText
            // The award is highlighted orange and bold unless awardCoins is exactly zero. For
            // example, 150 or null gives orange bold, while 0 gives grey regular. Both branches
            // set the color and the typeface, so a reused holder never keeps the other style.
            if (awardCoins == null || awardCoins.toLong() != 0L) {
                awardText.setTextColor(Color.parseColor("#FF9E3A"))
                awardText.paint.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                awardText.setTextColor(Color.parseColor("#737373"))
                awardText.paint.setTypeface(Typeface.DEFAULT)
            }
            holder.awardText.text = item.awardCoins.toString()
            val sendDate = item.sendDate
            val timeText = holder.timeText
            if (sendDate != null) {
                // A new formatter is built per bind, with the device's default locale and a
                // 24-hour pattern. A null date clears the text instead, so a reused row does not
                // show the previous record's time.
                timeText.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                        item.sendDate!!
                    )
            } else {
                timeText.text = ""
            }
            val sendType = item.sendType
            val sendTypeText = holder.sendTypeText
            // sendType 1 means individual recipients. Any count other than exactly 1 (including
            // null) uses the multi layout: for example, 3 fills the multiple-person string and
            // shows "3". A count of 1 shows the single layout with nickname and "ID: " plus the
            // short ID.
            if (sendType != null && sendType == 1) {
                val toUserCount = item.toUserCount
                if (toUserCount == null || toUserCount.toLong() != 1L) {
                    // The string resource is used as a format pattern with toUserCount as its
                    // argument.
                    sendTypeText.text = holder.itemView.context.getString(R.string.multiple_person_received).format(item.toUserCount)
                    showUserCount(holder, item)
                } else {
                    holder.multiLayout.visibility = View.GONE
                    holder.singleLayout.visibility = View.VISIBLE
                    holder.nicknameText.text = item.toUserNickName
                    holder.userIdText.text = "ID: ${item.toUserShortId}"
                }
            } else if (sendType != null && sendType == 2) {
                // Types 2 (room) and 3 (stage) differ only in their label; both show the multi
                // layout with the recipient count.
                sendTypeText.setText(R.string.sent_to_room)
                showUserCount(holder, item)
            } else if (sendType != null && sendType == 3) {
                sendTypeText.setText(R.string.sent_to_stage)
                showUserCount(holder, item)
            } else {
                // A null or unknown sendType clears the label and hides both recipient layouts.
                sendTypeText.text = ""
                holder.multiLayout.visibility = View.GONE
                holder.singleLayout.visibility = View.GONE
            }
            val delta = item.delta
            if (delta != null) {
                // Locale.US keeps the output fixed regardless of the device locale; for example,
                // delta 5 gives "X 5". A null delta clears the text.
                val format = String.format(Locale.US, "X ${item.delta}")
                holder.giftCountText.text = format
            } else {
                holder.giftCountText.text = ""
            }
        }
    }

    /**
     * Shows the multi layout, hides the single one and writes the recipient count; it is used by
     * every branch that displays a count.
     */
    private fun showUserCount(holder: GiftRecordViewHolder, item: UserBelriLorRecord) {
        holder.multiLayout.setVisibility(View.VISIBLE)
        holder.singleLayout.setVisibility(View.GONE)
        holder.userCountText.text = item.toUserCount.toString()
    }

    /**
     * Inflates the row without attaching it, since RecyclerView adds the row itself. Required
     * children are checked one after another; the first missing one throws a NullPointerException
     * with its resource name, so a layout change that drops an ID fails when rows are created
     * rather than when they are bound.
     */
    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_gift_record, parent, false)
        val iv_gift = ViewLookup.findChildViewById(R.id.iv_gift, inflate) as VImageView?
        if (iv_gift != null) {
            // required in the layout, but not kept in the binding
            if ((ViewLookup.findChildViewById(2131363382, inflate) as LinearLayout?) != null) {
                val ll_multi = ViewLookup.findChildViewById(R.id.ll_multi, inflate) as LinearLayout?
                if (ll_multi != null) {
                    val ll_single = ViewLookup.findChildViewById(R.id.ll_single, inflate) as LinearLayout?
                    if (ll_single != null) {
                        val tv_award = ViewLookup.findChildViewById(R.id.tv_award, inflate) as TextView?
                        if (tv_award != null) {
                            val tv_gift_count = ViewLookup.findChildViewById(R.id.tv_gift_count, inflate) as TextView?
                            if (tv_gift_count != null) {
                                val tv_gift_name = ViewLookup.findChildViewById(R.id.tv_gift_name, inflate) as TextView?
                                if (tv_gift_name != null) {
                                    val tv_gift_price = ViewLookup.findChildViewById(R.id.tv_gift_price, inflate) as NoSpaceTextView?
                                    if (tv_gift_price != null) {
                                        val tv_nickname = ViewLookup.findChildViewById(R.id.tv_nickname, inflate) as TextView?
                                        if (tv_nickname != null) {
                                            val tv_send_type = ViewLookup.findChildViewById(R.id.tv_send_type, inflate) as TextView?
                                            if (tv_send_type != null) {
                                                val tv_time = ViewLookup.findChildViewById(R.id.tv_time, inflate) as TextView?
                                                if (tv_time != null) {
                                                    val tv_user_count =
                                                        ViewLookup.findChildViewById(R.id.tv_user_count, inflate) as TextView?
                                                    if (tv_user_count != null) {
                                                        val tv_user_id =
                                                            ViewLookup.findChildViewById(R.id.tv_user_id, inflate) as TextView?
                                                        if (tv_user_id != null) {
                                                            // The row's root must be a ConstraintLayout, or this
                                                            // cast throws.
                                                            val layout =
                                                                inflate as ConstraintLayout
                                                            // GiftRecordViewHolder casts each PanelBinding
                                                            // property to a specific view type, so the argument
                                                            // order here must line up with those properties or
                                                            // the casts fail.
                                                            val n =
                                                                PanelBinding(
                                                                    layout,
                                                                    iv_gift,
                                                                    ll_multi,
                                                                    ll_single,
                                                                    tv_award,
                                                                    tv_gift_count,
                                                                    tv_gift_name,
                                                                    tv_gift_price,
                                                                    tv_nickname,
                                                                    tv_send_type,
                                                                    tv_time,
                                                                    tv_user_count,
                                                                    tv_user_id
                                                                )
                                                            return GiftRecordViewHolder(n)
                                                        }
                                                        throw NullPointerException(
                                                            "Missing required view with ID: ".plus(
                                                                inflate.resources.getResourceName(
                                                                    R.id.tv_user_id
                                                                )
                                                            )
                                                        )
                                                    }
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ".plus(
                                                            inflate.resources.getResourceName(
                                                                R.id.tv_user_count
                                                            )
                                                        )
                                                    )
                                                }
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        inflate.resources.getResourceName(
                                                            R.id.tv_time
                                                        )
                                                    )
                                                )
                                            }
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    inflate.resources.getResourceName(
                                                        R.id.tv_send_type
                                                    )
                                                )
                                            )
                                        }
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                inflate.resources.getResourceName(
                                                    R.id.tv_nickname
                                                )
                                            )
                                        )
                                    }
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            inflate.resources.getResourceName(
                                                R.id.tv_gift_price
                                            )
                                        )
                                    )
                                }
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        inflate.resources.getResourceName(
                                            R.id.tv_gift_name
                                        )
                                    )
                                )
                            }
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    inflate.resources.getResourceName(
                                        R.id.tv_gift_count
                                    )
                                )
                            )
                        }
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflate.resources.getResourceName(
                                    R.id.tv_award
                                )
                            )
                        )
                    }
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            inflate.resources.getResourceName(
                                R.id.ll_single
                            )
                        )
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate.resources.getResourceName(
                            R.id.ll_multi
                        )
                    )
                )
            }
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.resources.getResourceName(
                        2131363382
                    )
                )
            )
        }
        // The gift icon is checked first, so when several views are missing it is the one
        // reported.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                inflate.resources.getResourceName(
                    R.id.iv_gift
                )
            )
        )
    }

}

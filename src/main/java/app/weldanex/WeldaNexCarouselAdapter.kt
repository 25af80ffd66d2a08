/*
 * Supplies an effectively endless carousel: items holds the data, getItemCount reports
 * Int.MAX_VALUE whenever items is non-empty, and every adapter position is mapped back to a real
 * item with position % items.size. getItemViewType returns the item's wallType, and
 * onCreateViewHolder uses it to pick one of three layouts. Types 1 and 2 build an
 * AccountManageBinding wrapped in a CarouselItemViewHolder. Any other type builds a
 * MarqueeAvatarBinding wrapped in a UserWallViewHolder. Each holder receives this adapter, and
 * onBindViewHolder always calls unbind before bind on the holder it is given.
 */
package app.weldanex

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.AccountManageBinding
import app.binding2.MarqueeAvatarBinding
import app.rtc.DispatchFunction0
import views.ViewLookup
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.rank.proto.WeldaNexCarouselData
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

class WeldaNexCarouselAdapter(
    val callback: DispatchFunction0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by index modulo its size, so its order sets the cycle order. Nothing in
     * this class notifies the RecyclerView when the list changes.
     */
    val items: ArrayList<WeldaNexCarouselData> = ArrayList()

    // Endless carousel: positions wrap around the items.
    override fun getItemCount(): Int {
        // Reporting zero for an empty list also keeps getItemViewType and onBindViewHolder from
        // running position % items.size with a size of zero.
        return if (this.items.isEmpty())
            0
        else
            Int.MAX_VALUE
    }

    /**
     * Example: with 3 items, position 7 reads items[7 % 3] = items[1]. A wallType of 1 or 2 gets
     * its own layout in onCreateViewHolder, and every other value falls to the third layout.
     */
    override fun getItemViewType(position: Int): Int =
        items[position % items.size].wallType


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the same wrap as getItemViewType, so the data always belongs to the item whose type
        // chose this holder's layout.
        val data: WeldaNexCarouselData = items.get(position % items.size)
        (holder as WeldaNexViewHolder).unbind()
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch inflates a layout and then looks up its required children in a fixed order.
        // missingId is advanced before each lookup, so the exception names the first child that is
        // absent.
        when (viewType) {
            1 -> {
                // Layout for wallType 1.
                val view: View = i_2.i(parent, 2131558801, parent, false)
                var missingId = 2131362087
                // This child and the next two ImageViews are only checked for presence; they are
                // not passed to the binding.
                if ((ViewLookup.findChildViewById(2131362087, view) as ConstraintLayout?) != null) {
                    missingId = 2131362922
                    if ((ViewLookup.findChildViewById(2131362922, view) as ImageView?) != null) {
                        missingId = 2131362923
                        if ((ViewLookup.findChildViewById(2131362923, view) as ImageView?) != null) {
                            missingId = 2131363312
                            val imageView = ViewLookup.findChildViewById(2131363312, view) as ImageView?
                            if (imageView != null) {
                                missingId = 2131364713
                                val marqueeText1 = ViewLookup.findChildViewById(2131364713, view) as MarqueeTextView?
                                if (marqueeText1 != null) {
                                    missingId = 2131364715
                                    val marqueeText2 = ViewLookup.findChildViewById(2131364715, view) as MarqueeTextView?
                                    if (marqueeText2 != null) {
                                        missingId = 2131365086
                                        // This TextView is also checked but not kept.
                                        if ((ViewLookup.findChildViewById(2131365086, view) as TextView?) != null) {
                                            missingId = 2131365310
                                            val avatar1 = ViewLookup.findChildViewById(2131365310, view) as VAvatar?
                                            if (avatar1 != null) {
                                                missingId = 2131365311
                                                val avatar2 = ViewLookup.findChildViewById(2131365311, view) as VAvatar?
                                                if (avatar2 != null) {
                                                    missingId = 2131365403
                                                    val vImage1 = ViewLookup.findChildViewById(2131365403, view) as VImageView?
                                                    if (vImage1 != null) {
                                                        missingId = 2131365437
                                                        val vImage2 = ViewLookup.findChildViewById(2131365437, view) as VImageView?
                                                        if (vImage2 != null) {
                                                            // The root view itself is cast to ConstraintLayout.
                                                            // A root of another type throws ClassCastException
                                                            // instead of the missing-view error.
                                                            val layout = view as ConstraintLayout
                                                            // Branch 2 passes different widget classes in
                                                            // several of these slots, so both layouts share this
                                                            // binding class.
                                                            val binding = AccountManageBinding(
                                                                layout, imageView, marqueeText1, marqueeText2,
                                                                avatar1, avatar2, vImage1, vImage2
                                                            )
                                                            val layoutParams = layout.layoutParams as ViewGroup.LayoutParams
                                                            layout.layoutParams = layoutParams
                                                            // Type 1 passes an extra byte argument that type 2
                                                            // omits. Both branches return a
                                                            // CarouselItemViewHolder.
                                                            return CarouselItemViewHolder(this, binding, 0.toByte())
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns missingId into
                // the resource name used in the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                // Layout for wallType 2, with a different set of required children.
                val view: View = i_2.i(parent, 2131558800, parent, false)
                var missingId = 2131362087
                // The first three children are again only checked; from here on, the kept children
                // differ from type 1.
                if ((ViewLookup.findChildViewById(2131362087, view) as ConstraintLayout?) != null) {
                    missingId = 2131362922
                    if ((ViewLookup.findChildViewById(2131362922, view) as ImageView?) != null) {
                        missingId = 2131362923
                        if ((ViewLookup.findChildViewById(2131362923, view) as ImageView?) != null) {
                            missingId = 2131362933
                            val imageView = ViewLookup.findChildViewById(2131362933, view) as ImageView?
                            if (imageView != null) {
                                missingId = 2131364364
                                val textView = ViewLookup.findChildViewById(2131364364, view) as TextView?
                                if (textView != null) {
                                    missingId = 2131364399
                                    val marqueeText = ViewLookup.findChildViewById(2131364399, view) as MarqueeTextView?
                                    if (marqueeText != null) {
                                        missingId = 2131365388
                                        val vImage1 = ViewLookup.findChildViewById(2131365388, view) as VImageView?
                                        if (vImage1 != null) {
                                            missingId = 2131365389
                                            val avatar = ViewLookup.findChildViewById(2131365389, view) as VAvatar?
                                            if (avatar != null) {
                                                missingId = 2131365391
                                                val vImage2 = ViewLookup.findChildViewById(2131365391, view) as VImageView?
                                                if (vImage2 != null) {
                                                    missingId = 2131365396
                                                    val vImage3 = ViewLookup.findChildViewById(2131365396, view) as VImageView?
                                                    if (vImage3 != null) {
                                                        // The same root cast as type 1, with the same
                                                        // ClassCastException risk.
                                                        val layout = view as ConstraintLayout
                                                        val binding = AccountManageBinding(
                                                            layout, imageView, textView, marqueeText,
                                                            vImage1, avatar, vImage2, vImage3
                                                        )
                                                        val layoutParams = layout.layoutParams as ViewGroup.LayoutParams
                                                        layout.layoutParams = layoutParams
                                                        return CarouselItemViewHolder(this, binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Fallback layout for every other wallType, including 0 and unknown values. It
                // requires fewer children and has no ConstraintLayout child check.
                val view: View = i_2.i(parent, 2131558802, parent, false)
                var missingId = 2131362922
                if ((ViewLookup.findChildViewById(2131362922, view) as ImageView?) != null) {
                    missingId = 2131362923
                    if ((ViewLookup.findChildViewById(2131362923, view) as ImageView?) != null) {
                        missingId = 2131364348
                        val marqueeText = ViewLookup.findChildViewById(2131364348, view) as MarqueeTextView?
                        if (marqueeText != null) {
                            missingId = 2131365389
                            val avatar = ViewLookup.findChildViewById(2131365389, view) as VAvatar?
                            if (avatar != null) {
                                missingId = 2131365395
                                val vImage = ViewLookup.findChildViewById(2131365395, view) as VImageView?
                                if (vImage != null) {
                                    val layout = view as ConstraintLayout
                                    // The binding receives the root, three children and a trailing
                                    // 0.
                                    val binding = MarqueeAvatarBinding(layout, marqueeText, avatar, vImage, 0)
                                    val layoutParams = layout.layoutParams as ViewGroup.LayoutParams
                                    layout.layoutParams = layoutParams
                                    return UserWallViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                // Same failure path as the other branches, for the fallback layout.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}

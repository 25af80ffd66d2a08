/*
 * Shows a row of mixed tags (ID text, VIP badge, sydatro badge) that repeats once it overflows the
 * width, using the same attach, deferred-measure and modulo-wrap scheme as the medal adapter. Each
 * item's class picks an adapter view type, onCreateViewHolder turns that into a holder code, and
 * onBindViewHolder branches on the holder code. offset is a public pixel value that updateOverflow
 * adds to its estimate.
 */
package app.layout2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.container.k_2
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.CallbackAdapter
import app.selrilio.SelriLioDispatcher
import app.util2.AppUtils
import app.support.AppUtils as SupportAppUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.widget.widget.list.IGetRealItemCount
import com.telvilia.widget.widget.view.VImageView
import ui.BundleUtils

class IdTagListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IGetRealItemCount {
    val items = arrayListOf<CoupleRelationAdapter>()
    var overflowing = false
    var recyclerView: RecyclerView? = null
    var offset = 0f

    fun scheduleOverflowCheck() {
        // An empty list forces overflowing off, so getItemCount returns 0 and no position is
        // reduced modulo zero.
        if (items.isEmpty()) {
            overflowing = false
            return
        }
        val rv = recyclerView ?: return
        // Width 0 means the list has not been laid out, so the check is deferred to the next
        // global layout pass.
        if (rv.width == 0) {
            rv.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutGlobalListener(
                    rv,
                    this,
                    1
                )
            )
        } else {
            updateOverflow()
        }
    }

    open fun updateOverflow() {
        recyclerView ?: return
        // Counts offset once, in pixels, plus a fixed 46 dp tag and 2 dp gap for each other item;
        // offset 120 px with 3 items gives 120 + 2×46 dp + 2×2 dp in pixels.
        val maxWidth =
            offset.toInt() + AppUtils.dpToPxRoundedInt(46) * (items.size - 1) + AppUtils.dpToPxRoundedInt(
                2
            ) * (items.size - 1)
        val wasOverflowing = overflowing
        overflowing = maxWidth > recyclerView!!.width
        // The item count changes only when the overflow state flips.
        if (overflowing != wasOverflowing) notifyDataSetChanged()
    }

    override fun getItemCount() = if (overflowing) Int.MAX_VALUE else items.size
    override fun getRealItemCount() = items.size

    /**
     * The item class chooses the adapter type: IdItem 0, VipBadgeItem 1, SydatroBadgeItem 2, with
     * the position wrapped as in binding.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position % items.size]) {
            is IdItem -> 0
            is VipBadgeItem -> 1
            is SydatroBadgeItem -> 2
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        scheduleOverflowCheck()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TagViewHolder
        // Recycled holders keep the prior image, text, color and bold style, so each is reset by
        // holder code first.
        when (holder.viewType) {
            0 -> (holder.view as VImageView).setImageURI(null as String?)
            1 -> (holder.view as VImageView).setImageURI(null as String?)
            else -> {
                val textView = holder.view as TextView
                textView.text = null
                textView.setTextColor(textView.resources.getColor(2131100382))
                textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL), Typeface.NORMAL)
            }
        }
        val item = items[position % items.size]
        // Holder code 0 shows a sydatro badge, 1 a VIP badge and 2 the ID text; the is-checks skip
        // binding when the item class doesn't match.
        when (holder.viewType) {
            0 -> {
                if (item is SydatroBadgeItem) {
                    SelriLioDispatcher.bindSydatroTag(
                        item.badge,
                        holder.view as VImageView
                    )
                }
            }

            1 -> {
                if (item is VipBadgeItem) {
                    SupportAppUtils.bindVipTag(
                        item.badge,
                        holder.view as VImageView
                    )
                }
            }

            else -> {
                if (item is IdItem) {
                    item.text.let { uid ->
                        val textView = holder.view as TextView
                        textView.text = uid
                        val userPrivileges = item.userPrivileges

                        userPrivileges?.let {
                            // Only a non-null color from the privileges recolors the text and
                            // makes it bold; otherwise the reset color and normal style remain.
                            val num = BundleUtils.getShortIdColor(it)?.toInt()
                            num?.let {
                                textView.setTextColor(it)
                                textView.setTypeface(
                                    textView.typeface,
                                    Typeface.BOLD
                                )
                            }
                        }
                    }
                }
            }
        }

        // 重要：动态边距
        val isLast = position % items.size == items.size - 1 && overflowing
        val layoutParams =
            holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            0, 0,
            (if (isLast) {
                val displayMetrics = AppUtils.appContext.getResources().displayMetrics
                val i = displayMetrics.densityDpi

                (30f * i / 160.0f + 0.5f)
            } else {
                val displayMetrics = AppUtils.appContext.getResources().displayMetrics
                val i = displayMetrics.densityDpi

                (2f * i / 160.0f + 0.5f)
            }).toInt(),
            0
        )
    }

    /**
     * Holder codes differ from adapter types: type 0 builds holder type 2 (text), type 2 builds
     * holder type 0 (sydatro image).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // A null inflated root aborts with an NPE naming rootView.
                val view = i_2.i(parent, 2131559211, parent, false)
                    ?: throw NullPointerException("rootView")
                val textView = view as TextView
                val binding = CallbackAdapter(textView, 10, textView)
                TagViewHolder(this, binding)
            }

            1 -> {
                // Types 1 and 2 inflate the same binding and differ only in the holder code passed
                // on.
                val binding = k_2.v(
                    LayoutInflater.from(parent.getContext()), parent
                )
                TagViewHolder(binding, 1)
            }

            2 -> {
                val binding = k_2.v(
                    LayoutInflater.from(parent.getContext()), parent
                )
                TagViewHolder(binding, 0)
            }

            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // updateOverflow does nothing until the adapter is attached again.
        this.recyclerView = null
    }
}

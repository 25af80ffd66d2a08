/*
 * A RecyclerView adapter that shows MomentTopicInfo items as rows with an icon and the topic name,
 * and passes a tapped topic to clickListener. updateData replaces the whole backing list and
 * redraws every row. Each view holder keeps a reference to its adapter, so a tap reads the
 * listener that is set at the moment of the tap.
 */
package app.chat

import android.view.ViewGroup
import views.ViewLookup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding
import props.PropsCallback
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.vgo.R
import app.view.ViewUtils

class TopicAdapter() : RecyclerView.Adapter<TopicViewHolder>() {

    /**
     * The only data source for getItemCount and onBindViewHolder; updateData refills it.
     */
    val topics: ArrayList<MomentTopicInfo> = arrayListOf()

    /**
     * While this is null, taps on rows do nothing.
     */
    var clickListener: ((MomentTopicInfo) -> Unit)? = null

    /** Shows [list] in place of the current topics; null shows none. */
    fun updateData(list: List<MomentTopicInfo>?) {
        topics.clear()
        list?.let(topics::addAll)
        // The full redraw is needed because the list is replaced wholesale with no per-item change
        // tracking.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val view = i_2.i(parent, 2131558946, parent, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = 2131363291
        // The lookups run in sequence and stop at the first one that returns null, and missingId
        // is set before each lookup so that it names the child that failed.
        if (ViewLookup.findChildViewById<ImageView>(2131363291, view) != null) {
            missingId = 2131363292
            val image = ViewLookup.findChildViewById<ImageView>(2131363292, view)
            if (image != null) {
                missingId = 2131365178
                val text = ViewLookup.findChildViewById<TextView>(2131365178, view)
                if (text != null) {
                    val binding = ImageTextBinding(view as ConstraintLayout, image, text, 5)
                    return TopicViewHolder(this, binding)
                }
            }
        }
        // This line runs only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val topic = topics[position]
        holder.binding.text.text = topic.name
        // Weekly topics get the hot icon and all other topics get the plain one; both branches set
        // a background, so a recycled row never keeps the previous topic's icon.
        if (topic.weeklyTopic) {
            holder.binding.image.setBackgroundResource(R.drawable.ic_button_topic_hot)
        } else {
            holder.binding.image.setBackgroundResource(R.drawable.ic_button_topic)
        }
        // The listener is set again on every bind, which replaces the one from the row's previous
        // position, so the captured topic always matches the current row.
        ViewUtils.setOnSafeClickListener(holder.binding.root) {
            holder.adapter.clickListener?.invoke(topic)
        }
    }

    override fun getItemCount(): Int = topics.size

}

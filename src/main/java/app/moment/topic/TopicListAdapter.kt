package app.moment.topic

import android.view.View
import views.ViewLookup
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.CallbackDispatcher
import app.music.ClickDispatcher
import app.diff.DiffCallback
import androidx.paging.PagedList
import app.util2.AppUtils
import app.widget.BasePagedAdapter
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.vgo.R

class TopicListAdapter : BasePagedAdapter<MomentTopicInfo, TopicViewHolder>(
    DIFF_CALLBACK
) {

    /**
     * Rows compare against this by id during bind; setting it does not rebind any row by itself.
     */
    var selectedTopic: MomentTopicInfo? = null

    /**
     * Read by TopicClickListener; while this is null, taps on the selection icon have no effect.
     */
    var callback: CallbackDispatcher? = null

    /**
     * Ids whose description has been revealed. Because this lives on the adapter rather than the
     * row, a recycled row shows the right state on rebind, and a duplicate add changes nothing.
     */
    val topicIds: MutableSet<Long> = LinkedHashSet()

    /**
     * Written only by I; it stays -1 when no weekly-to-normal boundary exists.
     */
    var weeklyDividerPosition: Int = -1
        private set

    // position of the first non-weekly topic directly after a weekly one, or -1
    override fun I(list: PagedList<MomentTopicInfo>?) {
        // Example: with items [weekly, weekly, normal, normal], index 1 is the first match, so the
        // position is 1 + 1 = 2.
        val pos = if (list != null) {
            // The range stops one short of the end so that index + 1 stays valid; a list of zero
            // or one item gives an empty range and so -1.
            val range = (0 until list.items.size - 1)
            range.firstOrNull { index ->
                val currentItem = list.items.get(index) ?: return@firstOrNull false
                val nextItem = list.items.get(index + 1) ?: return@firstOrNull false
                currentItem.weeklyTopic && !nextItem.weeklyTopic
            }?.plus(1) ?: -1
        } else {
            -1
        }
        weeklyDividerPosition = pos
    }

    override fun createItemViewHolder(parent: ViewGroup): TopicViewHolder {
        val view = i_2.i(parent, R.layout.item_topic, parent, false)

        // Used for every required child view, so a layout without one of them fails at creation
        // rather than during bind.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // These first two views must exist, but neither is passed on to the binding.
        ViewLookup.findChildViewById(2131361945, view) as Barrier? ?: missingView(2131361945)
        ViewLookup.findChildViewById(2131363091, view) as ImageView? ?: missingView(2131363091)
        val ivTopicDelete = ViewLookup.findChildViewById(2131363244, view) as ImageView?
            ?: missingView(2131363244)
        val ivTopicSelected = ViewLookup.findChildViewById(2131363291, view) as ImageView?
            ?: missingView(2131363291)
        val ivTopicTag = ViewLookup.findChildViewById(2131363292, view) as ImageView?
            ?: missingView(2131363292)
        val tvHotValue = ViewLookup.findChildViewById(2131364750, view) as TextView?
            ?: missingView(2131364750)
        val tvTopicDescription = ViewLookup.findChildViewById(2131365177, view) as TextView?
            ?: missingView(2131365177)
        val tvTopicName = ViewLookup.findChildViewById(2131365179, view) as TextView?
            ?: missingView(2131365179)

        val binding = e1_2(
            view as ConstraintLayout,
            ivTopicDelete,
            ivTopicSelected,
            ivTopicTag,
            tvHotValue,
            tvTopicDescription,
            tvTopicName,
            19
        )
        // The holder keeps the adapter so that bind and the listeners can reach selectedTopic,
        // callback and topicIds.
        return TopicViewHolder(
            adapter = this, binding = binding
        )
    }

    override fun bindItemViewHolder(holder: TopicViewHolder, position: Int) {
        // Null items are skipped and the row is left as it was.
        val data = getItem(position) ?: return

        val binding = holder.binding
        val adapter = holder.adapter
        //已经选择话题
        val selectedTopic = adapter.selectedTopic
        (binding.c as ImageView).setImageResource(
            if (selectedTopic != null && selectedTopic.id == data.id) {
                //已选择
                R.drawable.topic_item_selected_icon
            } else {
                //未选择
                R.drawable.topic_item_non_select_icon
            }
        )
        (binding.c as ImageView).setOnClickListener(
            TopicClickListener(
                adapter = adapter, topic = data, type = 0
            )
        )
        //周榜
        (binding.f as ImageView).visibility = if (data.weeklyTopic) View.VISIBLE else View.GONE


        val name = data.name
        (binding.h as TextView).text = name
        (binding.d as TextView).text = AppUtils.formatCompactCount(data.hotValue)

        // A blank description becomes null; for example "  " leaves the view hidden with empty
        // text.
        val description = data.description?.takeIf { it.isNotBlank() }
        // Both conditions must hold: the text must be non-blank and the id must have been revealed
        // by an earlier tap on the name.
        val shouldShowDescription = (description != null) && adapter.topicIds.contains(data.id)

        (binding.g as TextView).visibility = if (shouldShowDescription) View.VISIBLE else View.GONE
        (binding.g as TextView).text = description ?: ""


        (binding.e as ImageView).setOnClickListener(
            ClickDispatcher(
                1, binding
            )
        )

        (binding.h as TextView).setOnClickListener(
            TopicTextClickListener(
                source = description,
                holder = adapter,
                item = data,
                element = binding,
                type = 0
            )
        )

        (binding.b as ConstraintLayout).setOnClickListener(
            TopicClickListener(
                adapter = adapter, topic = data, type = 1
            )
        )
    }

    companion object {

        private val DIFF_CALLBACK = DiffCallback(1)

    }
}

/*
 * Binds the topic entries of a paged list into item views and turns taps into actions. Each bound
 * row gets two TopicItemClickLambda instances, index 0 on the follow button and index 1 on the
 * whole row, which reach the fragment through listener. sourceType, set by the fragment, decides
 * whether the follow button shows.
 */
package app.moment.topic3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.binding2.TopicItemBinding
import app.ui.callbacks.MultiTypeCallback
import app.view.setOnSafeClickListener
import app.widget.BasePagedAdapter
import app.util2.AppUtils
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo

class TopicAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : BasePagedAdapter<Any, TopicViewHolder>(
    diffCallback
) {
    /** What hears the taps on the topics of this list. */
    interface OnItemClickListener

    /**
     * Set by the fragment. The click lambdas cast its target to MomentTopicListFragment, and while
     * it is null taps do nothing.
     */
    var listener: MultiTypeCallback? = null
    var sourceType: Int? = null

    override fun createItemViewHolder(parent: ViewGroup): TopicViewHolder {
        return TopicViewHolder(
            this,
            TopicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun bindItemViewHolder(holder: TopicViewHolder, position: Int) {
        (holder as TopicViewHolder).run {
            (getItem(
                position
            ) as MomentTopicInfo?)?.also {
                with(binding) {
                    topicIcon.loadWhenAttached(it.iconUrl, false, true)
                    topicName.text = it.name
                    hotValue.text = AppUtils.formatCompactCount(it.hotValue)
                    followCount.text = AppUtils.formatCompactCount(it.followCount)
                    momentCount.text = AppUtils.formatCompactCount(it.momentCount)
                    // A missing description becomes an empty string, so a reused row does not keep
                    // the previous topic's text.
                    description.text = it.description ?: ""

                    followButton.run {
                        // Type 3 hides the button, and a null sourceType counts as not 3. The text
                        // and background follow the followed flag.
                        visibility = if (0x3 == adapter.sourceType) View.GONE else View.VISIBLE
                        text = resources.getString(if (it.followed) 2131886450 else 2131886448)
                        setBackgroundResource(if (it.followed) 2131230907 else 2131230873)
                        setOnSafeClickListener(
                            TopicItemClickLambda(
                                adapter,
                                it,
                                0
                            )
                        )
                    }

                    root.setOnSafeClickListener(
                        TopicItemClickLambda(
                            adapter,
                            it,
                            1
                        )
                    )
                }
            }
        }
    }

    /**
     * The shared callback uses index 0, so rows are matched by topic id and compared by equals.
     */
    companion object {
        // DiffUtil.ItemCallback
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Any> = ItemDiffCallback(0)
    }
}

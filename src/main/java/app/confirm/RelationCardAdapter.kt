/*
 * Displays special relations as SpecialRelationCardView cards, giving each card the selection,
 * current user, action-button flag and click listener held on the adapter.
 */
package app.confirm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.MultiActionHolder
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.appbase.repository.user.proto.SimpleUser
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationCardView

class RelationCardAdapter(
    val showActionButtons: Boolean
) : RecyclerView.Adapter<RelationCardViewHolder>() {

    /**
     * Assigning a new list calls no notify method here, so the caller refreshes the RecyclerView
     * after changing it.
     */
    var items: List<UserSpecialRelation> = emptyList()

    var clickListener: SpecialRelationCardView.OnCardViewClickListener? = null
    var selectedRelation: UserSpecialRelation? = null
    var currentUser: SimpleUser? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RelationCardViewHolder, position: Int) {
        val binding = holder.binding
        val cardView = binding.payload as SpecialRelationCardView
        // Resetting first clears what a recycled card showed for an earlier item; a position with
        // no item leaves the card reset.
        cardView.resetViews()

        items.getOrNull(position)?.let {
            val cardView = binding.payload as SpecialRelationCardView
            cardView.bind(it, holder.adapter.selectedRelation, holder.adapter.currentUser, holder.adapter.showActionButtons)
            cardView.setOnCardViewClickListener(holder.adapter.clickListener)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RelationCardViewHolder {
        val binding = MultiActionHolder.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        // Each holder keeps this adapter, so binding reads the adapter's fields as they are at
        // bind time.
        return RelationCardViewHolder(this, binding)
    }
}

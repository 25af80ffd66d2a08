/*
 * RecyclerView adapter for a fixed row of relation slots on a profile. The row has baseCount
 * slots, plus one more when hasFooter is set. A slot with an entry in relations shows that
 * partner. Other slots show a locked placeholder, except the slot at index baseCount, which shows
 * an unlock placeholder with a click action. Every bind first resets all views, because holders
 * are recycled between filled and empty slots.
 */
package app.userprofile

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.CallbackDispatcher as ClickAction
import app.binding2.ItemRelationBinding
import app.util2.AppUtils
import app.view.ViewUtils
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.vgo.R
import ui.ChatLogHelper

class RelationAdapter(val hasFooter: Boolean) : RecyclerView.Adapter<RelationMemberViewHolder>() {
    /**
     * Filled by the caller; entries at positions beyond getItemCount are never shown.
     */
    val relations = ArrayList<UserSpecialRelation>()
    /**
     * Number of regular slots; with hasFooter true, the default of 3 gives 4 items.
     */
    var baseCount: Int = 3

    /** The profile's relation list mode (UserProfileViewModel.relationListMode), set before each reload of [relations]. */
    var mode: Int = 0

    /**
     * The count depends only on baseCount and hasFooter, not on relations.size, so baseCount 3
     * with a footer gives 4 positions whatever the list holds.
     */
    override fun getItemCount() = baseCount + if (hasFooter) 1 else 0

    override fun onBindViewHolder(holder: RelationMemberViewHolder, position: Int) {
        val vh = holder
        // The reset block clears the label, avatar, head wear, avatar click listener, texts and
        // slot view, so nothing from an earlier binding of this holder remains.
        vh.container.setBackgroundResource(R.drawable.room_bg_relation)
        vh.relationNameView.text = null
        vh.avatarView.isVisible = true
        vh.avatarView.setImageURI(null as String?)
        vh.avatarView.isVisible = true
        vh.headWearView.setImageURI(null as String?)
        vh.headWearSvga.clearSvga()
        vh.avatarView.setOnClickListener(null)
        vh.nicknameView.text = null
        vh.levelView.text = null
        vh.slotView.isVisible = false
        // Example with baseCount 3, a footer and one relation: position 0 shows the relation,
        // positions 1 and 2 are locked slots, and position 3 is the unlock slot.
        if (relations.size > position) {
            val relation = relations[position]
            // Types 2 to 5 each set their own label, text colour and background; any other type
            // keeps the default background with no label.
            when (relation.relationType) {
                2 -> {
                    vh.relationNameView.setText(R.string.u_contract)
                    vh.relationNameView.setTextColor(Color.parseColor("#4C97D6"))
                    vh.container.setBackgroundResource(R.drawable.room_bg_relation_contract)
                }

                3 -> {
                    vh.relationNameView.setText(R.string.u_cp)
                    vh.relationNameView.setTextColor(Color.parseColor("#E29A44"))
                    vh.container.setBackgroundResource(R.drawable.room_bg_relation_cp)
                }

                4 -> {
                    vh.relationNameView.setText(R.string.u_couple)
                    vh.relationNameView.setTextColor(Color.parseColor("#EA48B0"))
                    vh.container.setBackgroundResource(R.drawable.room_bg_relation_couple)
                }

                5 -> {
                    vh.relationNameView.setText(R.string.u_sworn)
                    vh.relationNameView.setTextColor(Color.parseColor("#966FCF"))
                    vh.container.setBackgroundResource(R.drawable.room_bg_relation_oath)
                }
            }
            vh.avatarView.loadWhenAttached(relation.userFace, false, true)
            vh.nicknameView.text = relation.userName
            val string = vh.itemView.context.getString(R.string.room_level_format)
            // The relation level fills the room level format string.
            vh.levelView.text = String.format(string, relation.relationLevel)

            // Type 1 shows a static head wear image and passes null to the SVGA view. Type 2 plays
            // the URL as SVGA, sizes it from the pendant dimension and render settings, and clears
            // the static image. Other types leave both cleared from the reset.
            when (relation.relationHeadWearAnimationType) {
                1 -> {
                    vh.headWearView.loadWhenAttached(relation.relationHeadWearUrl, false, true)
                    vh.headWearSvga.playSvga(null)
                }

                2 -> {
                    vh.headWearSvga.playSvga(relation.relationHeadWearUrl)
                    val settings = relation.relationHeadWearRenderSettings
                    vh.headWearSvga.setSizeByRatio(
                        ChatLogHelper.getDimenPixelSize(
                            R.dimen.u_pendant_chat_size,
                            AppUtils.appContext
                        ), settings
                    )
                    vh.headWearView.setImageURI(null as String?)
                }
            }
        } else {
            // Empty slot: keep the avatar's space but hide it
            vh.avatarView.visibility = View.INVISIBLE
            vh.slotView.isVisible = true
            // Only the slot at index baseCount gets the unlock icon and click action. Without a
            // footer that position is never bound, so every empty slot is locked.
            if (position == baseCount) {
                vh.unlockView.isVisible = true
                vh.iconSlot.setImageResource(R.drawable.room_ic_relation_slot_unlock)
                ViewUtils.setOnSafeClickListener(vh.slotView, ClickAction(21, vh))
            } else {
                vh.unlockView.isVisible = false
                vh.iconSlot.setImageResource(R.drawable.room_ic_relation_slot_lock)
                // Clearing the listener stops a recycled holder that was an unlock slot from
                // keeping its click action.
                vh.slotView.setOnClickListener(null)
            }
        }
    }

    /**
     * Every holder is built from the same item binding, so viewType is never used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelationMemberViewHolder {
        return RelationMemberViewHolder(
            ItemRelationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}

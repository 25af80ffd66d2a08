/*
 * Shows family members found by a search as a paged RecyclerView list. The base paged adapter asks
 * createItemViewHolder for rows and bindItemViewHolder for each position, and compares items
 * through the shared DIFF_CALLBACK. Every row holder gets the same CallbackDispatcher. Binding
 * first wipes whatever a recycled holder carries over from its previous member. It then fills in
 * the avatar, name, role and gender icons, name colour, VIP tag, medals, and level and wealth
 * badges. Finally it wires the click, long-click and room-icon handlers to that member.
 */
package app.family.search

import com.telvilia.vgo.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackDispatcher
import app.dispatch.DeleteUserGameCallback
import app.diff.DiffCallback
import app.support.AppUtils as SupportAppUtils
import app.util2.AppUtils
import app.widget.BasePagedAdapter
import app.prop.store.ItemLongClickListener
import app.family.credit.ViewClickHandler
import app.medal.view.MedalViewBuilder
import app.view.ViewUtils
import com.telvilia.appbase.repository.family.proto.FamilyUser
import ui.BundleUtils
import java.util.Locale

class FamilyMemberAdapter : BasePagedAdapter<FamilyUser, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Created once per adapter and handed to every view holder, so all rows report through the
     * same dispatcher.
     */
    private val clickListener = CallbackDispatcher(16, this)

    var presenter: DeleteUserGameCallback? = null

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_family_member_search, parent, false)
        return FamilyMemberViewHolder(view, clickListener)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val familyMemberViewHolder = holder as FamilyMemberViewHolder
        // Holders are recycled, so every field is reset first; otherwise a member without an
        // avatar, medals, room or wealth level would show the previous row's values.
        familyMemberViewHolder.avatar.setImageURI(null as String?)
        familyMemberViewHolder.nameView.text = null
        // Default name colour; it is replaced below only when the member's privileges yield a name
        // colour.
        familyMemberViewHolder.nameView.setTextColor(familyMemberViewHolder.nameView.resources.getColor(R.color.white3))
        familyMemberViewHolder.roomIcon.visibility = View.GONE

        familyMemberViewHolder.levelIcon.setImageDrawable(null)
        familyMemberViewHolder.wealthIcon.visibility = View.GONE
        familyMemberViewHolder.wealthIcon.setImageDrawable(null)

        // Medal icons are added as child views on each bind, so old ones must be removed or they
        // would pile up.
        familyMemberViewHolder.medalLayout.removeAllViews()
        familyMemberViewHolder.medalImage.visibility = View.GONE
        familyMemberViewHolder.medalImage.setImageURI(null as String?)
        familyMemberViewHolder.privilegeImage.visibility=View.GONE
        familyMemberViewHolder.privilegeImage.setImageURI(null as String?)

        val familyUser = getItem(position)
        // getItem can return null, for example for a placeholder that is not yet loaded; the row
        // then stays in its reset, blank state.
        familyUser?.let {
            familyMemberViewHolder.avatar.loadWhenAttached(familyUser.faceImage, true, true)
            familyMemberViewHolder.nameView.text = familyUser.nickName
            // Role 1 puts the admin icon and role 2 the creator icon before the name; any other
            // role gives 0, which means no drawable.
            val drawableStart = when (familyUser.familyUserRole) {
                1 -> {
                    R.drawable.ic_family_admin
                }
                2 -> {
                    R.drawable.ic_family_creator
                }
                else -> {
                    0
                }
            }
            val drawableEnd = when (familyUser.gender) {
                1 -> {
                    R.drawable.ic_gender_male
                }
                2 -> {
                    // female
                    R.drawable.ic_gender_female
                }
                else -> {
                    // undefined
                    0
                }
            }
            // The start slot holds the role icon and the end slot the gender icon; the top and
            // bottom slots stay empty.
            familyMemberViewHolder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawableStart,
                0,
                drawableEnd,
                0
            )
            familyUser.activePrivileges?.let {
               val color = BundleUtils.getNameColor(it)
                color?.let {
                    familyMemberViewHolder.nameView.setTextColor(it)
                }
            }
            SupportAppUtils.bindVipTag(familyUser.activePrivileges,familyMemberViewHolder.privilegeImage)
            // The guard icon has its own view, which is made visible only when a URL is found.
            val url = MedalViewBuilder.findGuardIconUrl(familyUser.activeMedals)
             url?.let {
                 familyMemberViewHolder.medalImage.visibility = View.VISIBLE
                 familyMemberViewHolder.medalImage.setImageURI(url)
            }
            // Listeners are set on every bind so they capture this member rather than the one
            // previously shown in the recycled row.
            ViewUtils.setOnSafeClickListener(familyMemberViewHolder.container, ViewClickHandler(familyMemberViewHolder, 6, familyUser))
            familyMemberViewHolder.container.setOnLongClickListener(ItemLongClickListener(familyMemberViewHolder, 2, familyUser))
            val roomId = familyUser.currentRoomId
            // The room icon is shown and clickable only when the member has a current room;
            // otherwise it stays GONE from the reset and takes no clicks.
            roomId?.let {
                familyMemberViewHolder.roomIcon.visibility = View.VISIBLE
                ViewUtils.setOnSafeClickListener(familyMemberViewHolder.roomIcon, ViewClickHandler(familyMemberViewHolder, 7, roomId))
            }
            val context = AppUtils.appContext
            var level = familyUser.level
            // Clamped so the resource name tops out at ic_lev_100; for example, level 150 looks up
            // ic_lev_100, while lower values are used as they are.
            if (level > 100) level = 100
            // Looks the drawable up by name at run time; getIdentifier returns 0 when no drawable
            // with that name exists.
            val levelIconRes =
                context.resources.getIdentifier("ic_lev_%s".format(Locale.US, level), "drawable", context.packageName)
            familyMemberViewHolder.levelIcon.setImageResource(levelIconRes)

            val medalContext = familyMemberViewHolder.medalLayout.context
            MedalViewBuilder.addMedalIcons(
                medalContext,
                familyUser.activeMedals.filter {
                    it.bizType != 3
                },
                familyMemberViewHolder.medalLayout,
                true
            )

            val wealthLevel = familyUser.wealthLevel
            // A wealth level of 0 yields no icon; otherwise the level is clamped like the user
            // level, so 250 looks up ic_lev_wealth_100.
            val levelIconResource = if (wealthLevel == 0) {
                0
            } else {
                val level = if (wealthLevel > 100) 100 else wealthLevel
                context.resources.getIdentifier(
                    "ic_lev_wealth_%s".format(Locale.US, level),
                    "drawable",
                    context.packageName
                )
            }
            // The wealth view is shown only for a resolved resource, so an unknown drawable name
            // leaves it hidden.
            if (levelIconResource != 0) {
                familyMemberViewHolder.wealthIcon.visibility = View.VISIBLE
                familyMemberViewHolder.wealthIcon.setImageResource(levelIconResource)
            }
        }
    }

    companion object {
        /**
         * One item comparator shared by every adapter instance and passed to the base class for
         * list diffing; the cast gives it the FamilyUser item type that the base constructor
         * takes.
         */
        @Suppress("UNCHECKED_CAST")
        private val DIFF_CALLBACK = DiffCallback(3) as DiffUtil.ItemCallback<FamilyUser>
    }
}

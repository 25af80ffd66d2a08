/*
 * Binds paged family ranking entries to row views. The adapter creates a RankingViewHolder per row
 * from the inflated item binding. On each bind it first resets every view a previous item may have
 * set, then fills name, value, rank, badges and medals from the RankInfo at that position. Rows
 * are recycled, so the reset must run before the fill, and each optional badge stays hidden unless
 * its data is present. A tap on a row goes to a ViewClickHandler built with the adapter and the
 * bound entry.
 */
package app.family.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import props.PropsCallback
import app.diff.DiffCallback
import app.family.credit.ViewClickHandler
import app.level.getLevelIconId
import app.level.getWealthIconId
import app.level.setLevelIcon
import app.medal.view.MedalViewBuilder as MedalConfig
import text.StringFormatter
import app.ui.binding.FamilyRankingItemBinding
import app.util2.AppUtils
import app.view.ViewUtils
import app.support.AppUtils as VipUtils
import app.widget.BasePagedAdapter
import ui.BundleUtils
import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.widget.widget.view.VImageView

class RankingAdapter(itemCallback: DiffUtil.ItemCallback<RankInfo>) :
    BasePagedAdapter<RankInfo, RankingViewHolder>(itemCallback) {
    companion object {
        /**
         * The shared DiffCallback is cast unchecked to the RankInfo item type; this is the value
         * to pass as itemCallback when constructing the adapter.
         */
        @Suppress("UNCHECKED_CAST")
        val diffCallback = DiffCallback(4) as DiffUtil.ItemCallback<RankInfo>
    }

    var clickListener: app.diff.ListenerAdapter? = null

    override fun createItemViewHolder(parent: ViewGroup): RankingViewHolder {
        return RankingViewHolder(
            FamilyRankingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun bindItemViewHolder(holder: RankingViewHolder, position: Int) {
        // Clearing everything first keeps a recycled holder from showing the previous user's
        // avatar, badges or medal row when the new entry lacks them, or when getItem yields null
        // and the row stays blank.
        holder.avatar.setImageURI(null as String?)
        holder.headWearIcon.setImageDrawable(null)

        holder.nameText.text = null
        holder.valueText.text = null
        holder.honorIconsLayout.removeAllViews()
        // Default name colour; it is replaced below only when the active privileges yield a name
        // colour.
        holder.nameText.setTextColor(holder.nameText.resources.getColor(2131099825))

        holder.sydatroMedalView.visibility = View.GONE
        holder.genderIcon.visibility = View.GONE
        holder.userLevelIcon.visibility = View.GONE
        holder.wealthLevelIcon.visibility = View.GONE
        holder.svipMedalView.visibility = View.GONE
        holder.svipMedalView.setImageURI(null as String?)

        holder.uniqueIdLevelView.setImageURI(null as String?)
        holder.uniqueIdLevelView.visibility = View.GONE

        getItem(position)?.let { user ->
            VImageView.loadImage(holder.avatar, user.userFace)
            val name = user.userNickName
            holder.nameText.text = name

            user.userActivePrivileges?.let { privileges ->
                BundleUtils.getNameColor(privileges)?.let { color ->
                    holder.nameText.setTextColor(color)
                }
            }
            holder.valueText.text = user.coinsWithUnit
            val rank = user.rankNumber
            holder.rankNumberText.text = rank.toString()
            holder.shortIdText.text = StringFormatter.concat(AppUtils.appContext.getString(2131887048), user.userShortId)

            // Ranks 1 to 3 each get their own head-wear image; any other rank, including 0 or a
            // negative value, leaves it empty.
            when (rank) {
                1 -> holder.headWearIcon.setImageResource(2131233108)
                2 -> holder.headWearIcon.setImageResource(2131233109)
                3 -> holder.headWearIcon.setImageResource(2131233110)
                else -> {
                    holder.headWearIcon.setImageDrawable(null)
                }
            }
            // Only gender values 1 and 2 show an icon; any other value keeps the icon hidden from
            // the reset above.
            when (user.userGender.toInt()) {
                1 -> {
                    holder.genderIcon.setImageResource(2131232552)
                    holder.genderIcon.visibility = View.VISIBLE
                }

                2 -> {
                    holder.genderIcon.setImageResource(2131232547)
                    holder.genderIcon.visibility = View.VISIBLE
                }
            }

            // A resource id of 0 is treated as no icon for that level, so the view keeps the GONE
            // set during the reset.
            val levelIconResId = getLevelIconId(AppUtils.appContext, user.level)
            if (levelIconResId != 0) {
                holder.userLevelIcon.visibility = View.VISIBLE
                holder.userLevelIcon.setImageResource(levelIconResId)
            }
            val senderWealthLevelIconResId = getWealthIconId(AppUtils.appContext, user.wealthLevel)
            if (senderWealthLevelIconResId != 0) {
                holder.wealthLevelIcon.visibility = View.VISIBLE
                holder.wealthLevelIcon.setImageResource(senderWealthLevelIconResId)
            }

            VipUtils.bindVipTag(user.userActivePrivileges, holder.svipMedalView)

            // The medal view becomes visible only when a URL is found among the active medals.
            MedalConfig.findGuardIconUrl(user.userActiveMedals)?.let {
                holder.sydatroMedalView.visibility = View.VISIBLE
                holder.sydatroMedalView.setImageURI(it)
            }

            // The layout was emptied above, so each bind adds a fresh medal row instead of piling
            // medals onto the previous user's.
            MedalConfig.addMedalRow(
                holder.honorIconsLayout.context,
                user.userActiveMedals,
                holder.honorIconsLayout,
            )

            // A null or non-positive level keeps the view hidden.
            user.userUniqueIdLevel?.let {
                if (it > 0) {
                    holder.uniqueIdLevelView.visibility = View.VISIBLE
                    holder.uniqueIdLevelView.setLevelIcon(it)
                }
            }
            // The listener is replaced on every bind, so a click always carries the entry
            // currently shown in this row.
            ViewUtils.setOnSafeClickListener(
                holder.containerItem,
                ViewClickHandler(this, 15, user)
            )
        }
    }

}

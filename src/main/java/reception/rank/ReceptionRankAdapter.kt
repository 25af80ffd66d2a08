/*
 * Feeds a RecyclerView with one of two kinds of rank rows. The kind is chosen once by the
 * constructor's type, not per row, so every entry in items must match it: ReceptionGiftRankInfo
 * for type 0 and NamingGiftUserRank for any other type, or the cast in onBindViewHolder throws.
 * onCreateViewHolder inflates and wires the matching row. onBindViewHolder first clears every view
 * the holder may have shown for an earlier row, then fills it from the item at that position. The
 * caller owns items and backgroundUrl and must notify the adapter after changing them.
 */
package reception.rank

import android.view.LayoutInflater
import views.ViewLookup
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.SharedBinding
import com.telvilia.appbase.repository.rank.proto.NamingGiftUserRank
import com.telvilia.chatroom.repository.room.proto.ReceptionGiftRankInfo
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.util2.AppUtils as AppGlobals
import common.NamingGiftRankItemBinding
import app.country2.CountryIconNet
import app.country2.CountryIconRes
import app.country2.CountryRepository
import app.common.util.PictureFileUtils
import app.medal.view.MedalViewBuilder
import naminggift.NamingGiftRankViewHolder
import app.view.setOnSafeClickListener

// type 0 lists reception gift ranks, any other type lists naming gift ranks
class ReceptionRankAdapter(val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Untyped list read directly by position. It is changed from outside the adapter, so the
     * caller must keep its contents and the notify calls in step.
     */
    val items = arrayListOf<Any>()
    /**
     * One image URL shared by every row and set into the gift icon of both row kinds at bind time.
     * Changing it only affects rows bound afterwards unless the adapter is notified.
     */
    var backgroundUrl: String? = null

    override fun getItemCount(): Int = items.size

    /**
     * The holder class depends only on type, because getItemViewType is not overridden and every
     * row reports the same view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558929, parent, false)
                // missingId is moved to each ID just before that lookup, so when any lookup
                // returns null the exception below names the first view that was not found. For
                // example, if the avatar is found but the next lookup fails, missingId still holds
                // 2131363303.
                var missingId = 2131361928
                val avatar = ViewLookup.findChildViewById(2131361928, view) as VAvatar?
                if (avatar != null) {
                    missingId = 2131363303
                    val userLevelIcon = ViewLookup.findChildViewById(2131363303, view) as ImageView?
                    if (userLevelIcon != null) {
                        missingId = 2131363311
                        val wealthLevelIcon = ViewLookup.findChildViewById(2131363311, view) as ImageView?
                        if (wealthLevelIcon != null) {
                            missingId = 2131363468
                            val honorIcons = ViewLookup.findChildViewById(2131363468, view) as LinearLayout?
                            if (honorIcons != null) {
                                missingId = 2131363488
                                if (ViewLookup.findChildViewById(2131363488, view) as LinearLayout? != null) {
                                    missingId = 2131363859
                                    val receiveCountText = ViewLookup.findChildViewById(2131363859, view) as TextView?
                                    if (receiveCountText != null) {
                                        missingId = 2131364870
                                        val nameText = ViewLookup.findChildViewById(2131364870, view) as TextView?
                                        if (nameText != null) {
                                            missingId = 2131364998
                                            val rankNumberText = ViewLookup.findChildViewById(2131364998, view) as TextView?
                                            if (rankNumberText != null) {
                                                missingId = 2131365448
                                                val giftIcon = ViewLookup.findChildViewById(2131365448, view) as VImageView?
                                                if (giftIcon != null) {
                                                    val binding = SharedBinding(
                                                        view as ConstraintLayout,
                                                        avatar,
                                                        userLevelIcon,
                                                        wealthLevelIcon,
                                                        honorIcons,
                                                        receiveCountText,
                                                        nameText,
                                                        rankNumberText,
                                                        giftIcon,
                                                        8
                                                    )
                                                    return ReceptionRankViewHolder(this, binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the nested lookups returned null, because a complete
                // chain returns from inside the innermost block.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val binding = NamingGiftRankItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(2131558889, parent, false)
                )
                NamingGiftRankViewHolder(binding.root as ConstraintLayout, binding)
            }
        }
    }

    /**
     * Both branches reset before filling because RecyclerView reuses holders. A view this item
     * leaves untouched, such as the rank number for rank 5 or the wealth icon when its id is 0,
     * would otherwise keep what an earlier row showed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items
        when (type) {
            0 -> {
                (holder as ReceptionRankViewHolder).apply {
                    val info = data[position] as ReceptionGiftRankInfo
                    rankNumberView.visibility = View.GONE
                    nameView.text = null
                    nameView.setCompoundDrawablesRelative(null, null, null, null)
                    avatarView.setImageURI(null as String?)
                    userLevelView.setImageDrawable(null)
                    wealthLevelView.setImageDrawable(null)
                    wealthLevelView.visibility = View.GONE
                    medalsLayout.removeAllViews()
                    receiveCountView.text = null
                    giftImageView.setImageURI(null as String?)
                    // Only ranks 1 to 3 show the number, each with its own text color. Any other
                    // rank, for example 4, keeps the number hidden after the reset above.
                    when (info.rankNumber) {
                        1 -> showRankNumber(info, "#FFD633")
                        2 -> showRankNumber(info, "#ADB7CB")
                        3 -> showRankNumber(info, "#F39F84")
                    }
                    nameView.text = info.nickName
                    // Gender values other than 1 and 2 leave the name without an end drawable,
                    // because the drawables were cleared above.
                    if (info.gender == 1) {
                        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131232552, 0)
                    } else if (info.gender == 2) {
                        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131232547, 0)
                    }
                    avatarView.loadWhenAttached(info.faceImage, false, true)
                    // The level icon is always set. The wealth icon below is shown only when
                    // getWealthIconId returns a nonzero id; otherwise it stays GONE from the
                    // reset.
                    userLevelView.setImageResource(PictureFileUtils.getLevelIconId(AppGlobals.appContext, info.level))
                    val wealthLevelIconId = PictureFileUtils.getWealthIconId(AppGlobals.appContext, info.wealthLevel)
                    if (wealthLevelIconId != 0) {
                        wealthLevelView.visibility = View.VISIBLE
                        wealthLevelView.setImageResource(wealthLevelIconId)
                    }
                    MedalViewBuilder.addMedalIcons(
                        medalsLayout.context,
                        info.activeMedals,
                        medalsLayout,
                        true,
                        2,
                        18,
                        0,
                    )
                    // Shown as "X 12" for a count of 12, while the naming branch below writes
                    // "x12" without the space.
                    receiveCountView.text = "X ${info.receiveGiftCount}"
                    giftImageView.setImageURI(adapter.backgroundUrl)
                }
            }
            else -> {
                val bindingHolder = holder as NamingGiftRankViewHolder
                // The statements that follow undo anything a previous position set, including the
                // first-place decorations and the 6dp name padding that only position 0 applies.
                val binding = bindingHolder.binding
                (binding.tvRank as TextView).background = null
                (binding.tvRank as TextView).text = null
                (binding.ivFirstFrame as ImageView).visibility = View.GONE
                (binding.tvFirstLabel as TextView).visibility = View.GONE
                (binding.ivFirstBadge as ImageView).visibility = View.GONE
                (binding.avatarUser as VAvatar).setImageURI(null as String?)
                (binding.tvUserName as TextView).setPadding(0, 0, 0, 0)
                (binding.vivGiftIcon as VImageView).setImageURI(null as String?)
                (binding.vivCountry as VImageView).setImageURI(null as String?)

                val item = data[position] as NamingGiftUserRank
                // Rank styling here follows the adapter position, not a field of the item, so the
                // order of items decides the rank shown. Positions 0 to 2 get a background and no
                // number, and later positions show position + 1, so position 3 shows 4.
                when (position) {
                    0 -> {
                        (binding.tvRank as TextView).setBackgroundResource(2131232602)
                        (binding.ivFirstFrame as ImageView).visibility = View.VISIBLE
                        (binding.tvFirstLabel as TextView).visibility = View.VISIBLE
                        (binding.ivFirstBadge as ImageView).visibility = View.VISIBLE
                        // 6dp start padding, converted with the screen density
                        val paddingDp = 6f
                        val densityDpi = AppGlobals.appContext.resources.displayMetrics.densityDpi
                        // Converts dp to px and rounds: densityDpi / 160 scales the dp value, and
                        // adding 0.5 before toInt rounds to the nearest whole number. For example,
                        // densityDpi 420 gives 2.625 * 6 = 15.75, plus 0.5 is 16.25, so 16 px.
                        val paddingPx = (densityDpi / 160f * paddingDp + 0.5f).toInt()
                        (binding.tvUserName as TextView).setPaddingRelative(paddingPx, 0, 0, 0)
                    }

                    1 -> {
                        (binding.tvRank as TextView).setBackgroundResource(2131232603)
                    }

                    2 -> {
                        (binding.tvRank as TextView).setBackgroundResource(2131232604)
                    }

                    else -> {
                        (binding.tvRank as TextView).text = (position + 1).toString()
                    }
                }
                val avatar = binding.avatarUser as VAvatar
                avatar.loadWhenAttached(item.faceImage, false, true)
                // A new listener is set on every bind and captures this row's item, so a recycled
                // avatar never acts for an earlier row. With a null userIdStr the click does
                // nothing.
                avatar.setOnSafeClickListener {
                    item.userIdStr?.showInfoDialog(avatar.context)
                }
                (binding.tvUserName as TextView).text = item.nickName
                // With no country code, the country view stays empty, because it is cleared
                // above.
                item.countryCode?.let { countryCode ->
                    val countryView = binding.vivCountry as VImageView
                    // getCountryIcon yields either a local resource or a URL. Any other result
                    // leaves the country view cleared.
                    when (val icon = CountryRepository.getCountryIcon(countryView.context, countryCode, false)) {
                        is CountryIconRes -> countryView.setActualImageResource(icon.resId)
                        is CountryIconNet -> countryView.setImageURI(icon.url)
                    }
                }
                (binding.vivGiftIcon as VImageView).setImageURI(backgroundUrl)
                (binding.tvCount as TextView).text = "x${item.count}"
            }
        }
    }
}

/*
 * Renders one of the top three entries at the head of a ranking list as a custom view, sized and
 * decorated by its position. Callers pass a RankInfo, the 0-based position and a ranking type to
 * bind. bind resizes the avatar and head frame, then fills either room fields (type 3) or user
 * fields (other types), plus the value pill and flag. Both branches feed buildBadgeItems into
 * their own badge adapter, and that horizontal list auto-scrolls as the view attaches and stops
 * when it detaches. rankType, stored by bind, is the state shared with onAttachedToWindow.
 */
package com.telvilia.vgo.module.ranking.header

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.sydatro.proto.json.PrivilegeNickNameColor
import app.country2.CountryRepository
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.vgo.R
import app.layout2.BadgeListAdapter as BadgeAdapter
import app.layout2.MedalSimpleData as BadgeItem
import ou.RankClickListener
import pj.RankingHeaderBinding
import pr.RoomClickListener
import app.country2.CountryIconRes as ImageResSource
import app.country2.CountryIconNet as ImageUriSource
import app.support.AppUtils as PrivilegeIconBinder
import app.util2.AppUtils
import java.util.Locale

internal class RankingHeaderUserWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Last ranking type passed to bind. It stays null until bind runs and is read on attach to
     * decide whether the room badge row scrolls.
     */
    private var rankType: Byte? = null

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child as soon as
     * the widget is constructed.
     */
    private val binding = RankingHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * User and room badge rows each have their own adapter, so switching type between binds does
     * not mix their lists. Both start empty.
     */
    private var userBadgeAdapter: BadgeAdapter = BadgeAdapter().apply { items = emptyList() }
    private var roomBadgeAdapter: BadgeAdapter = BadgeAdapter().apply { items = emptyList() }

    /**
     * Picks the head frame by 0-based position. Positions outside 0..2 leave whatever image the
     * view already had.
     */
    private fun setRankHeadWear(rank: Int) {
        when (rank) {
            0 -> {
                binding.ivHeadWear.setImageResource(R.drawable.ranking_top1)
            }

            1 -> {
                binding.ivHeadWear.setImageResource(R.drawable.ranking_top2)
            }

            2 -> {
                binding.ivHeadWear.setImageResource(R.drawable.ranking_top3)
            }
        }
    }

    /**
     * Position 0 gets the larger look: a 64dp avatar with a 20dp top margin inside a 114dp frame.
     * Every other position gets a 56dp avatar with an 18dp margin inside a 100dp frame. The params
     * are reassigned so the view requests a new layout, and a view whose params are not
     * ConstraintLayout ones is left untouched.
     */
    private fun setViewSize(rank: Int) {
        if (rank == 0) {
            binding.ivAvatarFirst.apply {
                (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.width = AppUtils.dpToPxRoundedInt(64)
                    it.height = AppUtils.dpToPxRoundedInt(64)
                    it.setMargins(0, AppUtils.dpToPxRoundedInt(20), 0, 0)
                    layoutParams = it
                }
            }

            binding.ivHeadWear.apply {
                (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.width = AppUtils.dpToPxRoundedInt(114)
                    it.height = AppUtils.dpToPxRoundedInt(114)
                    layoutParams = it
                }
            }
        } else {
            binding.ivAvatarFirst.apply {
                (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.width = AppUtils.dpToPxRoundedInt(56)
                    it.height = AppUtils.dpToPxRoundedInt(56)
                    it.setMargins(0, AppUtils.dpToPxRoundedInt(18), 0, 0)
                    layoutParams = it
                }
            }

            binding.ivHeadWear.apply {
                (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.width = AppUtils.dpToPxRoundedInt(100)
                    it.height = AppUtils.dpToPxRoundedInt(100)
                    layoutParams = it
                }
            }
        }
    }

    /**
     * Sizing and frame are applied before the null check, so an empty slot still shows its
     * position frame around a cleared avatar and the empty label.
     */
    fun bind(info: RankInfo?, rank: Int, type: Byte) {
        rankType = type
        setViewSize(rank)
        setRankHeadWear(rank)
        if (info == null) {
            // The cast picks the String overload of setImageURI, clearing the image left by a
            // previous bind.
            binding.ivAvatarFirst.setImageURI(null as String?)
            binding.llUserInfosFirst.isVisible = false
            binding.tvEmptyFirst.isVisible = true
        } else {
            binding.llUserInfosFirst.isVisible = true
            binding.tvEmptyFirst.isVisible = false
            // Type 3 is the room ranking: data comes from rankRoomInfo and the gender icon is
            // hidden. The nickname width cap that follows works out, at 480 dpi, to
            // 480/160*100+0.5 = 300.5, truncated to 300 px. If rankRoomInfo is null, the room
            // fields keep what an earlier bind left.
            if (type == 3.toByte()) {
                binding.ivGender.isVisible = false
                // 最大宽度 100dp
                binding.tvNameFirst.maxWidth =
                    (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 100f + 0.5f).toInt()
                binding.icon.setImageResource(R.drawable.ic_list_room)
                info.rankRoomInfo?.also { room ->
                    binding.ivAvatarFirst.setImageURI(info.roomFaceUrl)
                    binding.tvIdFirst.text = "${AppUtils.appContext.getString(R.string.id_flags)}${room.roomShortId}"
                    // Room entries show no privilege badge, so the view is hidden and its image
                    // cleared.
                    binding.vivSvipMedal.apply {
                        isVisible = false
                        setImageURI(null as String?)
                    }
                    binding.tvNameFirst.text = room.roomName

                    // The live animation plays only while the room is live, and clear() stops one
                    // started by a previous bind.
                    if (room.live) {
                        binding.svgaImageRoomLive.play("live_in_room_white.data")
                    } else {
                        binding.svgaImageRoomLive.clear()
                    }

                    // Live rooms get a RoomClickListener. Rooms that are not live get a
                    // RankClickListener with 0 as its last argument, whereas user entries pass 1.
                    if (room.live) {
                        binding.root.setOnClickListener(RoomClickListener(this, 21, room))
                    } else {
                        binding.root.setOnClickListener(RankClickListener(this, info,  0))
                    }
                    // The layout manager and adapter are set again on every bind. The badge list
                    // is then rebuilt from the room's medals together with the entry's wealth and
                    // plain levels.
                    binding.rvRoomHonorIcons.apply {
                        setHasFixedSize(true)
                        setCanPauseWhenScrollEnd(true)
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        adapter = roomBadgeAdapter
                    }.run {
                        info.rankRoomInfo?.roomMedals?.let {
                            val badgeItems = buildBadgeItems(it, type, info.wealthLevel, info.level)
                            // The row is only ever switched to visible here, when there is at
                            // least one badge. The items are swapped in, an overflow check is
                            // scheduled, and then the whole list is redrawn.
                            if (badgeItems.isNotEmpty()) {
                                binding.rvRoomHonorIcons.isVisible = true
                            }
                            roomBadgeAdapter.apply { items = badgeItems; scheduleOverflowCheck(); notifyDataSetChanged() }
                        }
                    }
                }
            } else {
                // User entries (every type other than 3) show the avatar, the short id and the
                // privilege tag bound from the user's active privileges.
                binding.ivAvatarFirst.setImageURI(info.userFace)
                binding.tvIdFirst.text = "${AppUtils.appContext.getString(R.string.id_flags)}${info.userShortId}"
                binding.vivSvipMedal.run {
                    PrivilegeIconBinder.bindVipTag(info.userActivePrivileges, this)
                }
                binding.tvNameFirst.text = info.userNickName
                // 设置昵称颜色
                val privilege = ui.BundleUtils.findPrivilege(1, info.userActivePrivileges.orEmpty())
                privilege?.parseUserPrivilege<PrivilegeNickNameColor>()?.getColorInInt()?.also {
                    binding.tvNameFirst.setTextColor(it.toInt())
                }
                binding.rvHonorIcons.apply {
                    setHasFixedSize(true)
                    setCanPauseWhenScrollEnd(true)
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = userBadgeAdapter
                }
                // Type 1 shows a coin icon and type 2 a charm icon. Any other non-room type keeps
                // the icon from before.
                if (type == 1.toByte()) {
                    binding.icon.setImageResource(R.drawable.ic_coin_m)
                } else if (type == 2.toByte()) {
                    binding.icon.setImageResource(R.drawable.ic_list_charm)
                }
                // Same badge pipeline as the room branch, but fed from the user's own medals.
                info.userActiveMedals?.let {
                    val badgeItems = buildBadgeItems(it, type, info.wealthLevel, info.level)
                    if (badgeItems.isNotEmpty()) {
                        binding.rvHonorIcons.isVisible = true
                    }
                    userBadgeAdapter.apply { items = badgeItems; scheduleOverflowCheck(); notifyDataSetChanged() }
                }
                binding.ivGender.apply {
                    // Gender codes 1 and 2 map to the male and female icons. Any other code leaves
                    // the previous image.
                    when (info.userGender) {
                        1.toByte() -> setImageResource(R.drawable.ic_profiler_male)
                        2.toByte() -> setImageResource(R.drawable.ic_profiler_female)
                    }
                }
                binding.root.setOnClickListener(RankClickListener(this, info,  1))
            }
            // Rank 0 hides the small unit icon and uses the widest pill padding, 17dp by 6dp.
            // Ranks 1 and 2 use 8dp by 4dp with their own backgrounds and text colors. Higher
            // ranks keep earlier styling.
            when (rank) {
                0 -> {
                    binding.icon.isVisible = false
                    binding.tvValue.setTextColor(Color.parseColor("#323232"))
                    binding.llValue.apply {
                        setBackgroundResource(R.drawable.ic_ranking_top1_value_bg)
                        setPadding(AppUtils.dpToPxRoundedInt(17), AppUtils.dpToPxRoundedInt(6), AppUtils.dpToPxRoundedInt(17), AppUtils.dpToPxRoundedInt(6))
                    }
                }

                1 -> {
                    binding.tvValue.setTextColor(Color.parseColor("#323232"))
                    binding.llValue.apply {
                        setBackgroundResource(R.drawable.ic_ranking_top2_value_bg)
                        setPadding(AppUtils.dpToPxRoundedInt(8), AppUtils.dpToPxRoundedInt(4), AppUtils.dpToPxRoundedInt(8), AppUtils.dpToPxRoundedInt(4))
                    }
                }

                2 -> {
                    binding.tvValue.setTextColor(Color.parseColor("#484643"))
                    binding.llValue.apply {
                        setBackgroundResource(R.drawable.ic_ranking_top3_value_bg)
                        setPadding(AppUtils.dpToPxRoundedInt(8), AppUtils.dpToPxRoundedInt(4), AppUtils.dpToPxRoundedInt(8), AppUtils.dpToPxRoundedInt(4))
                    }
                }
            }

            // First place shows a fixed label from resources instead of its number. Other
            // positions show coinDeltaWithUnit as given.
            binding.tvValue.text = if (rank == 0) {
                context.getString(R.string.ranking_no_1)
            } else {
                info.coinDeltaWithUnit
            }
            binding.vIvCountryFirst.apply {
                val countryCode = info.countryCode
                // Without a country code the flag is hidden. Otherwise the repository yields
                // either a bundled drawable or a network image URL, and each is set with its own
                // call.
                if (countryCode != null) {
                    isVisible = true
                    when (val flag = CountryRepository.getCountryIcon(context, countryCode, false)) {
                        is ImageResSource -> setActualImageResource(flag.res)
                        is ImageUriSource -> setImageURI(flag.url)
                    }
                } else {
                    isVisible = false
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // rankType is read at attach time, so bind must have run with type 3 before attach for the
        // room badge row to start scrolling. The user row is always started.
        if (rankType != null && rankType == 3.toByte()) {
            binding.rvRoomHonorIcons.startAutoScroll()
        }
        binding.rvHonorIcons.startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both rows are stopped regardless of type, so neither keeps auto-scrolling once the view
        // leaves the window.
        binding.rvRoomHonorIcons.stopAutoScroll()
        binding.rvHonorIcons.stopAutoScroll()
    }

    companion object {
        /**
         * Position value for first place, matching the 0 cases in bind.
         */
        const val DEFAULT_RANK: Int = 0

        /**
         * Builds the ordered badge list in three steps. First comes the first medal with bizType
         * 3, as an icon URL tagged 1. Next comes at most one level drawable tagged 2. Last comes
         * every other medal with a non-empty icon URL, tagged 1. Only the first bizType 3 medal is
         * kept, since the filter below drops all of them.
         */
        @JvmStatic
        fun buildBadgeItems(
            medals: List<SimpleMedal>,
            rankType: Byte,
            wealthLevel: Int?,
            level: Int?
        ): ArrayList<BadgeItem> = arrayListOf<BadgeItem>().apply {
            val familyMedal = medals.find { it.bizType == 3 }
            if (familyMedal != null) {
                add(BadgeItem(familyMedal.iconUrl, null, 1))
            }
            if (rankType == 1.toByte()) {
                // Wealth level counts only for type 1. A level of 0 gives no badge, and values
                // above 70 are capped, so 85 looks up ic_lev_wealth_70. getIdentifier returns 0
                // when no drawable has that name, and the badge is then skipped.
                if (wealthLevel != null) {
                    val resId = if (wealthLevel == 0) 0 else {
                        val level = if (wealthLevel > 70) 70 else wealthLevel
                        val resourceName = String.format(Locale.US, "ic_lev_wealth_%s", level)
                        AppUtils.appContext.resources
                            .getIdentifier(resourceName, "drawable", AppUtils.appContext.packageName)
                    }
                    if (resId != 0) {
                        add(BadgeItem(null, resId, 2))
                    }
                }
            } else if (rankType == 2.toByte() && level != null) {
                // Type 2 uses the plain level capped at 80, so 95 looks up ic_lev_80, and a
                // missing drawable likewise adds nothing. Type 3 and any other type get no level
                // badge.
                val level = if (level > 80) 80 else level
                val resourceName = String.format(Locale.US, "ic_lev_%s", level)
                val resId = AppUtils.appContext.resources
                    .getIdentifier(resourceName, "drawable", AppUtils.appContext.packageName)
                if (resId != 0) {
                    add(BadgeItem(null, resId, 2))
                }
            }
            medals.filter { it.bizType != 3 }
                .forEach { badge ->
                    badge.iconUrl?.takeIf { it.isNotEmpty() }?.also {
                        add(BadgeItem(badge.iconUrl, null, 1))
                    }
                }
        }
    }
}

/*
 * Shows one ranking entry, either a room or a user, in a card, and scales the card's avatar and
 * margins to the card's measured size. The init block adds the layout returned by
 * createContentView, and onSizeChanged scales the dp values of cardLayoutSpec. bindRankInfo fills
 * the views from a RankInfo and builds badge and ID-tag lists, which reach the two adapters
 * through tasks posted 50 ms later while their auto-scrolling lists are stopped and restarted.
 * Attaching and detaching start and stop the scrolling. On attach, only a list whose adapter
 * reports overflow is restarted.
 */
package rank.ui

import com.telvilia.vgo.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.layout2.SydatroBadgeItem
import app.layout2.MedalSimpleData as BadgeItem
import app.layout2.BadgeListAdapter
import app.layout2.IdItem as IdTagItem
import app.layout2.IdTagListAdapter
import app.layout2.VipBadgeItem
import app.treasurebox2.ViewActionHandler
import app.country2.CountryIconNet
import app.country2.CountryIconRes
import app.country2.CountryRepository
import app.util2.AppUtils
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.widget.widget.list.AutoScrollRecyclerView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import text.StringFormatter
import app.keyboard2.KeyboardUtils
import ui.BundleUtils
import app.view.ViewUtils
import java.util.Locale

/**
 * The view fields below are public and nullable, and this class never assigns them. Every access
 * goes through a safe call, so a view that is left unset is simply skipped.
 */
abstract class BaseRankItemView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * The last size that onSizeChanged applied. Both start at 0, and sizes of 0 or less are
     * rejected, so the first positive size always applies.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    var rvMedals: AutoScrollRecyclerView? = null
    var rvIdTag: AutoScrollRecyclerView? = null
    var ivAvatar: VAvatar? = null
    var ivIcon: ImageView? = null
    var tvEmpty: TextView? = null
    var tvName: TextView? = null
    var tvValue: TextView? = null
    var ivGender: ImageView? = null
    var vIvCountry: VImageView? = null
    var svgaImageRoomLive: SvgaImageViewRes? = null
    var llUserInfos: ConstraintLayout? = null
    var clRoot: ConstraintLayout? = null
    var llValue: View? = null
    /**
     * Records the tab passed to the latest bindRankInfo call.
     */
    var badgeType: Byte? = null

    /**
     * The adapter is created once per card and reused on every bind. It starts empty until an
     * AdapterSetupTask supplies items.
     */
    private val medalAdapter: BadgeListAdapter = BadgeListAdapter().apply {
        items = emptyList()
    }

    private val idTagAdapter: IdTagListAdapter = IdTagListAdapter()

    /**
     * This is called from the init block while the superclass is still being constructed, so
     * properties set in a subclass's own initializers are not yet assigned when it runs.
     */
    abstract fun createContentView(context: Context): ConstraintLayout

    /**
     * Read again on every accepted size change, so it may return a new spec each time.
     */
    abstract val cardLayoutSpec: CardLayoutSpec

    init {
        addView(createContentView(context))
    }

    /**
     * A null info shows the empty text. currentTab 3 fills the card from the room info, and any
     * other tab fills it from the user. On the user path, tab 1 adds a wealth badge and tab 2 a
     * level badge. A rankMode of 0 shows a placeholder instead of the coin delta.
     */
    fun bindRankInfo(
        info: RankInfo?,
        rankMode: Int,
        currentTab: Byte,
    ) {
        this.badgeType = currentTab
        if (info == null) {
            // Only the avatar is cleared. The user block is hidden in favour of the empty text
            // rather than being reset.
            ivAvatar?.setImageURI(null as String?)
            llUserInfos?.visibility = View.GONE
            tvEmpty?.visibility = View.VISIBLE
        } else {
            llUserInfos?.visibility = View.VISIBLE
            tvEmpty?.visibility = View.GONE
            // Collects ID-tag items in display order: the short ID first, then the VIP and sydatro
            // tags on the user path.
            val list = ArrayList<Any?>()
            if (currentTab == 3.toByte()) {
                ivGender?.visibility = View.GONE
                ivIcon?.setImageResource(R.drawable.ic_room_icon)

                // When the room info is null, only the gender view and the icon change. The
                // avatar, name, lists and click listener keep what an earlier bind set.
                val room = info.rankRoomInfo
                if (room != null) {
                    ivAvatar?.loadWhenAttached(info.roomFaceUrl, true, true)
                    tvName?.text = room.roomName

                    // A live room plays the SVGA animation and its click enters the room. A room
                    // that is not live clears the animation and uses BindRunnable, which gets 0
                    // here and 1 on the user path.
                    if (room.live) {
                        svgaImageRoomLive?.play("live_in_room_white.data")
                    } else {
                        svgaImageRoomLive?.clear()
                    }

                    if (room.live) {
                        ViewUtils.setOnSafeClickListener(this, ViewActionHandler.EnterRoomClickListener(this, room))
                    } else {
                        ViewUtils.setOnSafeClickListener(this, BindRunnable(this, info, 0))
                    }

                    // On tab 3 buildBadges adds no level badge, so the list holds only the room
                    // medals that have icons.
                    info.rankRoomInfo?.roomMedals?.let {
                        val items = buildBadges(it, currentTab, info.wealthLevel, info.level)
                        rvMedals?.stopAutoScroll()
                        // Scrolling stops here, and the items reach the adapter through
                        // AdapterSetupTask, which runs 50 ms later on this view's message queue.
                        postDelayed(AdapterSetupTask(medalAdapter, items, this, 0), 50)
                    }
                    rvMedals?.setCanPauseWhenScrollEnd(true)
                    val rv = rvMedals
                    val ctx = rv?.context
                    // A new horizontal layout manager is created on every bind. The context serves
                    // only as a null check, so the manager is null only when rv is null.
                    rv?.layoutManager = ctx?.let { CustomLinearLayoutManager(LinearLayoutManager.HORIZONTAL) }
                    rv?.adapter = medalAdapter
                    rv?.startAutoScroll()

                    // The room's short ID tag carries no privileges, so no VIP or sydatro tags
                    // follow it.
                    list.add(
                        IdTagItem(
                            StringFormatter.format(
                                AppUtils.appContext.getString(R.string.chatroom_room_id_format),
                                room.roomShortId,
                            ),
                            null,
                        )
                    )
                    rvIdTag?.stopAutoScroll()
                    postDelayed(IdTagSetupTask(idTagAdapter, list, this, 0), 50)
                    rvIdTag?.setCanPauseWhenScrollEnd(true)
                    val rv2 = rvIdTag
                    val ctx2 = rv2?.context
                    rv2?.layoutManager = ctx2?.let { CustomLinearLayoutManager(LinearLayoutManager.HORIZONTAL) }
                    rv2?.adapter = idTagAdapter
                    rv2?.startAutoScroll()
                }
            } else {
                ivAvatar?.loadWhenAttached(info.userFace, true, true)
                tvName?.text = info.userNickName

                tvName?.let { nameView ->
                    val nameColor = info.userActivePrivileges?.let { BundleUtils.getNameColor(it) }
                    if (nameColor != null) {
                        nameView.setTextColor(nameColor.toInt())
                    }
                }

                // Tabs other than 1 and 2 leave the icon unchanged.
                when (currentTab.toInt()) {
                    1 -> ivIcon?.setImageResource(R.drawable.ic_rank_send)
                    2 -> ivIcon?.setImageResource(R.drawable.ic_charm)
                }

                info.userActiveMedals?.let {
                    val items = buildBadges(it, currentTab, info.wealthLevel, info.level)
                    rvMedals?.stopAutoScroll()
                    postDelayed(AdapterSetupTask(medalAdapter, items, this, 1), 50)
                }
                rvMedals?.setCanPauseWhenScrollEnd(true)
                val rv = rvMedals
                val ctx = rv?.context
                rv?.layoutManager = ctx?.let { CustomLinearLayoutManager(LinearLayoutManager.HORIZONTAL) }
                rv?.adapter = medalAdapter
                rv?.startAutoScroll()

                // Gender 1 shows the male icon and 2 the female icon. Any other value hides the
                // view.
                ivGender?.let {
                    val gender = info.userGender
                    it.visibility = View.VISIBLE
                    when {
                        gender.toInt() == 1 -> it.setImageResource(R.drawable.ic_male_small)
                        gender.toInt() == 2 -> it.setImageResource(R.drawable.ic_female_small)
                        else -> it.visibility = View.GONE
                    }
                }

                ViewUtils.setOnSafeClickListener(this, BindRunnable(this, info, 1))

                // The user's ID tag carries the active privileges, unlike the room tag.
                list.add(
                    IdTagItem(
                        StringFormatter.format(
                            AppUtils.appContext.getString(R.string.chatroom_room_id_format),
                            info.userShortId,
                        ),
                        info.userActivePrivileges,
                    )
                )

                val vipIconUrl = info.userActivePrivileges?.let { BundleUtils.findVip(it) }?.iconUrl
                // The VIP and sydatro tags are added only when their privilege has a non-blank
                // icon URL. They follow the short ID in this order.
                if (!vipIconUrl.isNullOrBlank()) {
                    list.add(VipBadgeItem(info.userActivePrivileges))
                }
                val sydatroIconUrl =
                    info.userActivePrivileges?.let { BundleUtils.getSydatroPrivilege(it) }?.iconUrl
                if (!sydatroIconUrl.isNullOrBlank()) {
                    list.add(SydatroBadgeItem(info.userActivePrivileges))
                }
                rvIdTag?.stopAutoScroll()
                postDelayed(IdTagSetupTask(idTagAdapter, list, this, 1), 50)
                rvIdTag?.setCanPauseWhenScrollEnd(true)
                val rv2 = rvIdTag
                val ctx2 = rv2?.context
                rv2?.layoutManager = ctx2?.let { CustomLinearLayoutManager(LinearLayoutManager.HORIZONTAL) }
                rv2?.adapter = idTagAdapter
                rv2?.startAutoScroll()
            }

            // A rankMode of 0 shows the untracked placeholder. Any other mode shows the coin delta
            // text as it comes from info.
            tvValue?.text = if (rankMode == 0) {
                context.getString(R.string.common_untracked_place_holder)
            } else {
                info.coinDeltaWithUnit
            }

            // A non-null country code shows the icon from CountryRepository, as either a resource
            // or a URL. A null code hides the view.
            vIvCountry?.let { ivCountry ->
                val countryCode = info.countryCode
                countryCode?.let {
                    ivCountry.visibility = View.VISIBLE
                    when (val icon = CountryRepository.getCountryIcon(ivCountry.context, countryCode, false)) {
                        is CountryIconRes -> ivCountry.setActualImageResource(icon.resId)
                        is CountryIconNet -> ivCountry.setImageURI(icon.url)
                    }
                }
                if (countryCode == null) {
                    ivCountry.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only a list whose adapter reports overflowing resumes scrolling. Both lifecycle methods are
     * final, so subclasses cannot change this pairing.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (medalAdapter.overflowing) rvMedals?.startAutoScroll()
        if (idTagAdapter.overflowing) rvIdTag?.startAutoScroll()
    }

    /**
     * Both lists stop scrolling whenever the card leaves the window, whatever their overflow
     * state.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rvMedals?.stopAutoScroll()
        rvIdTag?.stopAutoScroll()
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Edit mode, non-positive sizes and an unchanged size return early, so the layout params
        // are rewritten only when the size really changes.
        if (isInEditMode || w <= 0 || h <= 0 || (w == viewWidth && h == viewHeight)) return

        viewWidth = w
        viewHeight = h

        val spec = this.cardLayoutSpec
        val avatarSizeDp = spec.avatarSizeDp
        val referenceWidthDp = spec.referenceWidthDp
        val referenceWidthPx = AppUtils.dpToPxRoundedInt(referenceWidthDp)
        // Horizontal sizes scale with the card width against the reference width. For example, if
        // the avatar converts to 120 px and the reference width to 240 px, a 360 px wide card gets
        // 120 * 360 / 240 = 180 px. A reference of 0 px uses the unscaled avatar size, which
        // avoids a division by zero.
        val avatarPx = if (referenceWidthPx == 0) {
            AppUtils.dpToPxRoundedInt(avatarSizeDp)
        } else {
            (AppUtils.dpToPxRoundedInt(avatarSizeDp) * w.toFloat() / referenceWidthPx)
                .toInt()
                .coerceAtLeast(0)
        }
        val baseHeight = spec.baseHeight

        ivAvatar?.let { view ->
            (view.layoutParams as? ConstraintLayoutParams)?.let { params ->
                params.topMargin = KeyboardUtils.scaleDpToH(spec.avatarTopMarginDp, h, baseHeight)
                params.width = avatarPx
                params.height = avatarPx
                // Assigning layoutParams again makes the view request a new layout with the
                // changed values.
                view.layoutParams = params
            }
        }
        llUserInfos?.let { view ->
            (view.layoutParams as? ConstraintLayoutParams)?.let { params ->
                params.topMargin = KeyboardUtils.scaleDpToH(spec.userInfoTopMarginDp, h, baseHeight)
                view.layoutParams = params
            }
        }
        // Uses the same width ratio as the avatar. For example, if the margin converts to 16 px
        // and the reference to 320 px, a 480 px card gets 16 * 480 / 320 = 24 px. A reference of 0
        // px keeps the unscaled margin.
        val idTagMarginPx = run {
            val refW = AppUtils.dpToPxRoundedInt(referenceWidthDp)
            val marginDp = spec.idTagMarginDp
            if (refW == 0) {
                AppUtils.dpToPxRoundedInt(marginDp)
            } else {
                (AppUtils.dpToPxRoundedInt(marginDp) * w.toFloat() / refW)
                    .toInt()
                    .coerceAtLeast(0)
            }
        }
        rvIdTag?.let { view ->
            (view.layoutParams as? ConstraintLayoutParams)?.let { params ->
                params.setMarginStart(idTagMarginPx)
                params.setMarginEnd(idTagMarginPx)
                view.layoutParams = params
            }
        }
        // The medal list gets the same side margins as the ID-tag list, so the two rows line up.
        rvMedals?.let { view ->
            (view.layoutParams as? ConstraintLayoutParams)?.let { params ->
                params.setMarginStart(idTagMarginPx)
                params.setMarginEnd(idTagMarginPx)
                view.layoutParams = params
            }
        }
        llValue?.let { view ->
            (view.layoutParams as? ConstraintLayoutParams)?.let { params ->
                params.bottomMargin = KeyboardUtils.scaleDpToH(spec.valueBottomMarginDp, h, baseHeight)
                view.layoutParams = params
            }
        }
        tvEmpty?.let { view ->
            (view.layoutParams as? ConstraintLayoutParams)?.let { params ->
                params.topMargin = KeyboardUtils.scaleDpToH(20, h, baseHeight)
                view.layoutParams = params
            }
        }
    }

    private companion object {

        /**
         * Returns the level badge first and then the medal icons, keeping the medal order. On tab
         * 1 wealthLevel must be non-null, and on tab 2 level must be non-null, because each is
         * unwrapped with !!.
         */
        fun buildBadges(
            userActiveMedals: List<SimpleMedal>,
            currentTab: Byte,
            wealthLevel: Int?, // User's wealth level
            level: Int?,
        ): ArrayList<BadgeItem> {
            val items = ArrayList<BadgeItem>()

            // Wealth level badge
            if (currentTab == 1.toByte()) {
                // A resource id of 0 means no badge. A wealth level of 0 skips the lookup
                // entirely.
                var wealthResId = 0
                if (wealthLevel != 0) {
                    val levelMax = 100
                    // Levels above 100 are capped, so 150 looks up ic_lev_wealth_100.
                    // getIdentifier returns 0 when no drawable has that name, and then no badge is
                    // added.
                    val wealthLevelWithLimit = if (wealthLevel!! <= levelMax) wealthLevel else levelMax
                    wealthResId = AppUtils.appContext.run {
                        resources.getIdentifier(
                            java.lang.String.format(
                                Locale.US,
                                "ic_lev_wealth_%s",
                                wealthLevelWithLimit,
                            ),
                            "drawable", packageName
                        )
                    }
                }
                // Resource badges are built with 2 as their last argument, and URL medals below
                // with 1.
                if (wealthResId != 0) {
                    // Add wealth level badge resource
                    items.add(BadgeItem(
                        null,
                        wealthResId,
                        2),
                    )
                }
            } else if (currentTab == 2.toByte()) {
                // Level badge
                val levelMax = 100
                // Unlike the wealth branch, there is no zero check here. Level 0 looks up ic_lev_0
                // and is added only if that drawable exists.
                val levelWithLimit = if (level!! <= levelMax) level else levelMax
                val levelResId = AppUtils.appContext.run {
                    resources.getIdentifier(
                        java.lang.String.format(
                            Locale.US,
                            "ic_lev_%s",
                            levelWithLimit,
                        ),
                        "drawable", packageName
                    )
                }
                if (levelResId != 0) {
                    // Add level badge resource
                    items.add(BadgeItem(
                        null,
                        levelResId,
                        2),
                    )
                }
            }

            // Medal badges, skipping medals of biz type 3
            val userActiveMedalsFiltered = ArrayList<SimpleMedal>()
            for (item in userActiveMedals) {
                // Every medal must have a non-null bizType, or the !! throws. Medals of type 3 are
                // dropped.
                val bizType = item.bizType!!
                if (bizType != 3) {
                    userActiveMedalsFiltered.add(item)
                }
            }
            for (medal in userActiveMedalsFiltered) {
                // Medals with a null or empty icon URL are skipped, so the list can be shorter
                // than the input.
                if (!medal.iconUrl.isNullOrEmpty()) {
                    items.add(BadgeItem(
                        medal.iconUrl,
                        null,
                        1),
                    )
                }
            }
            return items
        }
    }
}

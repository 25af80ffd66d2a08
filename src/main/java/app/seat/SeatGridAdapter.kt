/*
 * Drives a RecyclerView grid of room seats: the caller sets seats, spanCount and the layout flags,
 * then calls updateItemCount, which pads the slot count to a fixed grid size and triggers a full
 * rebind. Each bind looks up the seat whose seatIndex equals the adapter position, resets the
 * recycled holder, sizes its views for the current layout mode and then fills the avatar, name,
 * ripple, level effect, headwear, role icon, medal and click handling. Seat type and room owner
 * are read from the shared RoomState store rather than passed in. Flags must be set before
 * updateItemCount or a rebind, because binds read them directly and getItemCount only returns the
 * cached count.
 */
package app.seat

import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.media3.common.h_2
import androidx.recyclerview.widget.RecyclerView
import app.calculator.NumberFormatter as CalculatorUtils
import app.view.setOnSafeClickListener
import app.emotion.play.EmotionPlayViewWrapper
import app.math.roundToPx
import app.room.state.ResetTask
import roomstate.RoomState
import app.ui.binding.SvgaAvatarBinding
import ui.scroll.OverScrollInterpolator as Interpolator2
import app.util2.AppUtils
import com.telvilia.appbase.repository.prop.proto.MicSkin
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView
import ui.BundleUtils
import ui.DimensionUtils

/**
 * spanCount picks the sizing branch in onBindViewHolder and the empty-list item count;
 * fixedSeatType is consulted only in compact mode.
 */
class SeatGridAdapter(
    var spanCount: Int,
    val fixedSeatType: Int?,
) : RecyclerView.Adapter<SeatViewHolder>() {
    /**
     * Private extension helpers shared by the sizing branches of onBindViewHolder.
     */
    companion object {
        // 将波纹视图的 P、Q 布局参数设为指定尺寸
        private fun SeatViewHolder.setSideMargins(dimenRes: Int) {
            // The dimen is resolved once to pixels, and the same value is written to both wave
            // view layout parameters.
            val sideMargin = DimensionUtils.getDimenPx(dimenRes, AppUtils.appContext)
            waveView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                P = sideMargin
                Q = sideMargin
            }
        }

        // 为名字栏设置顶部间距
        private fun SeatViewHolder.setTopMarginDp() {
            // The wave side margins are always reset to x26 here, so any branch that calls this
            // helper overrides a side margin set earlier.
            setSideMargins(R.dimen.x26)
            nameLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 10f, 0.5f).toInt()
            }
        }
    }

    // 麦位皮肤
    var seatSkin: MicSkin? = null

    // 是否使用大尺寸布局（此时隐藏名字栏）
    var isLarge: Boolean = false

    // 是否是紧凑模式
    var isCompact: Boolean = false

    // 座位列表
    var seats: List<RoomSeatInfo>? = null

    // 列表长度
    private var itemCount: Int = 0

    // 点击回调
    var callback: SeatsWidgetWrapper? = null

    /** The click callback under the name SeatsWidgetWrapper sets it by. */
    var itemClickListener: SeatsWidgetWrapper?
        get() = callback
        set(value) { callback = value }

    /** The seat list ([seats]). */
    val seatList: List<RoomSeatInfo>? get() = seats

    // 是否显示魅力等级
    var showLevel: Boolean = false

    /** Whether a tap on a seat reaches [callback]; the room preview turns it on for its empty grid. */
    private var seatClicksEnabled = true

    fun setSeatsEnabled(enabled: Boolean) {
        seatClicksEnabled = enabled
    }

    /**
     * Clearing seatKey makes the next bind load the avatar again, because the bind skips loading
     * when seatKey already equals the URL to show.
     */
    override fun onViewRecycled(holder: SeatViewHolder) {
        holder.seatAvatar.setActualImageResource(R.drawable.room_avatar_default)
        holder.seatKey = null
    }

    /**
     * In compact mode the room config is ignored even when fixedSeatType is null, which gives 0.
     * Outside compact mode, a missing roomInfo, roomConfig or seatType also gives 0. Because of
     * that fallback, spanCount alone decides the empty-list size in updateItemCount.
     */
    private fun getSeatType(): Int {
        // 紧凑模式使用固定的座位类型
        if (isCompact) {
            if (fixedSeatType != null) {
                return fixedSeatType
            }
        } else {
            // 直接从state从取出房间配置
            val roomInfo: RoomInfo? = RoomState.roomStore.roomState.roomInfo
            if (roomInfo != null) {
                val seatType = roomInfo.roomConfig?.seatType
                if (seatType != null) {
                    return seatType
                }
            }
        }
        return 0
    }

    // 按照index查找座位
    private fun findSeatByIndex(index: Int): RoomSeatInfo? {
        // Linear scan in list order, and the first match wins. Positions with no seat of that
        // index, such as padding slots beyond the data, get null and are drawn as empty seats.
        seats?.forEach { seat ->
            if (seat.seatIndex == index) {
                return seat
            }
        }
        return null
    }

    // 按照用户id，或者广播uid查找座位
    fun findSeatByUser(seat: Int, uid: Long?): RoomSeatInfo? {
        seats?.forEach { item ->
            if (uid != null && uid == item.userId) {
                return item
            }
            if (seat != 0 && item.userBroadcastUid?.equals(seat) == true) {
                return item
            }
        }
        return null
    }

    /**
     * Worked examples: 12 seats give 10 slots; 25 seats give 20; an empty list with seat type 3
     * gives 15, with type 6 gives 20, and with type 0 and spanCount 4 gives 8. The whole grid is
     * then rebound, so flag changes made before this call take effect here.
     */
    fun updateItemCount() {
        val count: Int = seats?.size ?: 0
        val size: Int = getSeatType()
        itemCount = when {
            count == 0 -> {
                when {
                    size == 3 -> 15
                    size == 6 -> 20
                    spanCount == 4 -> 8
                    else -> 10
                }
            }
            count in 1..9 -> 8
            count in 10..14 -> 10
            count in 15..19 -> 15
            else -> 20
        }
        notifyDataSetChanged()
    }

    /**
     * Half of the chosen dimen becomes the maximum ripple radius. For example, a non-large grid
     * with the flag true uses x27 / 2. The flag is true when the seat has a headwear URL and the
     * mystery mode is off.
     */
    private fun updateRippleRadius(holder: SeatViewHolder, isMysteriousMan: Boolean) {
        val radius = if (isLarge) {
            when (isMysteriousMan) {
                false -> holder.waveView.resources.getDimension(R.dimen.x_515)
                true -> holder.waveView.resources.getDimension(R.dimen.x_516)
            }
        } else {
            when (isMysteriousMan) {
                false -> holder.waveView.resources.getDimension(R.dimen.x26)
                true -> holder.waveView.resources.getDimension(R.dimen.x27)
            }
        }
        holder.waveView.setMaxRadius(radius / 2f)
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    /**
     * findSeatByIndex only returns a seat whose seatIndex equals position, so both branches give
     * position as a Long.
     */
    override fun getItemId(position: Int): Long {
        return findSeatByIndex(position)?.seatIndex?.toLong() ?: position.toLong()
    }

    /**
     * Views are reset first because holders are reused. Sizing follows, then seat data. Any view
     * that only an occupied seat sets must be cleared at the top, or it would keep the previous
     * seat's state.
     */
    override fun onBindViewHolder(holder: SeatViewHolder, position: Int) {
        val seatHolder: SeatViewHolder = holder
        // Set only when an SVGA headwear starts, so the step near the end can clear a stale
        // animation when none was started.
        var effectPlayed = false
        // 以位置标记头饰动画
        seatHolder.headWearSvga.tag = position.toString()
        seatHolder.headWearView.setImageURI(null as String?)
        seatHolder.muteIcon.visibility = View.GONE
        // 设置位号
        seatHolder.nicknameView.text = (position + 1).toString()
        seatHolder.nicknameView.setTextColor(AppUtils.appContext.resources.getColor(R.color.color_f_2e69ff))
        // 设置其他的
        seatHolder.waveView.apply {
            stopImmediately()
            tag = null
        }
        seatHolder.roleIcon.apply {
            setImageDrawable(null)
            visibility = View.GONE
        }
        // Cleared here so that the medal step near the end needs no else branch.
        seatHolder.sydatroMedalView.setImageURI(null as String?)
        seatHolder.emotionView.tag = null

        // Hidden by default. Only an occupied seat with showLevel on makes it visible again.
        seatHolder.calculatorCharmLayout.visibility = View.GONE
        // 根据布局模式设置各视图尺寸
        if (isCompact) {
            // 头像大小
            val avatarSize =
                DimensionUtils.getDimenPx(if (isLarge) R.dimen.x44 else R.dimen.x34, AppUtils.getAppContext()) * 0.7f
            // Compact sizes are 70% of the normal dimens and are applied on every bind. This path
            // does not use the SeatResizeTag cache that the non-compact branch uses.
            seatHolder.seatAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = avatarSize.roundToPx()
                height = avatarSize.roundToPx()
            }
            // 头饰大小
            val headWearSize =
                DimensionUtils.getDimenPx(if (isLarge) R.dimen.x47 else R.dimen.x35, AppUtils.getAppContext()) * 0.7f
            seatHolder.headWearView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = headWearSize.roundToPx()
                height = headWearSize.roundToPx()
            }
            val headCalculatorSvgaSize =
                DimensionUtils.getDimenPx(if (isLarge) R.dimen.x47 else R.dimen.x35, AppUtils.getAppContext()) * 0.7f
            seatHolder.headCalculatorSvga.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = headCalculatorSvgaSize.roundToPx()
                height = headCalculatorSvgaSize.roundToPx()
            }
            // 贵族勋章大小
            val textSize =
                DimensionUtils.getDimenPx(if (isLarge) R.dimen.x45 else R.dimen.x36, AppUtils.getAppContext()) * 0.7f
            seatHolder.sydatroMedalView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = textSize.roundToPx()
                height = textSize.roundToPx()
                q = textSize.roundToPx()
            }
            // 添加间距
            if (position > 4 && !isLarge) {
                seatHolder.seatContainer.setPadding(0, AppUtils.dpToPxRoundedInt(2), 0, 0)
            } else {
                seatHolder.seatContainer.setPadding(0, 0, 0, 0)
            }
        } else {
            val currentSeatType = getSeatType()
            var needResize = true
            // 1. 拿到tag，判断需不需要重新设置宽度
            (seatHolder.seatContainer.tag as? SeatResizeTag)?.let { tag ->
                if (tag.spanCount == spanCount && tag.seatType == currentSeatType && tag.isLarge == isLarge) {
                    needResize = false
                }
            }
            if (spanCount == 4 && needResize) {
                // 头像宽高
                val avatarSize =
                    DimensionUtils.getDimenPx(if (isLarge) R.dimen.x53 else R.dimen.x64, AppUtils.appContext)
                seatHolder.seatAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = avatarSize
                    height = avatarSize
                }
                // 头饰宽高
                val headWearSize =
                    DimensionUtils.getDimenPx(if (isLarge) R.dimen.x54 else R.dimen.x60, AppUtils.appContext)
                seatHolder.headWearView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = headWearSize
                    height = headWearSize
                }
                seatHolder.headCalculatorSvga.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = headWearSize
                    height = headWearSize
                }
                // 贵族勋章宽高
                val textSize =
                    DimensionUtils.getDimenPx(if (isLarge) R.dimen.x57 else R.dimen.x62, AppUtils.appContext)
                seatHolder.sydatroMedalView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = textSize
                    height = textSize
                    q = textSize
                }
                seatHolder.setTopMarginDp()
                seatHolder.seatContainer.setPadding(0, 0, 0, 0)
            } else if (spanCount == 5 && currentSeatType == 6 && needResize) {
                // 头像宽高
                val avatarSize =
                    DimensionUtils.getDimenPx(if (isLarge) R.dimen.x44 else R.dimen.x31, AppUtils.getAppContext())
                seatHolder.seatAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = avatarSize
                    height = avatarSize
                }
                // 头饰宽高
                val headWearSize =
                    DimensionUtils.getDimenPx(if (isLarge) R.dimen.x47 else R.dimen.x32, AppUtils.getAppContext())
                seatHolder.headWearView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = headWearSize
                    height = headWearSize
                }
                seatHolder.headCalculatorSvga.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = headWearSize
                    height = headWearSize
                }
                // 贵族勋章宽高
                val textSize =
                    DimensionUtils.getDimenPx(if (isLarge) R.dimen.x45 else R.dimen.x33, AppUtils.getAppContext())
                seatHolder.sydatroMedalView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = textSize
                    height = textSize
                    q = textSize
                }
                // Large grids get the shared helper. Otherwise the wave side margins become x18
                // and the name top margin becomes x20, without calling the helper.
                if (isLarge) {
                    seatHolder.setTopMarginDp()
                } else {
                    seatHolder.setSideMargins(R.dimen.x18)
                    val marginTop = DimensionUtils.getDimenPx(R.dimen.x20, AppUtils.appContext)
                    seatHolder.nameLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topMargin = marginTop
                    }
                }
                // 添加间距
                if (position > 4 && !isLarge) {
                    seatHolder.seatContainer.setPadding(0, AppUtils.dpToPxRoundedInt(2), 0, 0)
                } else {
                    seatHolder.seatContainer.setPadding(0, 0, 0, 0)
                }
            } else if (spanCount == 5 && needResize) {
                // 头像宽高
                val avatarSize =
                    DimensionUtils.getDimenPx(if (isLarge) R.dimen.x44 else R.dimen.x34, AppUtils.getAppContext())
                seatHolder.seatAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = avatarSize
                    height = avatarSize
                }
                // 头饰宽高
                val headWearSize =
                    DimensionUtils.getDimenPx(if (isLarge) R.dimen.x47 else R.dimen.x35, AppUtils.getAppContext())
                seatHolder.headWearView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = headWearSize
                    height = headWearSize
                }
                seatHolder.headCalculatorSvga.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = headWearSize
                    height = headWearSize
                }
                // 贵族勋章宽高
                val textSize =
                    DimensionUtils.getDimenPx(if (isLarge) R.dimen.x45 else R.dimen.x36, AppUtils.getAppContext())
                seatHolder.sydatroMedalView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = textSize
                    height = textSize
                    q = textSize
                }
                seatHolder.setTopMarginDp()
                // 添加间距
                if (position > 4 && !isLarge) {
                    seatHolder.seatContainer.setPadding(0, AppUtils.dpToPxRoundedInt(2), 0, 0)
                } else {
                    seatHolder.seatContainer.setPadding(0, 0, 0, 0)
                }
            } else {
                // This branch is also reached when needResize is false. In that case the stored
                // spanCount matches, so only an unsupported span that differs from the stored one
                // is logged.
                if (seatHolder.seatContainer.tag is SeatResizeTag && (seatHolder.seatContainer.tag as? SeatResizeTag)?.spanCount != spanCount) {
                    Log.e(
                        "SeatGridAdapter",
                        "spanCount is invalid, tag: ${seatHolder.seatContainer.tag}, spanCount: $spanCount"
                    )
                }
            }
            // 2. 记录tag
            seatHolder.seatContainer.tag = SeatResizeTag(spanCount, currentSeatType, isLarge)
        }
        // 更新麦位信息
        val seatInfo = findSeatByIndex(position)
        // When present, this overrides the shown name and avatar URL for an occupied seat.
        val mysteriousManInfo = seatInfo?.getMysteriousManInfo()

        seatHolder.nameLayout.visibility = if (isLarge) View.GONE else View.VISIBLE

        if (seatInfo != null) {
            // A seat entry without a userId is an empty or locked slot and goes to the default
            // skin branch below.
            if (seatInfo.userId != null) {
                seatHolder.nicknameView.text = mysteriousManInfo?.mysteryUserName ?: seatInfo.userName
                // The avatar reloads only when the shown image URL changes. The image loaded may
                // be the mystery icon, so the key tracks the shown image.
                val avatarUrl = mysteriousManInfo?.iconUrl ?: seatInfo.userFace
                if (seatHolder.seatKey != avatarUrl) {
                    seatHolder.seatKey = avatarUrl
                    VImageView.loadImage(
                        seatHolder.seatAvatar, avatarUrl
                    )
                }
                // 设置昵称颜色
                if (seatInfo.isMysteriousManOpen()){
                    seatHolder.waveView.setColor(Color.WHITE)
                }else{
                    // A privilege name colour is optional. Without one, the nickname keeps the
                    // default colour. The ripple falls back to white when no privilege colour is
                    // found.
                    seatInfo.userActivePrivileges?.let { userActivePrivileges ->
                        BundleUtils.getNameColor(userActivePrivileges)?.let { privilegeColor ->
                            seatHolder.nicknameView.setTextColor(privilegeColor.toInt())
                        }
                    }
                    val waveColor = seatInfo.userActivePrivileges?.let { userActivePrivileges ->
                        BundleUtils.findPrivilegeColorInt(userActivePrivileges)
                    }
                    if (waveColor != null) {
                        seatHolder.waveView.setColor(waveColor)
                    } else {
                        seatHolder.waveView.setColor(Color.WHITE)
                    }
                }

                // 播放魅力值等级动效
                val level = seatInfo.extra?.calculator?.level
                // Level 1 maps to lv1 and level 2 to lv2; any level of 3 or more maps to lv3.
                // Gender 2 selects the girl file and any other value the boy file. For example,
                // level 5 with gender 2 gives lv3_girl.data. With showLevel off, or a level that
                // is null or 0 or below, the effect is cleared.
                val effectFileName = when {
                    showLevel && level != null && level > 0 -> {
                        val isMale = seatInfo.userGender.toInt() != 2
                        when (level) {
                            1L -> if (isMale) "lv1_boy.data" else "lv1_girl.data"
                            2L -> if (isMale) "lv2_boy.data" else "lv2_girl.data"
                            else -> if (isMale) "lv3_boy.data" else "lv3_girl.data"
                        }
                    }
                    else -> null
                }
                
                if (effectFileName != null) {
                    seatHolder.headCalculatorSvga.play(effectFileName)
                } else {
                    seatHolder.headCalculatorSvga.clear()
                }

                // 处理头饰信息
                val seatAttribute = seatInfo.userAttributeMap?.get("4")
                if (seatAttribute != null) {
                    when (seatAttribute.animationType) {
                        1 -> {
                            seatHolder.headWearView.loadWhenAttached(seatAttribute.mediaUrl)
                        }

                        2 -> {
                            seatHolder.headWearSvga.playSvga(seatAttribute.mediaUrl)
                            effectPlayed = true
                            // The SVGA is sized from the avatar width that the sizing step above
                            // just set, so sizing must run before this point.
                            seatHolder.headWearSvga.setSizeByRatio(
                                avatar = seatHolder.seatAvatar.layoutParams.width,
                                renderSetting = seatAttribute.renderSettings
                            )
                        }
                    }
                } else if (!seatInfo.isMysteriousManOpen()) {
                    when (seatInfo.userHeadWearAnimationType) {
                        1 -> seatHolder.headWearView.loadWhenAttached(seatInfo.userHeadWearUrl)

                        2 -> {
                            seatHolder.headWearSvga.playSvga(
                                seatInfo.userHeadWearUrl,
                            )
                            effectPlayed = true
                            seatHolder.headWearSvga.setSizeByRatio(
                                avatar = seatHolder.seatAvatar.layoutParams.width,
                                renderSetting = seatInfo.userHeadWearRenderSettings
                            )
                        }
                    }
                }

                // 根据显示等级开关设置魅力值栏可见性
                seatHolder.calculatorCharmLayout.visibility = if (showLevel) View.VISIBLE else View.GONE

                // 魅力值与等级（仅在显示等级开关打开时处理点击和赋值）
                if (seatHolder.calculatorCharmLayout.visibility == View.VISIBLE) {
                    seatHolder.calculatorCharmLayout.setOnSafeClickListener { callback?.onSeatAvatarClick(seatInfo) }

                    // 更新魅力值动画显示
                    CalculatorUtils.bindScore(
                        scoreAnimView = seatHolder.charmValueAnimView,
                        score = (seatInfo.extra?.calculator?.score ?: 0L)
                    )

                    // 更新背景显示（等级框）
                    val level = seatInfo.extra?.calculator?.level
                    CalculatorUtils.bindLevel(seatHolder.backgroundView, seatHolder.charmValueAnimView, level)
                } else {
                    // The listener is removed so a recycled holder cannot fire a click carrying a
                    // previous seat.
                    seatHolder.calculatorCharmLayout.setOnClickListener(null)
                }

            } else {
                seatHolder.headCalculatorSvga.clear()
                seatHolder.seatKey = null
                // The slot has a seat entry but no user. Whether seatStatus equals 10 is passed to
                // the default skin, along with the position and the compact flag.
                SeatImageBinder.setSeatMicSkinDefault(seatHolder.seatAvatar, position, seatSkin, seatInfo.seatStatus.toInt() == 10, isCompact)
            }
            // The icon was hidden at the top of the bind, so only the visible case needs setting.
            if (seatInfo.blockVoice) {
                seatHolder.muteIcon.visibility = View.VISIBLE
            }
            // 关联用户id
            seatHolder.waveView.tag = seatInfo.userId
            // The initial radius is set again on each bind because isLarge may have changed since
            // the holder was created.
            seatHolder.waveView.setInitialRadius(seatHolder.waveView.resources.getDimension(if (isLarge) R.dimen.x53 else R.dimen.x40) / 2f)
            updateRippleRadius(seatHolder, !seatInfo.userHeadWearUrl.isNullOrEmpty() && !seatInfo.isMysteriousManOpen())
            // 用户角色图标
            when {
                seatInfo.userId == RoomState.roomStore.roomState.roomInfo?.roomOwnerId -> {
                    seatHolder.roleIcon.visibility = View.VISIBLE
                    seatHolder.roleIcon.setImageResource(R.drawable.room_icon_role_host)
                }
                seatInfo.superAdmin && !seatInfo.isMysteriousManOpen() -> {
                    seatHolder.roleIcon.visibility = View.VISIBLE
                    seatHolder.roleIcon.setImageResource(R.drawable.room_role_vice_owner)
                }
                seatInfo.admin && !seatInfo.isMysteriousManOpen() -> {
                    seatHolder.roleIcon.visibility = View.VISIBLE
                    seatHolder.roleIcon.setImageResource(R.drawable.room_role_room_manager)
                }
            }
            // A new wrapper is stored on every bind for a seat entry. Empty slots keep the null
            // set at the top.
            seatHolder.emotionView.tag = EmotionPlayViewWrapper(seatHolder.emotionView)
        } else {
            seatHolder.headCalculatorSvga.clear()
            seatHolder.seatKey = null
            SeatImageBinder.setSeatMicSkinDefault(seatHolder.seatAvatar, position, seatSkin, false, isCompact)
        }
        // 没有效果的时候，停止渲染
        if (!effectPlayed) {
            seatHolder.headWearSvga.clearSvga()
        }
        // 设置点击回调
        seatHolder.seatAvatar.setOnSafeClickListener {
            if (seatClicksEnabled) callback?.onSeatItemClick(seatHolder.itemView, position, seatInfo)
        }
        //未开启魔法麦位的才检测 用户勋章
        if (seatInfo?.isMysteriousManOpen() != true){
            // The first active medal with bizType 3 is shown. A seat with no such medal keeps the
            // cleared image.
            val medalIconUrl = seatInfo?.userActiveMedals?.find { it.bizType == 3 }?.iconUrl
            if (medalIconUrl != null) {
                seatHolder.sydatroMedalView.setImageURI(medalIconUrl)
            }
        }


        if (position == 0) {
            // The task is posted to run after the current pass and only for the first slot, so it
            // runs once per full bind of the grid.
            seatHolder.waveView.post(ResetTask(11, seatHolder))
        }
    }

    /**
     * The ripple style, interpolator and auto-stop interval are set only here. The initial radius
     * uses isLarge as it is at creation time until a bind of a seat entry resets it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatViewHolder {
        val seatAvatarBinding = SvgaAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = SeatViewHolder(seatAvatarBinding)
        with(holder.waveView) {
            setStyle(Paint.Style.FILL)
            setColor(Color.WHITE)
            setInitialRadius(resources.getDimension(if (isLarge) R.dimen.x53 else R.dimen.x40) / 2f)
            updateRippleRadius(holder, false)
            setInterpolator(Interpolator2(2))
            setAutoStopInterval(400)
        }
        return holder
    }
}

/*
 * Shows one moment as a card and routes taps on it to the listener. The companion's bindMoment
 * fills every part of the inflated card from a UserMomentInfo. The private setters each handle one
 * part: comments, likes, follow button, text with mentions, and visibility icon. updateLikes
 * refreshes only the like count and icon after a like changes. Click handlers read
 * momentViewListener when the tap happens, so a listener set after binding still gets the events.
 * currentMoment keeps the last moment bound, and bindMoment compares against it so the image grid
 * is rebound only when its image list changes.
 */
package com.telvilia.vgo.module.moment.view

import adapter.ExpandChangeAction
import app.adapter.LikeAnimationListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import app.binding2.ProfileCardBinding2
import java.util.concurrent.ConcurrentHashMap
import app.login.LocalUserRepository
import app.moment6.MentionSpan
import textformat.thousandOrMillion
import textformat.timeDiffString
import app.view.setOnSafeClickListener
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.widget.widget.view.ExpandTextView
import com.telvilia.widget.widget.view.VAvatar

class UserMomentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Assigned exactly once inside the init block's also; every setter and bindMoment reach the
     * card's child views through it.
     */
    private val binding: ProfileCardBinding2

    var momentViewListener: MomentViewListener? = null

    /**
     * Null until the first bindMoment. bindMoment reads it as the previous moment before
     * overwriting it at its very end.
     */
    private var currentMoment: UserMomentInfo? = null

    init {
        // Inflated with attachToRoot false and then added by hand, so binding.root is this
        // inflated child and not the FrameLayout itself. setMomentBackGroundColor therefore colors
        // the child.
        LayoutInflater.from(context).inflate(R.layout.moment_card, this, false).also {
            addView(it)
            binding = ProfileCardBinding2.bind(it)
        }
    }

    /**
     * Each callback receives the moment captured when the handler was set, that is, the moment
     * from the latest bind or update that touched that view.
     */
    interface MomentViewListener {
        fun onAvatarClick(momentInfo: UserMomentInfo)

        fun onMoreClick(momentInfo: UserMomentInfo)

        fun onDeleteClick(momentInfo: UserMomentInfo)

        fun onLikeClick(momentInfo: UserMomentInfo)

        fun onCommentClick(momentInfo: UserMomentInfo)

        fun onContentClick(momentInfo: UserMomentInfo)

        fun onTopicClick(momentInfo: UserMomentInfo)

        fun onFollowClick(momentInfo: UserMomentInfo)

        fun onShareClick(momentInfo: UserMomentInfo)

        /** The author was followed from the moment's follow button; nothing happens unless a listener handles it. */
        fun onUserFollowed(momentInfo: UserMomentInfo) {}

        /** A long press on the moment's text; nothing happens unless a listener handles it. */
        fun onContentLongClick(momentInfo: UserMomentInfo) {}

        /** A tap on the author's in-room mark; nothing happens unless a listener handles it. */
        fun onRoomStatusClick(momentInfo: UserMomentInfo) {}
    }

    /**
     * Counts above 9999 are capped: 9999 shows "9999", while 10000 shows "9999+".
     */
    private fun setCommentCount(info: UserMomentInfo) {
        val commentText = binding.titleText
        commentText.text = info.commentCount
            .takeIf { it <= 9999L }
            ?.toString()
            ?: "9999+"
        commentText.setOnSafeClickListener {
            momentViewListener?.onCommentClick(info)
        }
    }

    /**
     * A followed author hides the button and drops its handler, so a recycled card cannot fire
     * onFollowClick for an author already followed.
     */
    private fun setFollowButton(info: UserMomentInfo) {
        val followView = binding.tvFollow
        if (info.followed) {
            followView.visibility = View.GONE
            followView.setOnClickListener(null)
        } else {
            followView.visibility = View.VISIBLE
            followView.setOnSafeClickListener { momentViewListener?.onFollowClick(info) }
        }
    }

    /**
     * The count text and the icon both call onLikeClick. A liked moment gets the solid icon tinted
     * red; otherwise it gets the outline icon tinted with the medium color. The count uses the
     * same 9999 cap as comments.
     */
    private fun setLikesView(info: UserMomentInfo) {
        binding.timeText.apply {
            text = info.likesCount.takeIf { it <= 9999L }?.toString() ?: "9999+"
            bindClickListener(this, info)
        }
        val iconId = if (info.liked) {
            R.drawable.like_solid
        } else {
            R.drawable.like
        }
        binding.badgeImage.apply {
            setImageResource(iconId)
            setImageTintList(
                ColorStateList.valueOf(
                    resources.getColor(
                        if (info.liked) {
                            R.color.vgo_base_red
                        } else {
                            R.color.vgo_medium_normal
                        }
                    )
                )
            )
            bindClickListener(this, info)
        }
    }

    private fun setMomentContentText(info: UserMomentInfo) {
        val contentView = binding.descriptionView as ExpandTextView
        contentView.visibility = if (info.content.isNullOrBlank()) View.GONE else View.VISIBLE
        contentView.setOnContentClickListener(
            UserMomentContentClickListener(this, info)
        )
        contentView.setOnChangeExpandClickListener(
            ExpandChangeAction(info)
        )
        val text = info.content ?: ""
        val momentAtUserDataList = info.momentAtUserDataList
        val mentionAction = { userId: Long ->
            UserProfilerActivity.start(contentView.context, userId)
        }
        val spanInfos = momentAtUserDataList?.takeIf {
            it.isNotEmpty()
        }?.mapNotNull {
            // 计算 mention 在文本中的范围 [startIndex, endIndex]
            val atPos = it.startIndex.takeIf { s ->
                s >= 0
                        && s < (it.endIndex + 1)
                        && (it.endIndex + 1) <= text.length
            }?.run {
                this until it.endIndex + 1
            }
            val mentionSpan = atPos?.let { range ->
                // 从 text 中提取 @ 后面的实际文本，作为展示文案
                val displayText = text.substring(range.first + 1, range.last + 1)
                MentionSpan(it.userId, displayText, mentionAction)
            }
            mentionSpan?.let { span ->
                span to atPos
            }
        } ?: emptyList<Pair<MentionSpan, IntRange>>()
        // When at least one span is valid, the expand state, full text and spans are handed to the
        // view separately and a layout is requested. Otherwise plain text and expand state are set
        // in one call.
        if (spanInfos.isNotEmpty()) {
            // Mention 文本：文本与 span 一起交给 ExpandTextView
            contentView.setChanged(info.expand)
            contentView.fullText = text
            contentView.cachedSpans = spanInfos
            contentView.requestLayout()
        } else {
            // 普通文本：直接设置
            contentView.setTextAndState(text, info.expand)
        }
    }

    /**
     * The touch listener on footerView returns true on every event, in preview mode or not, so
     * touches there never reach its children or click handlers. bindMoment always passes false.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setPreViewMode(preview: Boolean) {
        binding.footerView.apply {
            visibility = if (preview) View.VISIBLE else View.GONE
            setOnTouchListener { _, _ -> true }
        }
        binding.tvPreviewTag.visibility = if (preview) View.VISIBLE else View.GONE
    }

    /**
     * Admin hiding takes precedence over everything: its icon shows a warning toast when tapped.
     * For the author's own moments, visibleRangeType values 2, 5 and 1 each pick an icon. Any
     * other value clears the drawable but leaves the view visible. For everyone else the icon is
     * hidden and its handler removed.
     */
    private fun setVisibleRangeType(info: UserMomentInfo) {
        binding.photoImage.apply {
            if (info.isInvisibleSetByAdmin) {
                setImageResource(R.drawable.chatroom_photo)
                setOnSafeClickListener {
                    Toast.makeText(context, R.string.hidden_moment_warning, Toast.LENGTH_SHORT).show()
                }
                visibility = View.VISIBLE
            } else if (info.isSelfPosted) {
                when (info.visibleRangeType) {
                    2 -> setImageResource(R.drawable.moment_follows_friends)
                    5 -> setImageResource(R.drawable.moment_follows)
                    1 -> setImageResource(R.drawable.moment_family)
                    else -> setImageDrawable(null)
                }
                setOnClickListener(null)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
                setOnClickListener(null)
            }
        }
    }

    /**
     * Wires any view to onLikeClick for the given moment. updateLikes and setLikesView call it so
     * that both the count and the icon respond.
     */
    fun bindClickListener(view: View, info: UserMomentInfo) {
        view.setOnSafeClickListener { momentViewListener?.onLikeClick(info) }
    }

    /**
     * When liked, this hands binding, this view and the moment to LikeAnimationListener and plays
     * "like.ks" on badgeSvga. The badgeImage itself is left untouched in this branch. When not
     * liked, the icon is shown again as the grey outline.
     */
    fun updateLikes(info: UserMomentInfo) {
        binding.timeText.apply {
            text = info.likesCount.takeIf { it <= 9999L }?.toString() ?: "9999+"
            bindClickListener(this, info)
        }
        if (info.liked) {
            val animListener = LikeAnimationListener(binding, this, info)
            (binding.badgeSvga as SvgaImageViewRes).apply {
                this.animListener = animListener
                play("like.ks")
            }
        } else {
            binding.badgeImage.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.like)
                setImageTintList(
                    ColorStateList.valueOf(
                        resources.getColor(R.color.vgo_medium_normal)
                    )
                )
                bindClickListener(this, info)
            }
        }
    }

    fun setMomentBackGroundColor(color: Int) {
        binding.root.setBackgroundColor(color)
    }

    /**
     * The map is passed straight to the grid, so cards handed the same map share one cache; the
     * concurrent type permits access from several threads.
     */
    fun setMomentImgFixedSizeCache(cache: ConcurrentHashMap<String, Pair<Int, Int>>) {
        (binding.gridView as MomentImagesGridView).setMomentImgFixedSizeCache(cache)
    }

    companion object {
        const val MODE_NORMAL = 0
        /**
         * Reads currentMoment before assigning it at the end; moving that assignment earlier would
         * make the image comparison always see the new list. tabType 1 suppresses the in-room
         * effect, sends divider taps to onContentClick, and allows the pinned tag. tabType 4 alone
         * shows the follow button.
         */
        fun bindMoment(
            view: UserMomentView,
            moment: UserMomentInfo,
            tabType: Int?
        ) = with(view) {
            val followAble = tabType == 1

            setPreViewMode(false)
            with(binding) {
                // 头像
                (avatarView as VAvatar).apply {
                    loadWhenAttached(moment.faceImage, true, true)
                    setOnSafeClickListener {
                        view.momentViewListener?.onAvatarClick(moment)
                    }
                }
                // 在房间标识svga
                (effectSvga as SvgaImageViewRes).apply {
                    // The in-room effect plays only outside tabType 1 and only when roomId is
                    // non-blank; otherwise clear() stops any effect left from a previous bind.
                    if (!followAble && !moment.roomId.isNullOrBlank()) {
                        play("svga_in_room.data")
                    } else {
                        clear()
                    }
                }
                dividerView.setOnSafeClickListener {
                    if (followAble) {
                        view.momentViewListener?.onContentClick(moment)
                    } else {
                        view.momentViewListener?.onAvatarClick(moment)
                    }
                }
                closeImage.apply {
                    val uid = moment.userId
                    val selfUid = LocalUserRepository.getCurrentUid()
                    // The icon is visible in both branches. For the current user's own moment it
                    // triggers delete; for other users, or when no uid is available, it opens
                    // more.
                    if (selfUid == null || uid != selfUid) {
                        visibility = View.VISIBLE
                        setOnSafeClickListener {
                            view.momentViewListener?.onMoreClick(moment)
                        }
                    } else {
                        visibility = View.VISIBLE
                        setOnSafeClickListener {
                            view.momentViewListener?.onDeleteClick(moment)
                        }
                    }
                }
                // 正文内容
                setMomentContentText(moment)
                // 九宫格
                val oldMoment = view.currentMoment
                gridView.apply {
                    // The grid shows only when images exist and the current user is not a black
                    // user. A null currentUser does not hide it.
                    visibility = moment.momentImages.takeIf {
                        !it.isNullOrEmpty()
                    }?.takeIf {
                        LocalUserRepository.currentUser?.isBlackUser() != true
                    }?.let { View.VISIBLE } ?: View.GONE
                    setOnSafeClickListener { view.momentViewListener?.onContentClick(moment) }
                }
                // Skips rebinding when both the old and new lists are empty or null. It rebinds
                // when the sizes differ or any position differs. For example, old [a, b] and new
                // [a, c] differ at index 1, so the grid rebinds. An identical list keeps the grid
                // as already bound, even if isSelfPosted changed. Going from [a] to none binds an
                // empty list.
                if (!(moment.momentImages.isNullOrEmpty() && oldMoment?.momentImages.isNullOrEmpty())) {
                    if (moment.momentImages?.size != oldMoment?.momentImages?.size
                        || moment.momentImages?.mapIndexed { i, s ->
                            s != oldMoment?.momentImages?.getOrNull(
                                i
                            )
                        }?.any { it } == true
                    ) {
                        val images = moment.momentImages ?: emptyList()
                        // 是否是自己发布的moments
                        val isSelfPost = moment.isSelfPosted
                        (gridView as MomentImagesGridView).bind(images, isSelfPost)
                    }
                }
                // 评论
                setCommentCount(moment)
                // 点赞
                setLikesView(moment)
                // 动态标签
                vivMomentTag.apply {
                    // The handler is cleared first because only the pinned branch sets one, so a
                    // recycled card keeps no earlier tag handler. Branch order sets precedence:
                    // tabType 4, then top, then hot, then pinned.
                    setOnClickListener(null)
                    when {
                        tabType == 4 -> {
                            visibility = View.GONE
                            setFollowButton(moment)
                        }

                        moment.top -> {
                            tvFollow.visibility = View.GONE
                            visibility = View.VISIBLE
                            setActualImageResource(R.drawable.ic_moment_top)
                        }

                        moment.hot -> {
                            tvFollow.visibility = View.GONE
                            visibility = View.VISIBLE
                            setActualImageResource(R.drawable.chatroom_hot)
                        }

                        tabType == 1 && moment.isPinned -> {
                            tvFollow.visibility = View.GONE
                            visibility = View.VISIBLE
                            setActualImageResource(R.drawable.ic_moment_top)
                            setOnSafeClickListener { view.momentViewListener?.onContentClick(moment) }
                        }

                        else -> {
                            tvFollow.visibility = View.GONE
                            visibility = View.GONE
                        }
                    }
                }
                view.setVisibleRangeType(moment)
                // 话题
                val selfUser = LocalUserRepository.currentUser
                llTopic.apply {
                    // In the hidden branch the old topic text and click handler are left as set by
                    // an earlier bind. Otherwise the row shows only with a non-null topicId and a
                    // non-blank name, and its handler is set even while the row is hidden.
                    if (selfUser == null || selfUser.isBlackUser()) {
                        visibility = View.GONE
                    } else {
                        visibility = if (moment.topicId == null || moment.topicName.isNullOrBlank()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        statusText.text = moment.topicName
                        setOnSafeClickListener {
                            view.momentViewListener?.onTopicClick(moment)
                        }
                    }
                }

                // 点击事件
                root.setOnSafeClickListener {
                    view.momentViewListener?.onContentClick(moment)
                }

                // 用户名
                nameText.text = moment.nickName
                // 创建时间
                levelText.text = timeDiffString(
                    moment.createDate?.time ?: 0L
                )
                // 审核中
                tvReviewTag.visibility = if (moment.isReviewing) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // 浏览量
                countText.text = thousandOrMillion(
                    moment.viewsCount
                )

                // 缓存
                view.currentMoment = moment
            }
        }
    }
}

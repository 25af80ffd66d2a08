package app.moment.comment

import app.adapter.ClickAction
import views.ViewLookup
import app.adapter.MomentTouchListener

import app.binding2.MomentCommentReplyItemBinding

import app.dispatch.ActionDispatcher as HolderCallback

import app.family.credit.ViewClickHandler

import app.content.ContentClickAction

import app.diff.DiffCallback

import app.format.FormatUtils

import ui.sectionlist.CommentGroup
import app.grouped.GroupedViewHolder
import ui.sectionlist.ItemClickListener
import ui.sectionlist.ItemLongClickListener

import app.moment.comment2.CommentActionFunction
import app.moment.comment2.CommentViewHolder
import app.moment.comment2.GroupViewHolder
import app.moment.comment2.ProfileClickFunction
import app.moment.comment2.CommentMenuFunction as ReplyActionFunction
import app.moment.comment2.ReplyViewHolder
import app.moment.comment2.SpanClickHandler

import app.moment.publish.MentionSpanHelper

import androidx.paging.PagedList as PagedItemList
import androidx.paging.AsyncPagedListDiffer

import app.props.ViewAction

import app.span.BaseSpanAction

import app.support.AppUtils

import app.props.ViewAction as TextViewCallback

import app.ui.binding.CommentItemBinding
import app.ui.binding.ImageTextBinding

import app.view.ViewUtils


import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffingListAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.DiffUtil

import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.vgo.R
import com.telvilia.vgo.module.moment.tabs.comment.MomentCommentItemListener
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

/**
 * The diff callback and the integer argument go to DiffingListAdapter unchanged; every row count
 * and row type below comes from groups rather than straight from the paged item count.
 */
class MomentCommentAdapter(
    config: DiffUtil.ItemCallback<UserMomentCommentInfo>,
    viewType: Int
) : DiffingListAdapter<UserMomentCommentInfo, RecyclerView.ViewHolder>(
    config,
    viewType
) {
    /**
     * Holds one entry per paged comment, in paged order, so a group index is also the index passed
     * to H. Within this class the list is only cleared and refilled by rebuildGroups.
     */
    var groups: ArrayList<CommentGroup> = ArrayList()
    @JvmField
    var dirty = false
    /**
     * m writes this on every type query and y reads it to pick the layout, so the inflated layout
     * matches a row only when y runs right after m for that same position.
     */
    var lastPosition = 0

    /**
     * Each comment, reply and group holder gets this during binding; when it is null, the holders
     * get a null itemListener.
     */
    var commentListener: MomentCommentItemListener? = null

    companion object {
        @JvmField
        val DEFAULT_CONFIG = DiffCallback(6)

        /**
         * m returns these values as view types, and B, w and y compare them against getViewTypeAt
         * results.
         */
        private const val VIEW_TYPE_PARENT_COMMENT_ITEM = 1
        private const val VIEW_TYPE_COMMENT_GROUP = 2
        private const val VIEW_TYPE_REPLY_COMMENT_ITEM = 3
        /**
         * getViewTypeAt reports this for any position past the last group, and y inflates the
         * paged footer layout for it.
         */
        private const val VIEW_TYPE_COMMENT_FOOTER = 4
    }

    /**
     * Acts only under a staggered grid layout and leaves items under other layout managers as they
     * are. Reply rows keep a single span, so in a multi-span grid only headers and group footers
     * break the row.
     */
    override fun B(holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            // layoutPosition is used so that the type lookup matches the position the layout
            // currently shows for this holder.
            val position = holder.layoutPosition
            // Parent comments and group footers span the whole row
            if (getViewTypeAt(position) == VIEW_TYPE_PARENT_COMMENT_ITEM || getViewTypeAt(position) == VIEW_TYPE_COMMENT_GROUP) {
                (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            }
        }
    }

    /**
     * The incoming list is not read here. The adapter only flags groups as stale and requests a
     * full redraw, and the rebuild waits for the next k call, so the count and the group map
     * change together.
     */
    override fun I(pagedList: PagedItemList<UserMomentCommentInfo>?) {
        dirty = true
        notifyDataSetChanged()
    }

    // Get view count for a group
    fun getGroupItemCount(groupPosition: Int): Int {
        // An index outside groups counts as an empty group, which lets getItemOffset and the
        // position searches run past the end without throwing.
        if (groupPosition < 0 || groupPosition >= groups.size) return 0
        val group = groups[groupPosition]
        // Worked example: a group with 2 replies and both header and footer flags set gives 2 + 1
        // + 1 = 4 rows.
        var count = group.childrenCount
        if (group.hasHeader) count += 1
        if (group.hasFooter) count += 1
        return count
    }

    // Get total offset for groups before position
    fun getItemOffset(groupPosition: Int): Int {
        // Sums the sizes of groups 0 until groupPosition, which gives the adapter position of that
        // group's first row; passing groups.size gives the total that k returns. Example: groups
        // of 4 and 2 rows give offsets 0, 4 and 6.
        var offset = 0
        for (i in groups.indices) {
            if (i >= groupPosition) break
            offset += getGroupItemCount(i)
        }
        return offset
    }

    // Get reply index for a group and offset, or -1 if there is none
    fun getReplyIndex(groupPosition: Int, offset: Int): Int {
        // The parameter named offset is an adapter position, and the result is an index into that
        // comment's reply list.
        if (groupPosition < 0 || groupPosition >= groups.size) return -1
        // This value is the position just past this group, which is where the next group starts.
        val groupStart = getItemOffset(groupPosition + 1)
        val group = groups[groupPosition]
        // Counts back from the group's end. Example: group 0 has 2 replies, a header and a footer,
        // so it covers rows 0 to 3 and ends at 4. Position 1 gives 2 - (4 - 1) + 1 = 0, position 2
        // gives 1, and the header at 0 gives -1. The footer at 3 gives 2, which lies past the
        // reply list, so w calls this only for reply rows and reads the list with getOrNull.
        val index = group.childrenCount - (groupStart - offset) + if (group.hasFooter) 1 else 0
        return if (index >= 0) index else -1
    }

    // View type of the item at an adapter position
    fun getViewTypeAt(position: Int): Int {
        // Walks the groups in order, moving offset past the header, the replies and the footer in
        // turn, and returns the type of the first band that holds the position. Example with
        // groups (header, 2 replies, footer) and (header, 0 replies, footer): 0 is parent, 1 and 2
        // are replies, 3 is a group footer, 4 is parent, 5 is a group footer, and 6 and later are
        // the list footer.
        var offset = 0
        for (i in groups.indices) {
            val group = groups[i]
            val hasParent = group.hasHeader
            val replyCount = group.childrenCount
            val hasFooter = group.hasFooter

            if (hasParent) {
                offset += 1
                if (position < offset) return VIEW_TYPE_PARENT_COMMENT_ITEM
            }

            // A group with zero replies adds nothing here, so the check falls through to that
            // group's footer.
            offset += replyCount
            if (position < offset) return VIEW_TYPE_REPLY_COMMENT_ITEM

            if (hasFooter) {
                offset += 1
                if (position < offset) return VIEW_TYPE_COMMENT_GROUP
            }
        }
        return VIEW_TYPE_COMMENT_FOOTER
    }

    // Rebuild the groups array from base dataset
    fun rebuildGroups() {
        groups.clear()
        // The count comes from the paged differ held in d, so groups is sized to the number of
        // items the paged list reports at this moment.
        val count = (d as AsyncPagedListDiffer<*>).itemCount
        for (i in 0 until count) {
            val data = H(i) // get base data item
            // A null result from H, or a comment with no reply list, gives a group with zero
            // replies.
            val replyCount = data?.userMomentCommentInfos?.size ?: 0
            // Both boolean arguments are true, so whichever flags they set are on for every group
            // built here; getGroupItemCount and getViewTypeAt read the header and footer flags
            // from these groups.
            groups.add(
                CommentGroup(
                    replyCount,
                    true,
                    true
                )
            )
        }
        // The flag is cleared only after the loop finishes, so an exception while building leaves
        // it set and the next k call tries again.
        dirty = false
    }

    /**
     * Rebuilds first when stale, so that the count returned here and the later position lookups
     * use the same group map. The result is the sum of all group sizes, held at zero or above.
     */
    override fun k(): Int {
        if (dirty) {
            rebuildGroups()
        }
        val count = getItemOffset(groups.size)
        return if (count > 0) count else 0
    }

    /**
     * Records the queried position for y, then maps the position to a view type. Positions that
     * getViewTypeAt reports as the list footer come back as 0 here.
     */
    override fun m(position: Int): Int {
        lastPosition = position
        // Find the group containing the position
        var groupPos = -1
        var offset = 0
        for (i in groups.indices) {
            offset += getGroupItemCount(i)
            if (position < offset) {
                groupPos = i
                break
            }
        }

        return when (getViewTypeAt(position)) {
            VIEW_TYPE_PARENT_COMMENT_ITEM -> VIEW_TYPE_PARENT_COMMENT_ITEM
            VIEW_TYPE_COMMENT_GROUP -> VIEW_TYPE_COMMENT_GROUP
            VIEW_TYPE_REPLY_COMMENT_ITEM -> {
                getReplyIndex(groupPos, position)
                VIEW_TYPE_REPLY_COMMENT_ITEM
            }
            else -> 0
        }
    }

    override fun v(recyclerView: RecyclerView) {
        // Groups are built as soon as a RecyclerView is attached, whether or not dirty is set, so
        // the group map exists before any position is resolved.
        rebuildGroups()
    }

    override fun w(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the position instead of being read from the holder. The
        // group index is found the same way m finds it, and a position past every group leaves
        // groupPosition at -1.
        val t = getViewTypeAt(position)
        var groupPosition = -1
        var offset = 0
        for (i in groups.indices) {
            offset += getGroupItemCount(i)
            if (position < offset) {
                groupPosition = i
                break
            }
        }

        val itemView = holder.itemView

        when (t) {
            VIEW_TYPE_PARENT_COMMENT_ITEM -> {
                // The listeners are set before any early return below, so a row whose data is
                // missing still gets its click and long-click listeners with the holder and group
                // index.
                itemView.setOnClickListener(ItemClickListener(this, holder, groupPosition))
                itemView.setOnLongClickListener(ItemLongClickListener(this, holder, groupPosition))
                val vh = holder as GroupedViewHolder
                // The comment is fetched by group index because each group matches one paged
                // comment. A null result, or a holder of another class, ends binding here and
                // leaves the views as they were last bound.
                val userMomentCommentInfo = H(groupPosition) ?: return
                val commentHolder = vh as? CommentViewHolder ?: return
                commentHolder.itemListener = this@MomentCommentAdapter.commentListener
                commentHolder.binding.apply {
                    val avatarView: VImageView = avatar as VAvatar
                    avatarView.loadWhenAttached(userMomentCommentInfo.userFaceImage, false, true)
                    ViewUtils.setOnClickIgnoreDuration(avatarView, ProfileClickFunction(userMomentCommentInfo, 0))

                    // Gender 1 and 2 pick the boy and girl icons. Any other value clears the image
                    // with resource 0, so a recycled holder does not keep the previous row's icon.
                    when (userMomentCommentInfo.gender) {
                        1 -> genderIcon.setImageResource(R.drawable.chat_list_item_gender_boy_icon)
                        2 -> genderIcon.setImageResource(R.drawable.chat_list_item_gender_girl_icon)
                        else -> genderIcon.setImageResource(0)
                    }

                    (nicknameText as TextView).text = userMomentCommentInfo.userNickName

                    AppUtils.bindVipTag(userMomentCommentInfo.userActivePrivileges, privilegeImage as VImageView)
                    // Only the first medal with bizType 3 is used. A missing or blank URL hides
                    // the view, but the load is still requested with that URL.
                    val iconUrl = userMomentCommentInfo.userActiveMedals?.firstOrNull { it.bizType == 3 }?.iconUrl
                    val medalView = medalImage as VImageView
                    medalView.visibility = if (!iconUrl.isNullOrBlank()) View.VISIBLE else View.GONE
                    medalView.loadWhenAttached(iconUrl, false, true)

                    val contentView = contentText as TextView
                    val content = userMomentCommentInfo.content
                    val atUserDataList = userMomentCommentInfo.momentAtUserDataList

                    val clickAction = HolderCallback(commentHolder, 18, userMomentCommentInfo)
                    val baseSpans = BaseSpanAction(17)
                    // Spans are built on a copy of the content. BaseSpanAction(17) runs first,
                    // then the mention spans start at offset 0 because the parent row shows the
                    // content with no prefix.
                    val processedContent = SpannableString(content)
                    baseSpans.invoke(processedContent)
                    val hasAt = MentionSpanHelper.applyMentionSpans(
                        processedContent, content, 0, atUserDataList, TextViewCallback(contentView, 2)::invoke
                    )
                    contentView.text = processedContent

                    // The helper's boolean result decides the text setup. The else branch clears
                    // the movement method and touch listener because a recycled holder may still
                    // carry them from a row that had mentions.
                    if (hasAt) {
                        contentView.movementMethod = LinkMovementMethod.getInstance()
                        contentView.setOnTouchListener(MomentTouchListener(3))
                        ViewUtils.setOnClickIgnoreDuration(contentView, ClickAction(3, clickAction))
                    } else {
                        contentView.movementMethod = null
                        contentView.setOnTouchListener(null)
                        ViewUtils.setOnClickIgnoreDuration(contentView, ClickAction(4, clickAction))
                    }

                    val likesText = likeCountText as TextView
                    likesText.text = FormatUtils.doubleToLikeCountFormat(userMomentCommentInfo.likesCount)
                    // The same like handler is bound to both the count text and the icon, so a tap
                    // on either view goes through bindLikeClick for this comment.
                    commentHolder.bindLikeClick(likesText, userMomentCommentInfo)

                    val like = userMomentCommentInfo.liked
                    likeIcon.setImageResource(
                        if (like) R.drawable.light_icon_home_like_new
                        else R.drawable.light_icon_home_like_border_new
                    )
                    commentHolder.bindLikeClick(likeIcon, userMomentCommentInfo)
                    // The tint follows the liked flag just as the drawable does, and the color is
                    // read with Resources.getColor without a theme.
                    likeIcon.imageTintList = ColorStateList.valueOf(
                        likeIcon.resources.getColor(
                            if (like) R.color.textPrimaryDefault else R.color.textSecondaryDefault
                        )
                    )

                    (dateText as TextView).text =
                        FormatUtils.doubleToChatTimeFormat(userMomentCommentInfo.createDate?.time ?: 0L)
                    // The menu icon and the reply text share CommentActionFunction and differ only
                    // in the last argument: 1 for the icon and 0 for the reply text.
                    ViewUtils.setOnClickIgnoreDuration(moreIcon, CommentActionFunction(commentHolder, userMomentCommentInfo, 1))
                    ViewUtils.setOnClickIgnoreDuration(
                        replyText as TextView,
                        CommentActionFunction(commentHolder, userMomentCommentInfo, 0)
                    )
                }
            }
            VIEW_TYPE_REPLY_COMMENT_ITEM -> {
                // The reply index comes from the adapter position, not from the holder, and
                // getOrNull turns an index outside the loaded replies into an early return.
                val replyIndex = getReplyIndex(groupPosition, position)
                // Unlike the parent row, these listeners get the constant 2 and a zero byte
                // instead of the group index.
                itemView.setOnClickListener(ItemClickListener(this, holder, 2, 0.toByte()))
                itemView.setOnLongClickListener(ItemLongClickListener(this, holder, 2, 0.toByte()))
                val vh = holder as GroupedViewHolder
                val userMomentCommentInfo = H(groupPosition) ?: return
                val replyInfo = userMomentCommentInfo.userMomentCommentInfos?.getOrNull(replyIndex) ?: return
                val replyHolder = vh as? ReplyViewHolder ?: return

                replyHolder.itemListener = this@MomentCommentAdapter.commentListener
                replyHolder.binding.apply {
                    val rootLayout = root as ConstraintLayout
                    // Sub-comment specific handling
                    val onlyChild = userMomentCommentInfo.userMomentCommentInfos?.size == 1
                    // The background depends on where this reply sits among the loaded replies.
                    // Example with 3 loaded: index 0 takes the first background and 1 the center
                    // one. Index 2 takes the last background only when 3 >= commentCount; with
                    // commentCount 5 it also takes the center background.
                    if (replyIndex == 0 && onlyChild) {
                        rootLayout.setBackgroundResource(R.drawable.moment_comment_child_item_single_bg)
                    } else if (replyIndex == 0 && (userMomentCommentInfo.userMomentCommentInfos?.size ?: 0) > 1) {
                        rootLayout.setBackgroundResource(R.drawable.moment_comment_child_item_first_bg)
                    } else if (replyIndex > 0 && replyIndex < (userMomentCommentInfo.userMomentCommentInfos?.size ?: 0) - 1) {
                        rootLayout.setBackgroundResource(R.drawable.moment_comment_child_item_center_bg)
                    } else if (replyIndex > 0 && replyIndex == (userMomentCommentInfo.userMomentCommentInfos?.size ?: 0) - 1) {
                        val replies = userMomentCommentInfo.userMomentCommentInfos
                        val containsAll = replies != null && replies.size >= userMomentCommentInfo.commentCount
                        if (containsAll) {
                            rootLayout.setBackgroundResource(R.drawable.moment_comment_child_item_last_bg)
                        } else {
                            rootLayout.setBackgroundResource(R.drawable.moment_comment_child_item_center_bg)
                        }
                    }

                    val avatarView: VImageView = avatar as VAvatar
                    avatarView.loadWhenAttached(replyInfo.userFaceImage, false, true)
                    ViewUtils.setOnClickIgnoreDuration(avatarView, ProfileClickFunction(replyInfo, 1))

                    // The same format string is formatted twice: once with the content here, once
                    // with a blank content for the prefix. Null nicknames are blank in both.
                    val contentStr = rootLayout.resources.getString(R.string.moment_comment_reply_comment_content_format)
                    val userNicknameText = String.format(
                        contentStr,
                        replyInfo.userNickName ?: "",
                        replyInfo.toUserNickName ?: "",
                        replyInfo.content
                    )
                    // The nickname color span and click span both run from 0 to the sender
                    // nickname's length, so they cover the start of the formatted string; a null
                    // nickname gives an empty range.
                    val spannableString = SpannableString(userNicknameText)
                    val clickSpan = SpanClickHandler(0, replyInfo)
                    val userColorSpan = ForegroundColorSpan(rootLayout.resources.getColor(R.color.colorBlue4))
                    val prefixFormat = rootLayout.resources.getString(R.string.moment_comment_reply_comment_content_format)
                    // Length of the text in front of the reply content, where mention spans start
                    val prefix = String.format(
                        prefixFormat,
                        replyInfo.userNickName ?: "",
                        replyInfo.toUserNickName ?: "",
                        ""
                    )
                    val prefixLength = prefix.length
                    try {
                        val spanLength = replyInfo.userNickName?.length ?: 0
                        spannableString.setSpan(
                            userColorSpan, 0, spanLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            clickSpan, 0, spanLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // The mention spans are shifted by prefixLength so their ranges fall
                        // inside the content part of the formatted string and not at its start.
                        MentionSpanHelper.applyMentionSpans(
                            spannableString,
                            replyInfo.content,
                            prefixLength,
                            replyInfo.momentAtUserDataList,
                            ViewAction(contentText as TextView, 2)::invoke
                        )
                    } catch (e: Exception) {
                        // setSpan throws when a range falls outside the text. Catching here lets
                        // the rest of the row bind, but any span after the failing call is
                        // skipped.
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.t(
                            "setSpan error.",
                            e.message,
                            "GroupedMomentCommentReplyChild"
                        )
                    }
                    val detailText = contentText as TextView
                    detailText.text = spannableString

                    // Unlike the parent row, the link setup follows whether the reply carries any
                    // mention data, not the helper's return value. The else branch clears the
                    // settings for recycled holders in the same way.
                    val hasMention = replyInfo.momentAtUserDataList?.isNotEmpty() == true
                    // The content click action receives both the parent comment and the reply, so
                    // the handler can tell which thread the reply belongs to.
                    val onContentClick = ContentClickAction(replyHolder, userMomentCommentInfo, replyInfo, 1)
                    detailText.apply {
                        if (hasMention) {
                            movementMethod = LinkMovementMethod.getInstance()
                            setOnTouchListener(MomentTouchListener(3))
                            ViewUtils.setOnClickIgnoreDuration(this, ClickAction(3, onContentClick))
                        } else {
                            movementMethod = null
                            setOnTouchListener(null)
                            ViewUtils.setOnClickIgnoreDuration(this, ClickAction(4, onContentClick))
                        }
                    }

                    val likesText = likeCountText as TextView
                    likesText.text = FormatUtils.doubleToLikeCountFormat(replyInfo.likesCount)
                    replyHolder.bindLikeClick(likesText, replyInfo)

                    val like = replyInfo.liked
                    val likesIcon = likeIcon as ImageView
                    likesIcon.setImageResource(
                        if (like) R.drawable.light_icon_home_like_new
                        else R.drawable.light_icon_home_like_border_new
                    )
                    likesIcon.imageTintList = ColorStateList.valueOf(
                        likesIcon.resources.getColor(
                            if (like) R.color.textPrimaryDefault else R.color.textSecondaryDefault
                        )
                    )
                    replyHolder.bindLikeClick(likesIcon, replyInfo)

                    (dateText as TextView).text = FormatUtils.doubleToChatTimeFormat(replyInfo.createDate?.time ?: 0L)
                    // The menu icon and the reply text both use the reply menu action with the
                    // parent and the reply, marked 1 and 0 respectively, as in the parent row.
                    ViewUtils.setOnClickIgnoreDuration(
                        moreIcon as ImageView,
                        ReplyActionFunction(replyHolder, userMomentCommentInfo, replyInfo, 1)
                    )
                    ViewUtils.setOnClickIgnoreDuration(
                        replyText as TextView,
                        ReplyActionFunction(replyHolder, userMomentCommentInfo, replyInfo, 0)
                    )
                }
            }
            VIEW_TYPE_COMMENT_GROUP -> {
                // Group footer rows pass the constant 1 and a zero byte to the shared item
                // listeners.
                itemView.setOnClickListener(ItemClickListener(this, holder, 1, 0.toByte()))
                itemView.setOnLongClickListener(ItemLongClickListener(this, holder, 1, 0.toByte()))
                val vh = holder as GroupedViewHolder
                val userMomentCommentInfo = H(groupPosition) ?: return
                val groupHolder = vh as? GroupViewHolder ?: return
                groupHolder.itemListener = this@MomentCommentAdapter.commentListener

                val commentCount = userMomentCommentInfo.userMomentCommentInfos?.size ?: 0
                // The background takes the last-row shape when the comment has loaded replies and
                // the single shape when it has none.
                groupHolder.binding.root.setBackgroundResource(
                    if (commentCount > 0) R.drawable.moment_comment_child_item_last_bg
                    else R.drawable.moment_comment_child_item_single_bg
                )

                (userMomentCommentInfo.userMomentCommentInfos?.size ?: 0).toLong().let { len ->
                    val total = userMomentCommentInfo.commentCount
                    // The text and icon show only when fewer replies are loaded than commentCount.
                    // Example: with 2 of 5 loaded, the text shows with 5 filled into the format.
                    // With 5 of 5, both are hidden, but the text is still set and the click is
                    // still wired.
                    groupHolder.binding.text.visibility = if (len < total) View.VISIBLE else View.GONE
                    groupHolder.binding.image.visibility = if (len < total) View.VISIBLE else View.GONE
                    val totalCount = userMomentCommentInfo.commentCount
                    val allComment = groupHolder.binding.root.resources.getString(R.string.moment_view_all_comment_format_text)
                    val format = String.format(allComment, totalCount.toString())
                    groupHolder.binding.text.text = format
                    // A click anywhere on the footer row goes to ViewClickHandler with the group
                    // holder and the parent comment.
                    ViewUtils.setOnClickIgnoreDuration(
                        groupHolder.binding.root,
                        ViewClickHandler(groupHolder, 26, userMomentCommentInfo)
                    )
                }
            }
        }
    }

    override fun y(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The list footer skips the layout choice and the view lookups and uses a plain
        // GroupedViewHolder.
        if (viewType == VIEW_TYPE_COMMENT_FOOTER) {
            val footerView = LayoutInflater.from(parent.context).inflate(R.layout.paged_rv_item_footer, parent, false)
            return GroupedViewHolder(footerView)
        }
        val inflater = LayoutInflater.from(parent.context)
        // The layout follows the item whose type was queried last
        val layoutRes = when (getViewTypeAt(lastPosition)) {
            VIEW_TYPE_PARENT_COMMENT_ITEM -> R.layout.moment_comment_item
            VIEW_TYPE_COMMENT_GROUP -> R.layout.moment_comment_group_item
            VIEW_TYPE_REPLY_COMMENT_ITEM -> R.layout.moment_comment_reply_item
            else -> 0
        }
        val view = inflater.inflate(layoutRes, parent, false)
        // The holder class and the view lookups follow viewType; any type other than the parent
        // and reply types falls to the group footer holder in the else branch.
        when (viewType) {
            VIEW_TYPE_PARENT_COMMENT_ITEM -> {
                // The required child views are looked up in order, and the chain stops at the
                // first null. missingId is updated before each lookup, so the exception below can
                // name the missing view through getResourceName.
                val commentHolder = CommentViewHolder(view)
                var missingId = 2131361911
                val avatar = ViewLookup.findChildViewById(2131361911, view) as VAvatar?
                if (avatar != null) {
                    missingId = 2131363064
                    val genderIcon = ViewLookup.findChildViewById(2131363064, view) as ImageView?
                    if (genderIcon != null) {
                        missingId = 2131363111
                        val likeIcon = ViewLookup.findChildViewById(2131363111, view) as ImageView?
                        if (likeIcon != null) {
                            missingId = 2131363136
                            val moreIcon = ViewLookup.findChildViewById(2131363136, view) as ImageView?
                            if (moreIcon != null) {
                                missingId = 2131364223
                                val svga = ViewLookup.findChildViewById(2131364223, view) as SvgaImageViewRes?
                                if (svga != null) {
                                    missingId = 2131364546
                                    val contentText = ViewLookup.findChildViewById(2131364546, view) as TextView?
                                    if (contentText != null) {
                                        missingId = 2131364806
                                        val likeCountText = ViewLookup.findChildViewById(2131364806, view) as TextView?
                                        if (likeCountText != null) {
                                            missingId = 2131364896
                                            val nicknameText = ViewLookup.findChildViewById(2131364896, view) as TextView?
                                            if (nicknameText != null) {
                                                missingId = 2131364968
                                                val dateText = ViewLookup.findChildViewById(2131364968, view) as TextView?
                                                if (dateText != null) {
                                                    missingId = 2131365023
                                                    val replyText = ViewLookup.findChildViewById(2131365023, view) as TextView?
                                                    if (replyText != null) {
                                                        missingId = 2131365288
                                                        val divider = ViewLookup.findChildViewById<View>(2131365288, view)
                                                        if (divider != null) {
                                                            missingId = 2131365403
                                                            val medalImage = ViewLookup.findChildViewById(2131365403, view) as VImageView?
                                                            if (medalImage != null) {
                                                                missingId = 2131365496
                                                                val privilegeImage = ViewLookup.findChildViewById(2131365496, view) as VImageView?
                                                                if (privilegeImage != null) {
                                                                    // Once every lookup succeeds, the root is cast to
                                                                    // ConstraintLayout and passed with the thirteen
                                                                    // child views to CommentItemBinding in constructor
                                                                    // order.
                                                                    val layout = view as ConstraintLayout
                                                                    commentHolder.binding = CommentItemBinding(
                                                                        layout, avatar, genderIcon, likeIcon, moreIcon,
                                                                        svga, contentText, likeCountText, nicknameText,
                                                                        dateText, replyText, divider, medalImage,
                                                                        privilegeImage
                                                                    )
                                                                    return commentHolder
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when a lookup returned null, and the message names the
                // resource ID held in missingId at that moment.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            VIEW_TYPE_REPLY_COMMENT_ITEM -> {
                // Same lookup chain as the parent row, but without the gender, nickname, medal and
                // privilege views, and with a different ID for the content text.
                val replyHolder = ReplyViewHolder(view)
                var missingId = 2131361911
                val avatar = ViewLookup.findChildViewById(2131361911, view) as VAvatar?
                if (avatar != null) {
                    missingId = 2131363111
                    val likeIcon = ViewLookup.findChildViewById(2131363111, view) as ImageView?
                    if (likeIcon != null) {
                        missingId = 2131363136
                        val moreIcon = ViewLookup.findChildViewById(2131363136, view) as ImageView?
                        if (moreIcon != null) {
                            missingId = 2131364223
                            val svga = ViewLookup.findChildViewById(2131364223, view) as SvgaImageViewRes?
                            if (svga != null) {
                                missingId = 2131364548
                                val contentText = ViewLookup.findChildViewById(2131364548, view) as TextView?
                                if (contentText != null) {
                                    missingId = 2131364806
                                    val likeCountText = ViewLookup.findChildViewById(2131364806, view) as TextView?
                                    if (likeCountText != null) {
                                        missingId = 2131364968
                                        val dateText = ViewLookup.findChildViewById(2131364968, view) as TextView?
                                        if (dateText != null) {
                                            missingId = 2131365023
                                            val replyText = ViewLookup.findChildViewById(2131365023, view) as TextView?
                                            if (replyText != null) {
                                                missingId = 2131365288
                                                val divider = ViewLookup.findChildViewById<View>(2131365288, view)
                                                if (divider != null) {
                                                    val layout = view as ConstraintLayout
                                                    replyHolder.binding = MomentCommentReplyItemBinding(
                                                        layout, avatar, likeIcon, moreIcon, svga, contentText,
                                                        likeCountText, dateText, replyText, divider
                                                    )
                                                    return replyHolder
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Covers the group footer type and any other viewType except the list footer; it
                // needs only an icon and a text view.
                val groupHolder = GroupViewHolder(view)
                var missingId = 2131363037
                val expandIcon = ViewLookup.findChildViewById(2131363037, view) as ImageView?
                if (expandIcon != null) {
                    missingId = 2131365222
                    val viewAllText = ViewLookup.findChildViewById(2131365222, view) as TextView?
                    if (viewAllText != null) {
                        val layout = view as ConstraintLayout
                        groupHolder.binding = ImageTextBinding(layout, expandIcon, viewAllText, 3)
                        return groupHolder
                    }
                }
                // Thrown with the ID of whichever of the two views was not found.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}

/*
 * Renders one moment-related notification card into a caller-supplied FrameLayout, picking one of
 * eight layouts from the integer type of the renderer instance, with an empty layout for every
 * other type. Each branch inflates its layout, appends it to the container, looks up its required
 * child views by ID, fills them from a UserMomentMessageBean and then sets a click listener on the
 * binding's root. Moment data comes from bean.simpleUserMomentInfo, and avatar, gender, nickname
 * and level icon come from the bean's user fields. The companion exposes nine shared instances
 * with types 0 through 8; type 8 has no branch of its own and renders the empty layout. The only
 * state held between calls is the immutable type.
 */
package app.moment.holder

import android.graphics.Color
import views.ViewLookup
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.log.LogUtil
import app.moment.binding.SingleAvatarBinding
import app.moment.publish.MentionSpanHelper
import app.binding2.SimpleCardBinding as CheckInCallback
import app.ui.binding.LinearBinding
import app.ui.binding.MarqueeBinding
import app.ui.binding.RoomInfoBinding
import app.ui.binding.ScrollingBannerBinding
import app.binding2.SimpleCardBinding
import app.ui.callbacks.MultiTypeCallback
import app.userprofile.RelationActionHandler
import app.view.setOnSafeClickListener
import com.telvilia.vgo.R
import com.telvilia.vgo.module.im.chat.officialpush.bean.UserMomentMessageBean
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

/**
 * The type is fixed at construction and is the only thing that selects the layout in render, so
 * two instances with the same type always render the same way.
 */
class OfficialUserMomentSubHolder(@JvmField val type: Int) : MomentRenderer() {
    /**
     * Each call inflates a new view and adds it to the container; it does not remove children
     * already in the container, so one call adds exactly one child view.
     */
    override fun render(container: FrameLayout, bean: UserMomentMessageBean) {
        // The branches compare against the type of each companion instance, so the matched value
        // is 0 through 7 in declaration order, and any other value takes the else branch.
        when (this.type) {
            // Audit-passed card: shows a content preview, the first image and an image-count
            // badge, and opens the moment link when tapped.
            auditPassType.type -> {
                // Passing the container as parent with attachToRoot false lets the inflater build
                // layout params from the container's type without attaching the view, so the
                // explicit addView that follows is what attaches it.
                val view = LayoutInflater.from(container.context).inflate(
                    R.layout.layout_moment_user_part_link,
                    container,
                    false
                )
                // Attaching before the views are filled is harmless, because every later step
                // changes properties on the attached view tree.
                container.addView(view)
                // Each required child is looked up under the inflated root; if the layout lacks
                // the ID, the exception message carries the resource entry name from
                // getResourceName so the missing view can be identified.
                val imgCountView = ViewLookup.findChildViewById(2131364758, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364758))
                val momentContentView = ViewLookup.findChildViewById(2131364848, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364848))
                // The result is discarded, but the lookup still enforces that the layout contains
                // this view and throws if it does not.
                ViewLookup.findChildViewById(2131365043, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365043))
                val firstMomentImageView = ViewLookup.findChildViewById(2131365430, view) as VImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365430))
                // Groups the root LinearLayout and the three kept views; only its root is used
                // afterwards, as the target of the click listener. The cast to LinearLayout throws
                // ClassCastException if the layout's root is another type.
                val viewBinding = LinearBinding(
                    view as LinearLayout,
                    imgCountView,
                    momentContentView,
                    firstMomentImageView
                )
                // A null moment info is logged but does not stop rendering: every later read goes
                // through a safe call, so the text and image views are simply hidden.
                val momentInfo = bean.simpleUserMomentInfo
                if (momentInfo == null) {
                    LogUtil.logError("VgoIM", "[OfficialUserMomentAuditPassSubHolder] simpleUserMomentInfo is null.")
                }
                // orEmpty turns a null content into an empty string, so one isNotBlank check
                // covers both the null and the whitespace-only cases.
                val momentTitle = momentInfo?.simpleContent.orEmpty()
                // Text consisting only of spaces counts as blank and hides the content view, just
                // as null or empty text does.
                momentContentView.visibility = if (momentTitle.isNotBlank()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (momentTitle.isNotBlank()) {
                    // An ellipsis is added only when contentSize is present and larger than the
                    // length of the preview. Example: a 20-character preview with contentSize 120
                    // gives 20 < 120, so true; contentSize 20 or a null contentSize gives false.
                    val isTruncated =
                        momentInfo?.contentSize?.let { momentTitle.length < it } ?: false
                    // Inside this block simpleContent is non-blank, so the template inserts the
                    // same text as momentTitle, followed by U+2026 when the preview is shorter
                    // than the full content.
                    momentContentView.text = "${momentInfo?.simpleContent}${if (isTruncated) "\u2026" else ""}"
                }
                val momentImageUrl = momentInfo?.image
                // Null, empty or whitespace-only URLs all count as having no image, which hides
                // both the image and the count badge.
                if (momentImageUrl.isNullOrBlank()) {
                    firstMomentImageView.visibility = View.GONE
                    // Setting a null URI clears any picture left on the view, so the hidden view
                    // keeps no earlier image.
                    firstMomentImageView.setImageURI(null as String?)
                    imgCountView.visibility = View.GONE
                } else {
                    firstMomentImageView.visibility = View.VISIBLE
                    // The URL is non-blank here; the load is deferred to attachment according to
                    // the method name, and the container already holds the view at this point.
                    firstMomentImageView.loadWhenAttached(momentImageUrl, blur = false, gift = true)
                    // The count badge is shown only when an image exists and imageCount is
                    // non-null; a count of zero is still shown.
                    val momentImageCount = momentInfo?.imageCount
                    imgCountView.visibility = if (momentImageCount != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // The badge text is filled only for a non-null count; when it is null the
                    // badge stays hidden and keeps whatever text the layout gave it.
                    momentImageCount?.let { count ->
                        imgCountView.text = "${momentInfo?.imageCount}/$count"
                    }
                }
                // Tapping anywhere on the card root opens the moment link with the moment info,
                // the bean and the integer 0; each branch below passes its own integer, from 0 up
                // to 6.
                viewBinding.root.setOnSafeClickListener(MomentLinkClickListener(momentInfo, bean, 0))
            }
            // Audit-rejected card: shows the reject reason, the first image with its count, and a
            // publish-record line whose ">>" marker is colored; tapping goes to a relation action
            // rather than the moment link.
            auditRejectType.type -> {
                val view = LayoutInflater.from(container.context).inflate(
                    R.layout.layout_moment_user_audit_reject,
                    container,
                    false
                )
                container.addView(view)
                // The six lookups follow the same fail-fast pattern as above; two of the results
                // are discarded and only check that the view is present.
                val publishRecordView = ViewLookup.findChildViewById(2131364560, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364560))
                val imgCountView = ViewLookup.findChildViewById(2131364758, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364758))
                ViewLookup.findChildViewById(2131364848, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364848))
                val rejectedReasonView = ViewLookup.findChildViewById(2131365013, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365013))
                ViewLookup.findChildViewById(2131365043, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365043))
                val firstMomentImageView = ViewLookup.findChildViewById(2131365430, view) as VImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365430))
                // Wraps the root and the four kept views; only the root is used later, as the
                // click target.
                val viewBinding = MultiTypeCallback(
                    view as LinearLayout,
                    publishRecordView,
                    imgCountView,
                    rejectedReasonView,
                    firstMomentImageView
                )
                // As in the pass branch, missing moment info is logged, and the safe calls below
                // hide the fields that depend on it.
                val momentInfo = bean.simpleUserMomentInfo
                if (momentInfo == null) {
                    LogUtil.logError(
                        "VgoIM",
                        "[OfficialUserMomentAuditRejectSubHolder] simpleUserMomentInfo is null."
                    )
                }
                // takeIf maps a blank reason to null, so the visibility check below can be a plain
                // null test.
                val auditReason =
                    momentInfo?.auditReason?.takeIf { it.isNotBlank() }
                rejectedReasonView.visibility = if (auditReason != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Both checks agree because auditReason is already null whenever it is blank, so
                // the text is set only when the view is visible.
                if (auditReason.isNullOrBlank().not()) {
                    // The reason is passed as a format argument to
                    // common_moment_audit_reject_reason, so the string resource decides the
                    // surrounding wording.
                    rejectedReasonView.text = container.resources.getString(
                        R.string.common_moment_audit_reject_reason,
                        auditReason
                    )
                }
                // Unlike the pass branch, a blank URL is turned into null here, but the
                // isNullOrBlank test that follows treats both forms the same.
                val momentImageUrl =
                    momentInfo?.image?.takeIf { it.isBlank().not() }
                if (momentImageUrl.isNullOrBlank()) {
                    firstMomentImageView.visibility = View.GONE
                    firstMomentImageView.setImageURI(null as String?)
                    imgCountView.visibility = View.GONE
                } else {
                    firstMomentImageView.visibility = View.VISIBLE
                    firstMomentImageView.loadWhenAttached(momentImageUrl, blur = false, gift = true)
                    val momentImageCount = momentInfo?.imageCount
                    imgCountView.visibility = if (momentImageCount != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    momentImageCount?.let { count ->
                        imgCountView.text = "${momentInfo?.imageCount}/$count"
                    }
                }
                // The color span is built new on every call, so no span object is shared between
                // cards.
                val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#ED3D3D"))
                // The whole publish-record text comes from a string resource; only the first ">>"
                // in it gets the color.
                val text = container.resources.getString(R.string.common_publish_record)
                val spannableString = SpannableString(text)
                val searchString = ">>"
                // indexOf returns -1 when the resource has no ">>", and the guard below then
                // leaves the text uncolored instead of setting a span at an invalid position.
                val startIndex = text.indexOf(searchString)
                if (startIndex >= 0) {
                    // The end offset is exclusive. Example: if ">>" starts at index 12, the span
                    // covers indices 12 and 13 and ends at 14.
                    val endIndex = startIndex + searchString.length
                    // INCLUSIVE_EXCLUSIVE means text inserted at the span's start would take the
                    // color, while text inserted at its end would not; here the string is not
                    // edited afterwards.
                    spannableString.setSpan(
                        foregroundColorSpan,
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                // Assigning the SpannableString keeps the span when the TextView displays it.
                publishRecordView.text = spannableString
                // This card's tap is handled by RelationActionHandler with the fixed argument 6;
                // neither the moment info nor the bean is passed to it.
                viewBinding.root.setOnSafeClickListener(
                    RelationActionHandler(6)
                )
            }
            // Avatar-comment card: user header (avatar, gender, nickname, level icon) plus a reply
            // text built with a prefix string and a highlight color.
            avatarCommentType.type -> {
                val view = LayoutInflater.from(container.context).inflate(
                    R.layout.layout_moment_avatar_comment_link,
                    container,
                    false
                )
                container.addView(view)
                // The avatar, gender, nickname and level lookups in this branch use the same IDs
                // as in the other avatar branches, so these views share IDs across those layouts.
                val avatarView = ViewLookup.findChildViewById(2131361911, view) as VAvatar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361911))
                val genderView = ViewLookup.findChildViewById(2131363064, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363064))
                // Only checks that the container view exists; in this layout it must be a
                // LinearLayout, while the reply layout expects a ConstraintLayout under the same
                // ID.
                ViewLookup.findChildViewById(2131363410, view) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363410))
                val commentView = ViewLookup.findChildViewById(2131364545, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364545))
                ViewLookup.findChildViewById(2131364851, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364851))
                val nickNameView = ViewLookup.findChildViewById(2131364896, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364896))
                val levelView = ViewLookup.findChildViewById(2131365461, view) as VImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365461))
                // The root must be a ConstraintLayout, or the cast throws; the binding is used
                // only for its root and the root's resources.
                val viewBinding = RoomInfoBinding(
                    view as ConstraintLayout,
                    avatarView,
                    genderView,
                    commentView,
                    nickNameView,
                    levelView
                )
                // No null-logging here: a missing moment info just leaves the mention list and
                // reply content null, which hides the comment view.
                val momentInfo = bean.simpleUserMomentInfo
                val momentAtUserDataList = momentInfo?.momentAtUserDataList
                val url = bean.userFaceImage
                // The avatar URL comes straight from the bean and is passed on without a blank
                // check, unlike the level icon.
                avatarView.loadWhenAttached(url, blur = false, gift = true)
                // Tapping the avatar is handled separately from tapping the card root; each avatar
                // branch passes its own integer, 0 through 5.
                avatarView.setOnSafeClickListener(MomentUserClickListener(bean, 0))
                // A gender value of 2 shows iv_boy, 1 shows iv_girl, and any other value hides the
                // icon, so unknown codes never show a wrong symbol.
                when (bean.userGender) {
                    2 -> {
                        genderView.setImageResource(R.mipmap.iv_boy)
                        genderView.visibility = View.VISIBLE
                    }

                    1 -> {
                        genderView.setImageResource(R.mipmap.iv_girl)
                        genderView.visibility = View.VISIBLE
                    }

                    else -> {
                        genderView.visibility = View.GONE
                    }
                }
                // The nickname is set as given; a null value leaves the TextView empty.
                nickNameView.text = bean.userNickName
                // A blank icon URL becomes null, and the null drives the visibility below.
                val level = bean.iconUrl?.takeIf { it.isBlank().not() }
                levelView.visibility = if (level != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The load is called even when level is null and the view is hidden.
                levelView.loadWhenAttached(level, blur = false, gift = true)
                // A whitespace-only reply becomes null and hides the comment view.
                val replyContent =
                    momentInfo?.replyContent?.takeIf { it.isBlank().not() }
                commentView.visibility = if (replyContent != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (replyContent != null) {
                    // Passing a null theme resolves the color resource without theme attributes.
                    val highlightColor =
                        ResourcesCompat.getColor(container.resources, R.color.color_brand_warning, null)
                    // Builds the displayed reply from the reply text, the moment's mention user
                    // list and the common_moment string as prefix, with the warning color as
                    // highlight; the mention list may be null when the moment info has none.
                    commentView.text = MentionSpanHelper.buildPrefixedMentionText(
                        text = replyContent,
                        mentionUsers = momentAtUserDataList,
                        prefixText = viewBinding.root.resources.getString(R.string.common_moment),
                        highlightColor = highlightColor
                    )
                }
                // The card root opens the moment link with the integer 1.
                viewBinding.root.setOnSafeClickListener(MomentLinkClickListener(momentInfo, bean, 1))
            }
            // Avatar-image card: user header only, with no reply text; the moment info is used
            // only by the click listener.
            avatarImageType.type -> {
                val view = LayoutInflater.from(container.context).inflate(
                    R.layout.layout_moment_avatar_image,
                    container,
                    false
                )
                container.addView(view)
                val avatarView = ViewLookup.findChildViewById(2131361911, view) as VAvatar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361911))
                val genderView = ViewLookup.findChildViewById(2131363064, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363064))
                ViewLookup.findChildViewById(2131364851, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364851))
                val nickNameView = ViewLookup.findChildViewById(2131364896, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364896))
                val levelView = ViewLookup.findChildViewById(2131365461, view) as VImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365461))
                // Wraps the ConstraintLayout root with its four kept views.
                val viewBinding = SimpleCardBinding(
                    view as ConstraintLayout,
                    avatarView,
                    genderView,
                    nickNameView,
                    levelView
                )
                // momentInfo may be null; it is passed on to the click listener unchanged.
                val momentInfo = bean.simpleUserMomentInfo
                val url = bean.userFaceImage
                avatarView.loadWhenAttached(url, blur = false, gift = true)
                // Avatar tap uses the integer 1 here, while the root tap below uses 2, so the two
                // counters run separately.
                avatarView.setOnSafeClickListener(MomentUserClickListener(bean, 1))
                when (bean.userGender) {
                    2 -> {
                        genderView.setImageResource(R.mipmap.iv_boy)
                        genderView.visibility = View.VISIBLE
                    }

                    1 -> {
                        genderView.setImageResource(R.mipmap.iv_girl)
                        genderView.visibility = View.VISIBLE
                    }

                    else -> {
                        genderView.visibility = View.GONE
                    }
                }
                nickNameView.text = bean.userNickName
                val level = bean.iconUrl?.takeIf { it.isBlank().not() }
                levelView.visibility = if (level != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                levelView.loadWhenAttached(level, blur = false, gift = true)
                // The card root opens the moment link with the integer 2.
                viewBinding.root.setOnSafeClickListener(MomentLinkClickListener(momentInfo, bean, 2))
            }
            // Avatar-gender card: same header filling as the image card, with its own layout,
            // binding class and listener integers.
            avatarGenderType.type -> {
                val view = LayoutInflater.from(container.context).inflate(
                    R.layout.layout_moment_avatar_gender,
                    container,
                    false
                )
                container.addView(view)
                val avatarView = ViewLookup.findChildViewById(2131361911, view) as VAvatar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361911))
                val genderView = ViewLookup.findChildViewById(2131363064, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363064))
                ViewLookup.findChildViewById(2131364851, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364851))
                val nickNameView = ViewLookup.findChildViewById(2131364896, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364896))
                val levelView = ViewLookup.findChildViewById(2131365461, view) as VImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365461))
                // Wraps the ConstraintLayout root with avatar, gender, nickname and level views.
                val viewBinding = MarqueeBinding(
                    view as ConstraintLayout,
                    avatarView,
                    genderView,
                    nickNameView,
                    levelView
                )
                val momentInfo = bean.simpleUserMomentInfo
                val url = bean.userFaceImage
                avatarView.loadWhenAttached(url, blur = false, gift = true)
                // Avatar tap uses the integer 2.
                avatarView.setOnSafeClickListener(MomentUserClickListener(bean, 2))
                when (bean.userGender) {
                    2 -> {
                        genderView.setImageResource(R.mipmap.iv_boy)
                        genderView.visibility = View.VISIBLE
                    }

                    1 -> {
                        genderView.setImageResource(R.mipmap.iv_girl)
                        genderView.visibility = View.VISIBLE
                    }

                    else -> {
                        genderView.visibility = View.GONE
                    }
                }
                nickNameView.text = bean.userNickName
                val level = bean.iconUrl?.takeIf { it.isBlank().not() }
                levelView.visibility = if (level != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                levelView.loadWhenAttached(level, blur = false, gift = true)
                // The card root opens the moment link with the integer 3.
                viewBinding.root.setOnSafeClickListener(MomentLinkClickListener(momentInfo, bean, 3))
            }
            // Single-avatar card: user header plus a reply text built with no prefix and no
            // highlight color.
            avatarSimpleType.type -> {
                val view = LayoutInflater.from(container.context).inflate(
                    R.layout.layout_moment_single_avatar,
                    container,
                    false
                )
                container.addView(view)
                val avatarView = ViewLookup.findChildViewById(2131361911, view) as VAvatar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361911))
                val genderView = ViewLookup.findChildViewById(2131363064, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363064))
                val commentView = ViewLookup.findChildViewById(2131364545, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364545))
                ViewLookup.findChildViewById(2131364851, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364851))
                val nickNameView = ViewLookup.findChildViewById(2131364896, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364896))
                val levelView = ViewLookup.findChildViewById(2131365461, view) as VImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365461))
                // Wraps the root with the comment view as well as the header views.
                val viewBinding = SingleAvatarBinding(
                    view as ConstraintLayout,
                    avatarView,
                    genderView,
                    commentView,
                    nickNameView,
                    levelView
                )
                val momentInfo = bean.simpleUserMomentInfo
                // The mention list is read only so it can be passed to the reply formatting.
                val momentAtUserDataList = momentInfo?.momentAtUserDataList
                val url = bean.userFaceImage
                avatarView.loadWhenAttached(url, blur = false, gift = true)
                // Avatar tap uses the integer 3.
                avatarView.setOnSafeClickListener(MomentUserClickListener(bean, 3))
                when (bean.userGender) {
                    2 -> {
                        genderView.setImageResource(R.mipmap.iv_boy)
                        genderView.visibility = View.VISIBLE
                    }

                    1 -> {
                        genderView.setImageResource(R.mipmap.iv_girl)
                        genderView.visibility = View.VISIBLE
                    }

                    else -> {
                        genderView.visibility = View.GONE
                    }
                }
                nickNameView.text = bean.userNickName
                val level = bean.iconUrl?.takeIf { it.isBlank().not() }
                levelView.visibility = if (level != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                levelView.loadWhenAttached(level, blur = false, gift = true)
                // A whitespace-only reply becomes null and hides the comment view.
                val replyContent =
                    momentInfo?.replyContent?.takeIf { it.isBlank().not() }
                commentView.visibility = if (replyContent != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (replyContent != null) {
                    // Unlike the comment and mention cards, this passes an empty prefix and a null
                    // highlight color, so the reply is formatted without those two inputs.
                    commentView.text = MentionSpanHelper.buildPrefixedMentionText(
                        text = replyContent,
                        mentionUsers = momentAtUserDataList,
                        prefixText = "",
                        highlightColor = null
                    )
                }
                // The card root opens the moment link with the integer 4.
                viewBinding.root.setOnSafeClickListener(MomentLinkClickListener(momentInfo, bean, 4))
            }
            // Avatar-reply card: the same filling as the single-avatar card, but with a layout
            // whose container view must be a ConstraintLayout.
            avatarReplyType.type -> {
                val view = LayoutInflater.from(container.context).inflate(
                    R.layout.layout_moment_avatar_reply_link,
                    container,
                    false
                )
                container.addView(view)
                val avatarView = ViewLookup.findChildViewById(2131361911, view) as VAvatar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361911))
                val genderView = ViewLookup.findChildViewById(2131363064, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363064))
                // The result is discarded; the lookup only checks that the view exists and casts
                // it to ConstraintLayout.
                ViewLookup.findChildViewById(2131363410, view) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363410))
                val commentView = ViewLookup.findChildViewById(2131364545, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364545))
                ViewLookup.findChildViewById(2131364851, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364851))
                val nickNameView = ViewLookup.findChildViewById(2131364896, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364896))
                val levelView = ViewLookup.findChildViewById(2131365461, view) as VImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365461))
                // CheckInCallback is an import alias of SimpleCardBinding, so this builds the same
                // class as the avatar-image card, here with the comment view included.
                val viewBinding = CheckInCallback(
                    view as ConstraintLayout,
                    avatarView,
                    genderView,
                    commentView,
                    nickNameView,
                    levelView
                )
                val momentInfo = bean.simpleUserMomentInfo
                // The mention list is read only for the reply formatting below.
                val momentAtUserDataList = momentInfo?.momentAtUserDataList
                val url = bean.userFaceImage
                avatarView.loadWhenAttached(url, blur = false, gift = true)
                // Avatar tap uses the integer 4.
                avatarView.setOnSafeClickListener(MomentUserClickListener(bean, 4))
                when (bean.userGender) {
                    2 -> {
                        genderView.setImageResource(R.mipmap.iv_boy)
                        genderView.visibility = View.VISIBLE
                    }

                    1 -> {
                        genderView.setImageResource(R.mipmap.iv_girl)
                        genderView.visibility = View.VISIBLE
                    }

                    else -> {
                        genderView.visibility = View.GONE
                    }
                }
                nickNameView.text = bean.userNickName
                val level = bean.iconUrl?.takeIf { it.isBlank().not() }
                levelView.visibility = if (level != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                levelView.loadWhenAttached(level, blur = false, gift = true)
                val replyContent =
                    momentInfo?.replyContent?.takeIf { it.isBlank().not() }
                commentView.visibility = if (replyContent != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The reply is formatted with an empty prefix and no highlight color, as in the
                // single-avatar card.
                if (replyContent != null) {
                    commentView.text = MentionSpanHelper.buildPrefixedMentionText(
                        text = replyContent,
                        mentionUsers = momentAtUserDataList,
                        prefixText = "",
                        highlightColor = null
                    )
                }
                // The card root opens the moment link with the integer 5.
                viewBinding.root.setOnSafeClickListener(MomentLinkClickListener(momentInfo, bean, 5))
            }
            // Avatar-mention card: user header plus a reply text in a separate reply-comment view,
            // formatted with the prefix string and highlight color like the comment card.
            avatarMentionType.type -> {
                val view = LayoutInflater.from(container.context).inflate(
                    R.layout.layout_moment_avatar_mention_link,
                    container,
                    false
                )
                container.addView(view)
                val avatarView = ViewLookup.findChildViewById(2131361911, view) as VAvatar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361911))
                val genderView = ViewLookup.findChildViewById(2131363064, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363064))
                ViewLookup.findChildViewById(2131364851, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364851))
                val nickNameView = ViewLookup.findChildViewById(2131364896, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364896))
                // This layout holds its reply in a view with its own ID, not the comment view ID
                // used by the other reply cards.
                val replyCommentView = ViewLookup.findChildViewById(2131365024, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365024))
                val levelView = ViewLookup.findChildViewById(2131365461, view) as VImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365461))
                // Wraps the root with the reply-comment view placed between nickname and level.
                val viewBinding = ScrollingBannerBinding(
                    view as ConstraintLayout,
                    avatarView,
                    genderView,
                    nickNameView,
                    replyCommentView,
                    levelView
                )
                val momentInfo = bean.simpleUserMomentInfo
                // The mention list is passed to the reply formatting below.
                val momentAtUserDataList = momentInfo?.momentAtUserDataList
                val url = bean.userFaceImage
                avatarView.loadWhenAttached(url, blur = false, gift = true)
                // Avatar tap uses the integer 5.
                avatarView.setOnSafeClickListener(MomentUserClickListener(bean, 5))
                when (bean.userGender) {
                    2 -> {
                        genderView.setImageResource(R.mipmap.iv_boy)
                        genderView.visibility = View.VISIBLE
                    }

                    1 -> {
                        genderView.setImageResource(R.mipmap.iv_girl)
                        genderView.visibility = View.VISIBLE
                    }

                    else -> {
                        genderView.visibility = View.GONE
                    }
                }
                nickNameView.text = bean.userNickName
                val level = bean.iconUrl?.takeIf { it.isBlank().not() }
                levelView.visibility = if (level != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                levelView.loadWhenAttached(level, blur = false, gift = true)
                val replyContent =
                    momentInfo?.replyContent?.takeIf { it.isBlank().not() }
                // A whitespace-only reply becomes null and hides the reply view.
                replyCommentView.visibility = if (replyContent != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (replyContent != null) {
                    val highlightColor =
                        ResourcesCompat.getColor(container.resources, R.color.color_brand_warning, null)
                    // Uses the common_moment prefix and the warning color, read through the root's
                    // resources, which are the same resources as the container's.
                    replyCommentView.text = MentionSpanHelper.buildPrefixedMentionText(
                        text = replyContent,
                        mentionUsers = momentAtUserDataList,
                        prefixText = viewBinding.root.resources.getString(R.string.common_moment),
                        highlightColor = highlightColor
                    )
                }
                // The card root opens the moment link with the integer 6.
                viewBinding.root.setOnSafeClickListener(MomentLinkClickListener(momentInfo, bean, 6))
            }
            else -> {
                // Fallback for every type without its own branch, including avatarReplyMentionType
                // (8): inflates an empty layout and fills nothing.
                val view = LayoutInflater.from(container.context).inflate(
                    R.layout.layout_moment_empty,
                    container,
                    false
                )
                // The empty view is still attached, so each call adds one child no matter which
                // branch runs.
                container.addView(view)
                // inflate already returned a non-null view, so this check does not throw here.
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The cast result is unused; it only asserts that the empty layout's root is a
                // FrameLayout and throws ClassCastException if it is not.
                view as FrameLayout
            }
        }
    }

    /**
     * The shared renderer instances, one per type code; render compares its own type against these
     * to choose a branch.
     */
    companion object {
        /**
         * JvmField exposes each instance as a static field, so Java callers read it without a
         * getter.
         */
        @JvmField
        val auditPassType = OfficialUserMomentSubHolder(0)

        @JvmField
        val auditRejectType = OfficialUserMomentSubHolder(1)

        @JvmField
        val avatarCommentType = OfficialUserMomentSubHolder(2)

        @JvmField
        val avatarImageType = OfficialUserMomentSubHolder(3)

        @JvmField
        val avatarGenderType = OfficialUserMomentSubHolder(4)

        @JvmField
        val avatarSimpleType = OfficialUserMomentSubHolder(5)

        @JvmField
        val avatarReplyType = OfficialUserMomentSubHolder(6)

        @JvmField
        val avatarMentionType = OfficialUserMomentSubHolder(7)

        /**
         * Type 8 matches none of the branches in render, so this instance renders the empty
         * layout.
         */
        @JvmField
        val avatarReplyMentionType = OfficialUserMomentSubHolder(8)
    }
}

/*
 * Fills one child cell of a grouped, expandable list, picking what to bind by the holder's
 * `viewType`: a family for 0, a gift summary for 1, a medal for 2, a prop or medal entry for 3,
 * and user tags for any other value. applyBackground is the entry point, and it casts the shared
 * `binding` to the layout binding its branch expects, so `binding` must already hold the matching
 * class. Branches 1 to 3 clear icons, text and visibility before loading the child, so a recycled
 * cell does not show the previous item. Tag views are built in code and added to a FlowLayout, and
 * openTagFeedFragment stacks a tag feed screen over the hosting activity.
 */
package app.ui.childholder

import views.ViewLookup
import app.userprofile.FamilyEntryAction
import app.group.entity.ChildEntity
import app.group.entity.GroupEntity
import app.ui.gamestatus.GameStatusBinder
import app.pelvenex.GroupChildViewHolder
import placeholder.PlaceholderItem
import Xa.HolderClickAction
import app.room.binding.FriendItemBinding
import prop.MedalOrPropItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.livedata.TagFeedFragment
import androidx.viewbinding.ViewBinding
import app.tag.TagClickListener
import app.tag.IconTagView as TagView
import app.tag.TagView as TagWithBackgroundView
import com.telvilia.appbase.repository.family.proto.UserFamilyInfo
import com.telvilia.appbase.repository.gift.proto.ReceivedGiftSummary
import com.telvilia.appbase.repository.medal.proto.UserMedal
import com.telvilia.appbase.repository.user.proto.UserTag
import com.telvilia.widget.widget.FlowLayout
import com.telvilia.widget.widget.view.VImageView
import app.media.effect.FamilyItemBinding
import animation.FamilyLevelContainerBinding
import app.binding2.ImageTextBinding
import app.binding2.PropItemBinding
import app.binding2.SelectUserTagBinding
import java.util.Locale
import app.view.ViewUtils

/**
 * `viewType` is fixed for the holder's lifetime and must agree with the layout behind `binding`,
 * or the casts in applyBackground throw ClassCastException.
 */
class ExpandableChildHolder(view: View, val viewType: Int) : GroupChildViewHolder(view) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it has to
     * be set before any bind.
     */
    lateinit var binding: ViewBinding

    //region 绑定数据

    private fun bindUserTags(group: GroupEntity, child: ChildEntity) {
        // A payload that is not a List returns here before any view is touched.
        val tags = child.child as? List<UserTag> ?: return
        // A null or non-Boolean `extra` counts as not editing.
        val edit = group.extra as? Boolean ?: false
        val viewBinding = binding as SelectUserTagBinding
        val flowLayout = viewBinding.idUserTagLayout as FlowLayout
        // The first child of the flow layout stays, and only tags from an earlier bind are
        // removed; with 5 children, removeViews(1, 4) leaves index 0 alone.
        if (flowLayout.childCount > 1) {
            flowLayout.removeViews(1, flowLayout.childCount - 1)
        }

        // The custom-tag button shows only in edit mode, and its click action gets code 17 and
        // this holder.
        with(viewBinding.buttonSelectCustomUserTagsBtn as TextView) {
            visibility = if (edit) View.VISIBLE else View.GONE
            ViewUtils.setOnSafeClickListener(this, HolderClickAction(17, this@ExpandableChildHolder))
        }

        // Each tag adds one view after the kept first child, in list order; an empty list leaves
        // only that first child.
        for (tag in tags) {
            val context = (viewBinding.rootLayout as LinearLayout).context
            // Type 5 uses the variant with a third image for a background, and every other type
            // uses the plain icon-and-text layout.
            if (tag.type == 5) {
                val viewHolder = TagWithBackgroundView(context)
                // Passing the wrapper as parent with attachToRoot false gives the inflated root
                // matching layout params, and addView then attaches it explicitly.
                val tagView = LayoutInflater.from(viewHolder.context).inflate(2131558997, viewHolder, false)
                viewHolder.addView(tagView)
                val layout = tagView as ConstraintLayout
                // 记录缺失的子控件 id，用于异常信息
                var missingId = 2131363269
                val iconView = ViewLookup.findChildViewById(2131363269, tagView) as VImageView?
                if (iconView != null) {
                    // `missingId` moves forward just before each lookup, so when a lookup returns
                    // null the exception below names that view's resource.
                    missingId = 2131365146
                    val textView = ViewLookup.findChildViewById(2131365146, tagView) as TextView?
                    if (textView != null) {
                        missingId = 2131365501
                        val backgroundView = ViewLookup.findChildViewById(2131365501, tagView) as VImageView?
                        if (backgroundView != null) {
                            // The binding is built only after all three child views are found.
                            viewHolder.binding = FriendItemBinding(layout, layout, iconView, textView, backgroundView, 26)
                            // Wrap-content in both directions lets each tag size to its own text
                            // and icon inside the flow layout.
                            viewHolder.layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )

                            // 设置显示内容，颜色等
                            viewHolder.setTagText(tag.name)
                            viewHolder.setTextColor(tag.textColor)
                            viewHolder.setTagIcon(tag.resourceUrl)
                            // Only this variant sets a background image, from the tag's second
                            // resource URL.
                            viewHolder.setTagBackground(tag.resource2Url)

                            // 添加点击事件
                            ViewUtils.setOnSafeClickListener(viewHolder, TagClickListener(this, tag, 0))
                            flowLayout.addView(viewHolder)
                            // `continue` skips the throw below, so reaching that throw means one
                            // of the lookups failed.
                            continue
                        }
                    }
                }
                // The exception ends the whole loop: tags added before it stay in the layout, and
                // later tags are not added.
                throw NullPointerException("Missing required view with ID: " + tagView.resources.getResourceName(missingId))

            } else {
                // Same steps as the type-5 branch, but with no background view, and the click
                // listener gets 1 instead of 0.
                val viewHolder = TagView(context)
                val tagView = LayoutInflater.from(viewHolder.context).inflate(2131558998, viewHolder, false)
                viewHolder.addView(tagView)
                // 记录缺失的子控件 id，用于异常信息
                var missingId = 2131363269
                val iconView = ViewLookup.findChildViewById(2131363269, tagView) as VImageView?
                if (iconView != null) {
                    // The root is cast to LinearLayout only after the icon lookup succeeds.
                    val layout = tagView as LinearLayout
                    missingId = 2131365146
                    val textView = ViewLookup.findChildViewById(2131365146, tagView) as TextView?
                    if (textView != null) {
                        viewHolder.binding = ImageTextBinding(layout, iconView, textView, 1)
                        viewHolder.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        // 设置显示内容，颜色等
                        viewHolder.setTagText(tag.name)
                        viewHolder.setTextColor(tag.textColor)
                        viewHolder.setTagIcon(tag.resourceUrl)

                        // 添加点击事件
                        ViewUtils.setOnSafeClickListener(viewHolder, TagClickListener(this, tag, 1))
                        flowLayout.addView(viewHolder)
                        continue
                    }
                }
                throw NullPointerException("Missing required view with ID: " + tagView.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Only branches 2 and 3 call the superclass, and both do it after resetting their views.
     */
    override fun applyBackground(group: GroupEntity, child: ChildEntity) {
        when (viewType) {
            0 -> {
                // Only a UserFamilyInfo payload is bound; any other payload leaves the views as
                // they were.
                val familyInfo = child.child as? UserFamilyInfo
                if (familyInfo != null) {
                    val familyBinding = binding as FamilyItemBinding
                    (familyBinding.ivFamilyIcon as VImageView).loadWhenAttached(familyInfo.familyIconUrl, false, true)
                    (familyBinding.tvFamilyName as TextView).text = familyInfo.familyName
                    // A missing level makes the limit 0, so 12 members show as "12/0"; Locale.US
                    // keeps the digits ASCII on any device locale.
                    val allowMembersCount = familyInfo.familyLevel?.allowMembersCount ?: 0
                    (familyBinding.tvMemberCount as TextView).text =
                        String.format(Locale.US, "%d/%d", familyInfo.familyMembersCount, allowMembersCount)
                    // Status icons are bound only when both series and series number exist, which
                    // is what the `!!` reads below rely on.
                    if (familyInfo.familyLevel?.levelSeries != null && familyInfo.familyLevel?.levelSeriesNumber != null) {
                        val container = familyBinding.containerFamilyLevel as FamilyLevelContainerBinding
                        GameStatusBinder.bindStatusIcons(
                            container,
                            familyInfo.familyLevel?.levelSeries!!,
                            familyInfo.familyLevel?.levelSeriesNumber!!,
                            familyInfo.familyName
                        )
                    }
                    (familyBinding.ivLeader as TextView).visibility =
                        if (familyInfo.familyUserRole == 1) View.VISIBLE else View.GONE
                    // The root's click action holds the bound family, so it is replaced on each
                    // bind with a family payload.
                    ViewUtils.setOnSafeClickListener(
                        familyBinding.rootLayout as ConstraintLayout,
                        FamilyEntryAction(familyInfo, 1)
                    )
                }
            }

            1 -> {
                val giftBinding = binding as ImageTextBinding
                // The icon, count drawables and text are cleared first, so a child without a
                // ReceivedGiftSummary shows an empty cell.
                giftBinding.imageView.setImageURI(null as String?)
                val countView = giftBinding.textView
                countView.setCompoundDrawables(null, null, null, null)
                countView.text = null
                // 按所在行列选择背景
                val background = if ((group.children.indexOf(child) + 1) % group.spanCount == 1) {
                    // With `spanCount` 1 every position modulo 1 is 0, so this branch never
                    // matches and each cell takes the last-column choices.
                    if (GroupChildViewHolder.isFirstRow(group, child)) 2131231222 else 2131231224
                } else if ((group.children.indexOf(child) + 1) % group.spanCount != 0) {
                    val children = group.children
                    val index = children.indexOf(child)
                    // The `index < lastIndex` check keeps `index + 1` in range; a middle cell
                    // followed by a PlaceholderItem takes the same background as a last-column
                    // cell outside the first row.
                    if (index < children.lastIndex && children[index + 1].child is PlaceholderItem) {
                        2131231225
                    } else {
                        2131231221
                    }
                } else if (GroupChildViewHolder.isFirstRow(group, child)) {
                    2131231223
                } else {
                    2131231225
                }
                // The positional background is set even when the payload turns out not to be a
                // gift summary.
                itemView.setBackgroundResource(background)
                val summary = child.child as? ReceivedGiftSummary
                if (summary != null) {
                    VImageView.loadImage(giftBinding.imageView, summary.giftIconUrl)
                    // A quantity of 3 shows as "x3".
                    countView.text = "x" + summary.quantity
                }
            }

            2 -> {
                // This view type reuses SelectUserTagBinding, and its two fields are read here as
                // a medal icon and a count text.
                val medalBinding = binding as SelectUserTagBinding
                (medalBinding.buttonSelectCustomUserTagsBtn as VImageView).setImageURI(null as String?)
                val countView = medalBinding.idUserTagLayout as TextView
                countView.visibility = View.GONE
                super.applyBackground(group, child)
                val item = child.child as? UserMedal
                if (item != null) {
                    val iconView = medalBinding.buttonSelectCustomUserTagsBtn as VImageView
                    iconView.loadWhenAttached(item.largeIconUrl, false, true)
                    // The count shows only for two or more: one medal leaves it hidden, and 3
                    // shows "3".
                    if (item.medalCount >= 2) {
                        countView.visibility = View.VISIBLE
                        countView.text = item.medalCount.toString()
                    }
                }
            }

            3 -> {
                val propBinding = binding as PropItemBinding
                (propBinding.ivPropIcon as VImageView).setImageURI(null as String?)
                val usedView = propBinding.ivPropsUsed as ImageView
                usedView.visibility = View.GONE
                val infoView = propBinding.tvPropInfo as TextView
                infoView.text = null
                super.applyBackground(group, child)
                val item = child.child as? MedalOrPropItem
                if (item != null) {
                    // As with tags, a null or non-Boolean `extra` counts as false.
                    val extra = group.extra as? Boolean ?: false
                    val iconView = propBinding.ivPropIcon as VImageView
                    val type = item.type
                    // Type 1 binds the prop, type 2 shows a fixed icon with a text chosen by
                    // `extra`, and any other type keeps the cleared state.
                    if (type != 1) {
                        if (type == 2) {
                            iconView.setActualImageResource(2131232562)
                            infoView.setCompoundDrawablesRelative(null, null, null, null)
                            infoView.setText(if (extra) 2131888447 else 2131888457)
                        }
                    } else {
                        val prop = item.propItem
                        if (prop != null) {
                            // The in-use mark shows only when the prop is in use and `extra` is
                            // true.
                            usedView.visibility = if (prop.isInUse() && extra) View.VISIBLE else View.GONE
                            iconView.loadWhenAttached(prop.propIconUrl, false, true)
                            // The drawable goes at the start edge at its intrinsic size, in front
                            // of the expiry text.
                            infoView.setCompoundDrawablesRelativeWithIntrinsicBounds(2131232114, 0, 0, 0)
                            infoView.text = prop.readableExpireInTimeToDays
                        }
                    }
                }
            }

            else -> {
                // Every viewType not matched above, including negative values, is bound as user
                // tags.
                bindUserTags(group, child)
            }
        }
    }

    /** Opens the feed of users with this tag over the activity's content, on the back stack. */
    fun openTagFeedFragment(tagId: Long, tagText: String) {
        // When the item view's context is not a FragmentActivity, the call does nothing.
        val activity = itemView.context as? FragmentActivity ?: return
        val fragment = TagFeedFragment()
        // The fragment gets the tag id and text under these two keys.
        fragment.arguments = Bundle().apply {
            putLong("tag_id", tagId)
            putString("tag_text", tagText)
        }
        // `add` keeps the current content beneath the new fragment, the back-stack entry lets Back
        // remove it, and `commit` schedules the transaction rather than running it at once.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, null)
            .addToBackStack(null)
            .commit()
    }

    //endregion
}

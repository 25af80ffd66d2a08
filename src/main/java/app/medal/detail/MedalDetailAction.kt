/*
 * Drives the medal detail screen's reactions to clicks and view-model updates; a single instance
 * is one callback, and the integer given at construction picks its branch. Types 0 and 1 close the
 * screen. Type 2 lays out the medal's level list, type 3 fills the detail panel for the chosen
 * level, and types 4 and 5 feed and toggle the rank list. Any other type unwraps an Event holding
 * refreshed info, reloads data on the owning screen's view model and plays the reveal animation.
 * Every branch reads and writes the fragment's binding, adapters and medalAnimatorSet, and skips
 * view work while the binding is null.
 */
package app.medal.detail

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import app.adapter.MedalProgressUpdateListener
import app.animation.ObvaNiaListener
import app.event.Event
import app.home.actions.ViewClickHandler
import store2.DispatchLambda
import app.norrelor.ViewActionLambda
import com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
import com.telvilia.appbase.repository.medal.proto.UserOwnMedalItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import medal.LoadDorvoLiaSuspend
import medal.MedalOwnFetch
import medal.RoomAllMedalsFetch
import medal.RoomDorvoLiaFetch
import medal.RoomOwnMedalsFetch
import medal.UserAllMedalsFetch
import dorvolia.DorvoLiaFragment
import androidx.paging.PagedList
import com.telvilia.appbase.repository.rank.proto.MedalRankUserInfo
import app.view.ViewUtils

/** Callbacks of [MedalDetailFragment]; [type] selects the action. */
class MedalDetailAction(val fragment: MedalDetailFragment, val type: Int) : (Any?) -> Unit {

    /**
     * The argument is untyped; each branch casts it to what its source sends, so a value of
     * another type throws a ClassCastException.
     */
    override fun invoke(o: Any?) {
        when (type) {
            // The fragment attaches types 0 and 1 to the root container and the close icon; both
            // leave at once by popping the parent back stack.
            0 -> {
                fragment.parentFragmentManager.popBackStackImmediate()
            }
            1 -> {
                fragment.parentFragmentManager.popBackStackImmediate()
            }
            2 -> {
                // Non-null cast, so a null value throws here.
                val info = o as SystemMedalUserOwnInfo
                val medalDetailBinding = fragment.binding
                if (medalDetailBinding != null) {
                    // The level tabs appear only for more than one level; with one level or none
                    // they are hidden.
                    medalDetailBinding.flMedalLevelTabs.visibility =
                        if (info.medalItems.size > 1) View.VISIBLE else View.GONE
                    // indexOf matches by equality and gives the first match, or -1 when
                    // latestOwned is null or not in the list.
                    val indexOf = info.medalItems.indexOf(info.latestOwned)
                    medalDetailBinding.rvMedalItems.scrollToPosition(indexOf)
                    val medalMountAdapter = fragment.medalMountAdapter
                    // The whole list is swapped, so a full refresh is needed rather than per-item
                    // notifications.
                    medalMountAdapter.mounts = info.medalItems
                    medalMountAdapter.notifyDataSetChanged()
                    medalDetailBinding.flMedalRankContainer.visibility =
                        if (!info.skipRank) View.VISIBLE else View.GONE
                }
            }
            3 -> {
                // Nullable cast; a null selection leaves the panel as it is.
                val item = o as UserOwnMedalItem?
                if (item != null) {
                    val medalMountAdapter = fragment.medalMountAdapter
                    // Refresh the previously and the newly selected item.
                    val lastIndexOf = medalMountAdapter.mounts.lastIndexOf(medalMountAdapter.selectedItem)
                    val lastIndexOf1 = medalMountAdapter.mounts.lastIndexOf(item)
                    // Set only after both indexes are read; reading the old index afterwards would
                    // return the new item's position.
                    medalMountAdapter.selectedItem = item
                    medalMountAdapter.notifyItemChanged(lastIndexOf)
                    medalMountAdapter.notifyItemChanged(lastIndexOf1)
                    val medalDetailBinding = fragment.binding
                    if (medalDetailBinding != null) {
                        medalDetailBinding.ivMedalIcon.loadWhenAttached(item.largeIconUrl, false, true)
                        medalDetailBinding.tvMedalName.text = item.displayName
                        medalDetailBinding.tvMedalMemo.text = item.displayMemo
                        // Progress on a scale of 0..10000.
                        var progress = item.medalCurrentValue.toFloat() / item.medalTargetValue * 10000
                        // Clamped so an over-target value shows a full bar and still passes the
                        // full-progress check further down.
                        if (progress > 10000.0f) {
                            progress = 10000.0f
                        }
                        medalDetailBinding.progressBar.max = 10000
                        // The bar animates from 0 up to the computed value over 600 ms and slows
                        // toward the end; each frame goes to MedalProgressUpdateListener along
                        // with the binding.
                        val animator = ValueAnimator.ofInt(0, progress.toInt())
                        animator.duration = 600L
                        animator.interpolator = DecelerateInterpolator()
                        animator.addUpdateListener(MedalProgressUpdateListener(5, medalDetailBinding))
                        animator.start()
                        // The text starts at "0" as the animation begins.
                        medalDetailBinding.progressText.text = "0"
                        medalDetailBinding.tvProgressTarget.text = item.medalTargetValue.toString()
                        val countFormat = fragment.getString(2131887229)
                        // The count goes into the format string as text, not as a number.
                        medalDetailBinding.tvMedalCount.text = String.format(countFormat, item.medalCount.toString())
                        val owned = item.owned
                        val button = medalDetailBinding.btnMedalAction
                        // Three button states: an owned medal gets a disabled button; a medal that
                        // is not owned but is at full progress gets an enabled button with a
                        // ViewActionLambda type 14 click; any other medal gets a disabled button.
                        if (owned) {
                            button.setBackgroundResource(2131230878)
                            button.isEnabled = false
                            button.text = fragment.getString(2131887226)
                        } else if (progress >= 10000.0f) {
                            button.setBackgroundResource(2131230877)
                            button.isEnabled = true
                            button.text = fragment.getString(2131887234)
                            ViewUtils.setOnSafeClickListener(button, ViewActionLambda(fragment, 14, item))
                        } else {
                            button.setBackgroundResource(2131230878)
                            button.isEnabled = false
                            button.text = fragment.getString(2131887228)
                        }
                        val userMedalInfo = fragment.userMedalInfo
                        // The source label depends on bizType 2 of the screen's userMedalInfo; a
                        // null userMedalInfo takes the other string.
                        medalDetailBinding.tvMedalSource.text = fragment.getString(
                            if (userMedalInfo != null && userMedalInfo.bizType == 2) 2131887230 else 2131887231
                        )
                        val relateLinkView = medalDetailBinding.viewRelateLink
                        val relateUrl = item.relateUrl
                        // The link shows only for a non-null, non-blank URL, but its click
                        // listener is set either way.
                        relateLinkView.visibility =
                            if (relateUrl != null && !relateUrl.isBlank()) View.VISIBLE else View.GONE
                        ViewUtils.setOnSafeClickListener(relateLinkView, DispatchLambda(1, item))
                    }
                }
            }
            4 -> {
                // Nullable cast, so a null list is passed through to the adapter.
                fragment.medalRankAdapter.submitPagedList(o as PagedList<MedalRankUserInfo>?)
            }
            5 -> {
                val visible = o as Boolean
                val medalDetailBinding = fragment.binding
                if (medalDetailBinding != null) {
                    // The rank list shows only while the medal has rank entries to show.
                    val rankRoot = medalDetailBinding.rvMedalRank
                    rankRoot.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
            else -> {
                // The fragment wires type 6 from fetchEvent to this branch; if getContent yields
                // null, nothing below runs.
                val info = (o as Event<*>).getContent() as SystemMedalUserOwnInfo?
                if (info != null) {
                    fragment.medalMountAdapter.notifyDataSetChanged()
                    val medalUpdateCallback = fragment.medalUpdateCallback
                    if (medalUpdateCallback != null) {
                        // Assumes the callback's owner is a DorvoLiaFragment, otherwise the cast
                        // throws.
                        val value = (medalUpdateCallback.owner as DorvoLiaFragment).viewModel
                        // Group types 1 and 2 each start three loaders on the owner's view model,
                        // and other values start none. The first loader runs on Main and the other
                        // two on the scope's default dispatcher. The three loaders are launched
                        // independently, with no order between them.
                        when (info.groupType) {
                            1 -> {
                                value.viewModelScope.launch(Dispatchers.Main, block = LoadDorvoLiaSuspend(value, null))
                                value.viewModelScope.launch(block = MedalOwnFetch(value, null))
                                value.viewModelScope.launch(block = UserAllMedalsFetch(value, null))
                            }
                            2 -> {
                                value.viewModelScope.launch(Dispatchers.Main, block = RoomDorvoLiaFetch(value, null))
                                value.viewModelScope.launch(block = RoomOwnMedalsFetch(value, null))
                                value.viewModelScope.launch(block = RoomAllMedalsFetch(value, null))
                            }
                            else -> {
                            }
                        }
                    }
                    val medalDetailBinding = fragment.binding
                    if (medalDetailBinding != null) {
                        // The set is built on the first fetch event and cached on the fragment,
                        // which cancels it in onDestroyView.
                        if (fragment.medalAnimatorSet == null) {
                            // The light spins once over 4 s while the icon grows from 0 to full
                            // size on both axes over 1 s; play().with() starts all three together.
                            val animator = ObjectAnimator.ofFloat(medalDetailBinding.ivMedalLight, "rotation", 0.0f, 360.0f)
                            animator.duration = 4000L
                            val icon = medalDetailBinding.ivMedalIcon
                            val animator2 = ObjectAnimator.ofFloat(icon, "scaleX", 0.0f, 1.0f)
                            animator2.duration = 1000L
                            val animator4 = ObjectAnimator.ofFloat(icon, "scaleY", 0.0f, 1.0f)
                            animator4.duration = 1000L
                            val set = AnimatorSet()
                            set.play(animator).with(animator2).with(animator4)
                            set.addListener(ObvaNiaListener(3, medalDetailBinding))
                            fragment.medalAnimatorSet = set
                        }
                        // Cancelling first means a repeated event restarts the animation from the
                        // beginning.
                        fragment.medalAnimatorSet?.cancel()
                        fragment.medalAnimatorSet?.start()
                    }
                }
            }
        }
    }
}

/*
 * A global-layout listener shared by two screens, with the constructor type choosing the behavior.
 * The fragment passed in must match that type, otherwise the cast throws. Type 0 caps the medal
 * list at the screen width minus twice a dimension. Any other type tracks the soft keyboard for
 * MomentPostFragment: it stores the shown state in hasRestored, posts work when that state flips,
 * and repositions the input while the mention panel is open.
 */
package app.medal.detail

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.moment6.EditorRunnable
import app.moment6.MomentPostFragment
import app.ui.base.BaseFragmentV1
import app.widget.expand.ExpandTextRunnable
import app.utils2.ScreenUtils
import kotlin.math.roundToInt

class MedalLayoutListener(val fragment: BaseFragmentV1<*>, val type: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                val medalDetailBinding = (fragment as MedalDetailFragment).binding
                if (medalDetailBinding != null) {
                    val recyclerView = medalDetailBinding.rvMedalItems
                    val context = recyclerView.context
                    val maxWidth = ScreenUtils.getScreenWidth(context) - recyclerView.resources.getDimension(2131165495) * 2
                    // Example: a 1080 px screen and a 30 px dimension give a cap of 1020; a width
                    // of 1020 or more is set to 1020.
                    if (recyclerView.width >= maxWidth) {
                        recyclerView.layoutParams.width = maxWidth.roundToInt()
                        // The params are changed in place, so a new layout pass must be requested
                        // for the change to take effect.
                        recyclerView.requestLayout()
                    }
                }
            }
            else -> {
                val momentPostFragment = fragment as MomentPostFragment
                val commentInputBinding = momentPostFragment.binding
                if (commentInputBinding != null) {
                    val rootView = commentInputBinding.rootLayout.rootView
                    val rect = Rect()
                    rootView.getWindowVisibleDisplayFrame(rect)
                    val height = rootView.height
                    // A height of 0 means the root has not been laid out yet; judging the keyboard
                    // then would give a false result.
                    if (height > 0) {
                        // The soft keyboard counts as shown when it covers more than 15% of the root view.
                        val keyboardShown = height - rect.bottom > height * 0.15
                        // hasRestored holds the last state seen, so this block runs only when the
                        // keyboard state flips.
                        if (keyboardShown != momentPostFragment.hasRestored) {
                            momentPostFragment.hasRestored = keyboardShown
                            val editText = commentInputBinding.etContent
                            if (keyboardShown) {
                                // Posted so the editor work runs after the current layout pass.
                                editText.post(EditorRunnable(commentInputBinding, 1))
                            } else {
                                val mentionFriendPanel = momentPostFragment.searchFriendPanel
                                if (mentionFriendPanel != null && mentionFriendPanel.containerView.visibility == View.VISIBLE) {
                                    editText.resetMention()
                                }
                                commentInputBinding.layoutInput.translationY = 0.0f
                            }
                        }
                        // After any flip, an open mention panel with the keyboard shown gets a
                        // posted ExpandTextRunnable carrying the visible bottom and the offset,
                        // and returns early; in every other case the input offset is reset.
                        val commentInputBinding2 = momentPostFragment.binding
                        if (commentInputBinding2 != null) {
                            if (momentPostFragment.hasRestored) {
                                val mentionFriendPanel = momentPostFragment.searchFriendPanel
                                if (mentionFriendPanel != null && mentionFriendPanel.containerView.visibility == View.VISIBLE) {
                                    val root = commentInputBinding2.rootLayout
                                    val rootView2 = root.rootView
                                    val rect2 = Rect()
                                    rootView2.getWindowVisibleDisplayFrame(rect2)
                                    val bottom = rect2.bottom
                                    // 8 dp in pixels, truncated: a density of 2.75 gives 22.
                                    val offset = (root.resources.displayMetrics.density * 8.0f).toInt()
                                    root.post(ExpandTextRunnable(momentPostFragment, bottom, offset, 2))
                                    return
                                }
                            }
                            commentInputBinding2.layoutInput.translationY = 0.0f
                        }
                    }
                }
            }
        }
    }
}

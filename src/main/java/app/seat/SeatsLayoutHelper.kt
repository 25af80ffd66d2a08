/*
 * Rearranges a chat room screen's seat area, side panels, gift view and a thin separator between
 * horizontal and vertical arrangements by rewriting ConstraintLayout and LinearLayout params in
 * place. A mode number posted to the LiveData in the companion reaches the observer registered in
 * init. That observer calls applyPaddingLayout, switchOrientation, toggleDivider, updateSeatLayout
 * and applySeatGravity in that order. The LiveData and layoutMode are shared by every helper
 * instance, while dividerView and dividerShown belong to one instance. The seats view is looked up
 * through the fragment's child fragment manager on each use rather than cached.
 */
package app.seat

import androidx.constraintlayout.widget.ConstraintLayout
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chatroom.listeners.ChatRoomBaseViewModel
import roombinding.FragmentChatRoomBinding as RoomLayoutBinding
import app.util2.AppUtils
import app.util2.AppUtils.Companion.dpToPxRounded
import app.util2.dpToPxRoundedInt
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.seats.SeatsFragment
import com.telvilia.vgo.R
import ui.tabs.SeatsCallback

/**
 * Construct only once the fragment's view exists, because init reads viewLifecycleOwner, which
 * Fragment rejects with an exception before a view is created; the observer is dropped when that
 * view is destroyed.
 */
class SeatsLayoutHelper(
    val fragment: ChatRoomFragment,
    chatRoomBaseViewModel: ChatRoomBaseViewModel,
    val binding: RoomLayoutBinding,
    val seatCallback: SeatsCallback?
) {
    companion object {
        /**
         * Any value may be posted; the observer treats a non-Int value like LAYOUT_DEFAULT.
         * LiveData replays its latest value to a newly active observer, so a helper created later
         * applies the last posted mode straight away.
         */
        val visibilityData = MutableLiveData<Any>()
        val visibilityLive: LiveData<Any> = visibilityData

        // Layout modes
        const val LAYOUT_DEFAULT = 0
        const val LAYOUT_PADDING = 1
        const val LAYOUT_SWITCH_ORIENTATION = 2
        const val LAYOUT_DIVIDER = 3

        /**
         * Holds the last mode received and is shared by all instances; an Int outside 0..3 is
         * stored as it is and counts like the vertical modes in the gravity step.
         */
        var layoutMode = LAYOUT_DEFAULT
    }

    /**
     * Separator added by toggleDivider; it stays referenced after removal, so later removeView
     * calls on it find no child and change nothing.
     */
    var dividerView: View? = null
    /**
     * True while the seats view carries its vertical constraints; it starts false for each
     * instance, so the first vertical mode always relays the seats.
     */
    var dividerShown = false

    init {
        visibilityLive.observe(
            fragment.viewLifecycleOwner,
            {
                layoutMode = (it as? Int) ?: LAYOUT_DEFAULT
                if (it == LAYOUT_PADDING) {
                    // Padding mode applies the variant with HORIZONTAL orientation and the
                    // gift-nav-anchored params.
                    applyPaddingLayout(true)
                } else {
                    applyPaddingLayout(false)
                }

                // Mode 2 is the only mode that gets a vertical right panel; every other mode,
                // padding included, gets the horizontal panel and no divider from this branch.
                if (it == LAYOUT_SWITCH_ORIENTATION) {
                    switchOrientation(true)
                    toggleDivider(true)
                } else {
                    switchOrientation(false)
                    toggleDivider(false)
                }
                // Mode 3 needs this second step because the branch above has just removed its
                // divider; its net result is a horizontal right panel with a divider, vertical
                // seats and centred gift gravity.
                if (it == LAYOUT_DIVIDER) {
                    switchOrientation(false)
                    toggleDivider(true)
                }

                // dividerShown guards the seat relayout so repeated posts of the same vertical
                // mode do not reapply it; every other mode restores the horizontal seat layout.
                if ((it == LAYOUT_SWITCH_ORIENTATION || it == LAYOUT_DIVIDER) && !dividerShown) {
                    updateSeatLayout(isVertical = true)
                    dividerShown = true
                } else if (it != LAYOUT_SWITCH_ORIENTATION && it != LAYOUT_DIVIDER && dividerShown) {
                    updateSeatLayout(isVertical = false)
                    dividerShown = false
                }

                // For mode 1 the trace is padding layout on, horizontal right panel, divider
                // removed, seats restored to horizontal only if dividerShown was true, then gift
                // gravity cleared here.
                when (layoutMode) {
                    LAYOUT_PADDING, LAYOUT_DEFAULT -> applySeatGravity(false)
                    else -> applySeatGravity(true)
                }

            }
        )
    }

    // Converts dp to px with the app context's screen density, adding the given offset
    private fun dpToPx(dp: Float, offset: Float): Float =
        AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * dp + offset

    /**
     * Acts only when seatCallback supplies a gift view with LinearLayout params. True sets a 6 dp
     * start margin and vertical centring; false sets a 0 px margin and gravity -1, the
     * LinearLayout value for no gravity.
     */
    fun applySeatGravity(
        isVertical: Boolean
    ) {
        val giftView = seatCallback?.giftView ?: return
        val giftLayoutParams = giftView.layoutParams as? LinearLayout.LayoutParams
        giftLayoutParams?.let {
            dpToPx(
                if (isVertical) 6f else 0f, 0.5f
            ).apply {
                it.marginStart = this.toInt()
            }
            it.gravity = if (isVertical) {
                Gravity.CENTER_VERTICAL
            } else {
                -1
            }
            // Reassigning the params makes the view lay out again with the edited values.
            giftView.layoutParams = it
        }
    }

    /**
     * True pins the left panel to the parent's start below gift_nav with a 10 dp start margin and
     * 4 dp top padding; false hangs it on the divider's end and vertical edges with 5 dp margin
     * and no top padding. Only the true branch writes startToStart, so after false it keeps its
     * earlier value.
     */
    fun applyPaddingLayout(isVertical: Boolean) {
        with(binding.leftPanel) {
            if (isVertical) {
                orientation = LinearLayout.HORIZONTAL
                (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // In ConstraintLayout params 0 is the parent id and -1 clears a constraint.
                    startToStart = 0
                    endToStart = -1
                    topToTop = -1
                    bottomToBottom = -1
                    topToBottom = R.id.gift_nav
                    // With densityDpi 480, dpToPx(10f, 0.5f) is 3 * 10 + 0.5 = 30.5 and toInt
                    // gives 30; the 0.5 offset makes toInt round positive values to the nearest
                    // pixel.
                    marginStart = dpToPx(10f, 0.5f).toInt()
                    layoutParams = this
                }
                setPadding(paddingLeft, dpToPx(4f, 0.5f).toInt(), paddingRight, paddingBottom)
            } else {
                orientation = LinearLayout.VERTICAL
                (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    endToStart = R.id.divider
                    topToTop = R.id.divider
                    bottomToBottom = R.id.divider
                    topToBottom = R.id.gift_nav
                    marginStart = dpToPx(5f, 0.5f).toInt()
                    layoutParams = this
                }
                setPadding(paddingLeft, dpToPx(0f, 0.5f).toInt(), paddingRight, paddingBottom)
            }
        }
    }

    /**
     * True makes the right panel a column matched to the seats view's height, where mic and gift
     * share that height through height 0 and weight 1. False makes it a top row with a 50 dp top
     * margin whose two items split the width equally. Without a seats view, top and bottom are
     * left unset.
     */
    fun switchOrientation(isVertical: Boolean) {
        with(binding.rightPanel) {
            if (isVertical) {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = dpToPxRoundedInt(0)
                    topToTop = findSeatsFragment()?.view?.id ?: -1
                    bottomToBottom = findSeatsFragment()?.view?.id ?: -1
                    endToEnd = -1
                    setMargins(leftMargin, dpToPxRoundedInt(0), rightMargin, bottomMargin)
                    marginStart = dpToPxRoundedInt(5)
                    layoutParams = this
                }

                with(binding.micBinding.root) {
                    (layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        height = 0
                        weight = 1f
                        layoutParams = this
                    }
                }

                with(binding.giftBinding.root) {
                    (layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        height = 0
                        weight = 1f
                        layoutParams = this
                    }
                }

            } else {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.TOP
                (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    width = 0
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    endToEnd = 0
                    topToTop = 0
                    bottomToBottom = -1
                    setMargins(leftMargin, dpToPxRoundedInt(50), rightMargin, bottomMargin)
                    marginStart = dpToPxRoundedInt(0)
                    layoutParams = this
                }

                with(binding.micBinding.root) {
                    (layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = dpToPx(0f, 0.5f).toInt()
                        height = LinearLayout.LayoutParams.WRAP_CONTENT
                        weight = 1f
                        layoutParams = this
                    }
                }

                with(binding.giftBinding.root) {
                    (layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = dpToPx(0f, 0.5f).toInt()
                        height = LinearLayout.LayoutParams.WRAP_CONTENT
                        weight = 1f
                        layoutParams = this
                    }
                }
            }

            // Called for both orientations, after the params have been changed.
            seatCallback?.onSeatsLayoutChanged()
        }
    }

    fun toggleDivider(isVertical: Boolean) {
        // The cast throws if the binding's root is not a ViewGroup; removing the earlier divider
        // first keeps repeated calls from stacking separators.
        val parent = binding.rootView as ViewGroup
        parent.removeView(dividerView)
        // Inserting at the right panel's index puts the divider just before it in child order; if
        // the panel is not a direct child the index is -1 and addView appends at the end.
        val rightPanelIndex = parent.indexOfChild(binding.rightPanel)
        if (isVertical) {
            val dividerView = View(binding.rootView.context).apply {
                setBackgroundColor(Color.parseColor("#33D8D8D8"))
            }
            parent.addView(dividerView, rightPanelIndex)
            (dividerView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = dpToPxRounded(0.5f)
                height = 0
                startToEnd = R.id.divider
                endToStart = findSeatsFragment()?.view?.id ?: -1
                topToTop = findSeatsFragment()?.view?.id ?: -1
                bottomToBottom = findSeatsFragment()?.view?.id ?: -1
                setMargins(leftMargin, dpToPxRoundedInt(8), rightMargin, dpToPxRoundedInt(8))
                dividerView.layoutParams = this
            }
            // Only the latest divider is tracked; any earlier one is removed above.
            this.dividerView = dividerView
        } else {
            parent.removeView(dividerView)
        }
    }

    /**
     * True places the seats view below seats_anchor, between the divider and gift_layout, with a
     * match-constraint width and a 15 dp start margin. False puts it below the divider across the
     * parent's full width with a 7 dp top margin. It returns early when the seats view or its
     * ConstraintLayout params are missing.
     */
    fun updateSeatLayout(isVertical: Boolean) {
        val seatsFragment = findSeatsFragment()
        val params = seatsFragment?.view?.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (isVertical) {
            params.apply {
                topToBottom = R.id.seats_anchor
                endToEnd = -1
                endToStart = R.id.gift_layout
                startToStart = -1
                startToEnd = R.id.divider
                width = dpToPxRoundedInt(0)
                marginStart = dpToPxRoundedInt(15)
                setMargins(leftMargin, dpToPxRoundedInt(0), rightMargin, bottomMargin)
            }
        } else {
            params.apply {
                topToBottom = R.id.divider
                endToEnd = 0
                endToStart = -1
                startToStart = 0
                startToEnd = -1
                width = ViewGroup.LayoutParams.MATCH_PARENT
                marginStart = 0
                setMargins(leftMargin, dpToPx(7f, 0.5f).toInt(), rightMargin, bottomMargin)
                matchConstraintPercentHeight = 0f
            }
        }
        seatsFragment?.view?.layoutParams = params
    }

    /**
     * Returns null when the seats_fragment container holds no SeatsFragment; callers then fall
     * back to -1 or return early.
     */
    fun findSeatsFragment(): SeatsFragment? {
        return fragment.childFragmentManager
            .findFragmentById(R.id.seats_fragment) as? SeatsFragment
    }

}

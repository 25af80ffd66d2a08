/*
 * Carries out one action on a single moment of a moment list fragment, with the action chosen by
 * mode: replace it, toggle its pin, open the visible range picker, delete it, or apply a picked
 * range. The picker's result comes back through a new handler built with mode 4, which falls into
 * the else branch.
 */
package app.moment

import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import app.ui.dispatch3.AnalyticsEvent
import app.moment6.VisibleRangeFragment
import androidx.core.os.bundleOf
import app.photowall.PhotoWallRawLineComponent
import props.PropsCallback

internal class MomentActionHandler(
        private val fragment: UserMomentListFragment,
        private val moment: UserMomentInfo,
        private val mode: Int,
    ) : Function1<Any?, Unit> {

        /**
         * The two-argument form selects mode 2, which opens the range picker.
         */
        constructor(moment: UserMomentInfo, fragment: UserMomentListFragment) : this(fragment, moment, 2)

        override fun invoke(param: Any?) {
            when (mode) {
                // moment replaced by an edited one
                0 -> fragment.updateMomentInfo(moment, param as UserMomentInfo)
                // toggle pin
                1 -> {
                    fragment.showLoading(false, null, null)
                    // Requests the inverse of the moment's current pinned flag, so a pinned moment
                    // is sent false.
                    fragment.getViewModel().setMomentPinned(moment.momentId, !moment.isPinned, AnalyticsEvent(moment, 16, fragment))
                }
                // open the visible range picker
                2 -> {
                    VisibleRangeFragment().apply {
                        setArguments(
                            bundleOf(
                                "param_visible_range" to moment.visibleRangeType,
                            )
                        )
                        // Mode 4 is not listed in the when below, so the picked result lands in
                        // the else branch.
                        onResult = MomentActionHandler(fragment, moment, 4)
                    }.show(fragment.parentFragmentManager, null)
                }
                3 -> {
                    fragment.showLoading(false, null, null)
                    fragment.getViewModel().deleteMoment(moment.momentId, moment.userId, PropsCallback(19, fragment))
                }
                // visible range picked
                else -> {
                    // param must be an Int here, and any other value throws a ClassCastException.
                    val scopeType = param as Int
                    fragment.showLoading(false, null, null)
                    fragment.getViewModel().setVisibleRange(moment.momentId, scopeType, PhotoWallRawLineComponent(scopeType, 4, moment, fragment))
                }
            }
        }
    }

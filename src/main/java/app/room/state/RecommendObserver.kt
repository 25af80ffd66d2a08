/*
 * A single observer type whose kind chooses how a value updates FamilyRecommendFragment. Kind 0
 * takes the user's family info, 1 a paged list of recommended families, 2 a page load state, and
 * any other kind a Boolean for the progress view. View updates go through the fragment's binding
 * and are skipped when it is null.
 */
package app.room.state

import androidx.core.view.isGone
import androidx.core.view.isVisible
import analytics.Analytics
import app.binding2.FamilyRecommendBinding as ViewFinder
import app.paging.LoadStatus
import app.paging.PageNetworkState
import app.util2.AppUtils
import com.telvilia.appbase.repository.family.proto.RecommendFamilyRankInfo
import com.telvilia.appbase.repository.family.proto.UserFamilyInfo
import com.telvilia.vgo.R
import androidx.paging.PagedList

class RecommendObserver(fragment: FamilyRecommendFragment, kind: Int) : (Any?) -> Unit {

    private val fragment: FamilyRecommendFragment = fragment
    private val kind: Int = kind

    override fun invoke(value: Any?) {
        when(kind) {
            0 -> {
                // A null info shows the apply-record views and the join buttons; a non-null info
                // hides them.
                val info = value as UserFamilyInfo?
                if (info == null) {
                    (fragment.binding as ViewFinder?)?.applyRecordButton?.isVisible = true
                    (fragment.binding as ViewFinder?)?.applyRecordView?.isVisible = true
                    Analytics.logEvent("fam_apply_record_btn_show")
                    fragment.adapter.showJoinButton = true
                    // A full refresh is needed because each row reads showJoinButton only when it
                    // is bound.
                    fragment.adapter.notifyDataSetChanged()
                } else {
                    (fragment.binding as ViewFinder?)?.applyRecordButton?.isGone = true
                    (fragment.binding as ViewFinder?)?.applyRecordView?.isGone = true
                    fragment.adapter.showJoinButton = false
                    fragment.adapter.notifyDataSetChanged()
                }
                if (info == null) {
                    (fragment.binding as ViewFinder?)?.root?.post {
                        fragment.applyGridSpan(0)
                    }
                } else {
                    fragment.applyGridSpan(0)
                }
            }
            1 -> {
                fragment.adapter.submitPagedList(value as PagedList<RecommendFamilyRankInfo>?)
            }
            2 -> {
                // A null state, or any status other than SUCCESS and FAILED, leaves the loading
                // view running.
                val state = value as PageNetworkState?
                when (state?.status) {
                    LoadStatus.SUCCESS -> {
                        (fragment.binding as ViewFinder?)?.loadStateView?.stopLoading()
                    }
                    LoadStatus.FAILED -> {
                        (fragment.binding as ViewFinder?)?.loadStateView?.stopLoading()
                        AppUtils.postShortToastRes(R.string.common_load_failed)
                    }
                    else -> {}
                }
            }
            else -> {
                // The value must be a non-null Boolean; null or any other type makes this cast
                // throw.
                val toggle = value as Boolean
                when (toggle) {
                    true -> {
                        run {
                            (fragment.binding as ViewFinder?)?.run {
                                progressView?.isVisible = true
                            }
                        }
                    }
                    else -> {
                        run {
                            (fragment.binding as ViewFinder?)?.run {
                                progressView?.isVisible = false
                            }
                        }
                    }
                }
            }
        }
    }
}

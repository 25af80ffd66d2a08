/*
 * Shows one moment with its comments and likes. It reads the moment, its id and a source code from
 * the host activity's intent, then binds the moment view and the comment input to listener objects
 * and sets up a tab pager. It observes the view model's moment and error LiveData, and starts the
 * view model from the full moment if one was given, otherwise from the id. The companion reports
 * delete analytics keyed by source, and setResultAndFinish hands the current moment back to the
 * activity as its result.
 */
package app.moment4

import android.app.Activity
import app.ui.dispatch3.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBinding
import app.binding2.MomentDetailBinding
import app.home.TabPagerAdapter
import app.log.LogUtil
import app.moment7.LikedUsersFragment
import app.moment7.MomentLikeListViewModel
import app.room.inactive.FunctionObserver
import app.rennefen.TabClickListener
import app.ui.base.BaseFragmentV1
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.vgo.R
import com.telvilia.vgo.module.moment.tabs.comment.MomentCommentListFragment
import com.telvilia.vgo.module.moment.view.UserMomentView
import loading.MomentCommentViewModel

class MomentDetailFragment : BaseFragmentV1<MomentDetailBinding>() {

    @JvmField
    var commentListFragment: MomentCommentListFragment? = null
    /**
     * Owner of the MomentLikeListViewModel that commentInputViewModel returns; it is set from
     * outside this class.
     */
    var commentInputOwner: LikedUsersFragment? = null

    /**
     * Resolves to null when no comment list fragment is attached, and also when isAdded returns false,
     * so callers must handle null.
     */
    val commentViewModel: MomentCommentViewModel?
        get() = commentListFragment?.let {
            if (it.isAdded) {
                // ViewModelProviders.of scopes the view model to the child fragment, so this
                // returns the same instance that fragment uses.
                return ViewModelProviders.of(it).get(MomentCommentViewModel::class.java)
            }
            return null
        }
    /**
     * Same rule as commentViewModel, keyed to commentInputOwner and its isAdded check.
     */
    val commentInputViewModel: MomentLikeListViewModel?
        get() = commentInputOwner?.let {
            if (it.isAdded) {
                return ViewModelProviders.of(it).get(MomentLikeListViewModel::class.java)
            }
            return null
        }

    /**
     * Scoped to this fragment by viewModels(); momentViewModel returns this same instance.
     */
    val viewModel: MomentDetailViewModel by viewModels()
    var source: Int? = null
    var momentId: Long? = null
    var momentInfo: UserMomentInfo? = null
    val TAG: String = MomentDetailFragment::class.java.simpleName

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MomentDetailBinding {
        return MomentDetailBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 marks an extra that was not passed
        source = activity?.intent?.getIntExtra("source", -1)?.takeIf {
            it != -1
        }
        momentId =
            activity?.intent?.getLongExtra("momentId", -1L)
                ?.takeIf {
                    it != -1L
                }
        // When present, this takes priority over momentId when the view model is started in
        // onViewCreated.
        momentInfo = activity?.intent?.getParcelableExtra<UserMomentInfo>("momentInfo")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            val momentBackGroundColor = requireContext().getColor(R.color.basic7_editext_default)
            binding.userMomentView.setMomentBackGroundColor(momentBackGroundColor)
            // The passed moment is marked expanded and bound right away, before the view model
            // loads anything.
            momentInfo?.let { momentInfo ->
                momentInfo.expand = true
                UserMomentView.bindMoment(binding.userMomentView, momentInfo, null)
            }
            val sendClickListener = CommentSendListener(this)
            binding.commentInput.setOnSendClickListener(sendClickListener)

            val quickEmojiSendListener = QuickEmojiSendListener(this)
            binding.commentInput.setOnQuickEmojiSendListener(quickEmojiSendListener)
            val momentViewListener = MomentViewActions(this, binding)
            binding.userMomentView.momentViewListener = momentViewListener

            val momentPageListener = MomentPageListener(this)
            binding.refreshLayout.v0 = momentPageListener
        }

        binding?.let { binding ->
            val tabPagerAdapter = TabPagerAdapter(this)
            binding.viewPager.adapter = tabPagerAdapter

            val mediator = MomentPageListener(this)
            // The mediator links tabs to pager pages; without attach() the tab layout stays empty.
            TabLayoutMediator(binding.tabLayout, binding.viewPager, true, mediator).attach()
            binding.tabLayout.addOnTabSelectedListener(BoldTabListener())
            binding.viewPager.registerOnPageChangeCallback(TabClickListener(2))
        }
        // The moment and error observers each build a MomentActionHandler, with 0 and 1 as its
        // second argument. Both are tied to viewLifecycleOwner, so they are removed when the view
        // is destroyed.
        viewModel.moment.observe(
            viewLifecycleOwner,
            FunctionObserver(20) { MomentActionHandler(this, 0).invoke(it) })

        viewModel.error.observe(
            viewLifecycleOwner,
            FunctionObserver(20) { MomentActionHandler(this, 1).invoke(it) })
        // If both momentInfo and momentId are present, only momentInfo is used.
        if (null != momentInfo) {
            viewModel.init(momentInfo!!)
        } else if (null != momentId) {
            viewModel.init(momentId = momentId!!)
        } else {
            LogUtil.logError(TAG, "moment detail init error, moment info param is null")
        }
    }

    companion object {
        /**
         * Maps source 0 or 1 to "0" and source 2 or 3 to "1"; any other or null source leaves the
         * source field out. Example: source 2 with isDeleted false reports type "2" and source
         * "1".
         */
        @JvmStatic
        fun trackMomentDelete(
            momentDetailFragment: MomentDetailFragment,
            isDeleted: Boolean
        ) {
            val source = momentDetailFragment.source
            var realSource: String? = null
            if (source == 0 || source == 1) {
                realSource = "0"
            } else if (source == 3 || source == 2) {
                realSource = "1"
            }
            val type = if (isDeleted) {
                "1"
            } else {
                "2"
            }
            val event = AnalyticsEvent("moment_delete", 7)
            event.putString("type", type)
            if (realSource != null) {
                event.putString("source", realSource)
            }
            event.report()
        }
    }

    /**
     * The result intent carries the view model's current moment, which may be null, and
     * momentDeleted is added only when isDeleted is true. Nothing happens when the fragment has no
     * activity.
     */
    fun setResultAndFinish(isDeleted: Boolean) {
        activity?.let { activity ->
            val intent = Intent()
            intent.putExtra("momentInfo", momentViewModel.moment.value)
            if (isDeleted) {
                intent.putExtra("momentDeleted", true)
            }
            activity.setResult(Activity.RESULT_OK, intent)
        }
    }

    val momentViewModel: MomentDetailViewModel
        get() = viewModel
}

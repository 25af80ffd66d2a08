/*
 * Shows one moment topic: a header with the topic's icon, name, counters, expandable description
 * and follow button, above a child list of that topic's moments, plus a create button whose icon
 * follows the publish threshold. onCreate seeds the view model from the arguments, either with a
 * passed topic object or by starting a fetch, and onViewCreated renders whatever the view model's
 * topicInfoUpdates emits. Tapping follow runs toggleFollowTopic in the view model scope, which on
 * success refetches the topic so the header can be redrawn with the new state.
 */
package app.moment.topic2

import app.login.LocalUserRepository
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import app.util2.AppUtils
import app.ui.base.BaseFragmentV1
import androidx.core.os.bundleOf
import loading.OnRootClickListener as ClickAction
import com.google.android.material.appbar.AppBarLayout
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import com.telvilia.widget.widget.view.ExpandTextView
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.telvilia.widget.widget.view.VImageView
import databinding.MomentTopicDetailBinding
import app.ui.callbacks.CallbackHandler
import kotlinx.coroutines.launch
import app.confirm.ClickActionDispatcher as MomentListCallback
import app.moment.publish.PublishThresholdRepository
import views.ViewLookup
import app.view.ViewUtils

class MomentTopicDetailFragment : BaseFragmentV1<MomentTopicDetailBinding>() {
    /**
     * View model scoped to this fragment's own store, so it lives as long as the fragment and is
     * not shared with the host activity.
     */
    val topicViewModel: BillViewModel by createViewModelLazy(BillViewModel::class, { viewModelStore })

    /**
     * Expansion state handed to the description every time the header is rebound; it starts
     * collapsed.
     */
    var descriptionExpanded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            val topicId = bundle.getLong("param_topic_id", -1L)
            val topicInfo = when (val parcelableArg = bundle.getParcelable<Parcelable>("param_data")) {
                is MomentTopicInfo -> parcelableArg
                else -> null
            }
            // -1 is the default when the id extra is missing, so without an id the view model
            // stays empty and no fetch starts; the data extra is used only if it is a
            // MomentTopicInfo.
            if (topicId != -1L) {
                topicViewModel.topicId = topicId
                if (topicInfo != null) {
                    topicViewModel.topicInfo = topicInfo
                    topicViewModel.topicInfoLiveData.postValue(topicInfo)
                } else {
                    // Without a usable topic object the info is loaded over the network, with no
                    // callback beyond fetchTopicInfo's own log and toast.
                    topicViewModel.viewModelScope.launch {
                        fetchTopicInfo(topicViewModel, null)
                    }
                }
            }
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): MomentTopicDetailBinding {
        // Inflated without attaching to the parent; the layout root must be a LinearLayout, since
        // it is cast to one for the binding.
        val root = layoutInflater.inflate(2131558690, viewGroup, false)

        // Looks up a child view and fails with its resource name when it is absent.
        fun requireChild(id: Int): View =
            ViewLookup.findChildViewById(id, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Views the binding does not keep are still required, so a layout lacking any of them
        // fails here with the missing view's name; the FrameLayout is the container onViewCreated
        // puts the moment list into.
        requireChild(2131361886) as AppBarLayout
        val followButton = requireChild(2131362001) as TextView
        val description = requireChild(2131362451) as ExpandTextView
        val fabCreateMoment = requireChild(2131362515) as ImageView
        requireChild(2131362605) as FrameLayout
        requireChild(2131363056) as ImageView
        requireChild(2131363091) as ImageView
        requireChild(2131363133) as ImageView
        requireChild(2131363651) as ConstraintLayout
        val topBar = requireChild(2131364328) as VgoTopBar
        val followCount = requireChild(2131364674) as TextView
        val hotValue = requireChild(2131364750) as TextView
        val momentCount = requireChild(2131364849) as TextView
        val name = requireChild(2131365178) as TextView
        val icon = requireChild(2131365412) as VImageView
        val cover = requireChild(2131365503) as VImageView
        return MomentTopicDetailBinding(
            root as LinearLayout,
            followButton,
            description,
            fabCreateMoment,
            topBar,
            followCount,
            hotValue,
            momentCount,
            name,
            icon,
            cover,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The moment list is added only when the binding exists, the fragment is attached and
        // no list is already in the container; a list restored there gets its callback again.
        val restoredList = childFragmentManager.findFragmentById(2131362605) as? UserMomentListFragment
        restoredList?.onDataLoaded = MomentListCallback(10, this)
        if (binding != null && isAdded && restoredList == null) {
            val currentUid = LocalUserRepository.getCurrentUid()
            val topicId = topicViewModel.topicId
            // The list is filtered by topic through its arguments; topicId is null when onCreate
            // found no id.
            val fragment = UserMomentListFragment().apply {
                this.momentFilter = null
                arguments = bundleOf(
                    "sourceType" to 5,
                    "listType" to 5,
                    "userId" to currentUid,
                    "topicId" to topicId,
                )
                onDataLoaded = MomentListCallback(10, this@MomentTopicDetailFragment)
            }
            // Committed synchronously so the list exists right away, and allowed after state is
            // saved instead of throwing.
            childFragmentManager.beginTransaction().add(2131362605, fragment, null).commitNowAllowingStateLoss()
        }
        PublishThresholdRepository.publishThresholdLiveData.observe(viewLifecycleOwner) { _ ->
            binding?.let {
                // The emitted value is ignored; each emission re-reads canPublish to pick the icon
                // and installs a fresh click action on the button.
                val drawableRes = if (PublishThresholdRepository.canPublish()) 2131232444 else 2131232445
                it.fabCreateMoment.setImageResource(drawableRes)
                ViewUtils.setOnSafeClickListener(it.fabCreateMoment, ClickAction(this, 13, it))
            }
        }
        topicViewModel.topicInfoUpdates.observe(viewLifecycleOwner) { momentTopicInfo ->
            if (momentTopicInfo != null) {
                // Null infos are skipped, so the header keeps its last content.
                binding?.let { views ->
                    views.ivIcon.setImageUrl(momentTopicInfo.iconUrl)
                    views.ivCover.loadWhenAttached(momentTopicInfo.iconUrl, false, true)
                    views.tvName.text = momentTopicInfo.name
                    views.tvHotValue.text = AppUtils.formatCompactCount(momentTopicInfo.hotValue)
                    views.tvFollowCount.text = AppUtils.formatCompactCount(momentTopicInfo.followCount)
                    views.tvMomentCount.text = AppUtils.formatCompactCount(momentTopicInfo.momentCount)
                    // A missing description is shown as empty text rather than skipped.
                    val description = momentTopicInfo.description ?: ""
                    val expanded = descriptionExpanded
                    views.tvDescription.apply {
                        setTextAndState(description, expanded)
                        // A new listener is set on every rebind and is given the current info.
                        setOnChangeExpandClickListener(
                            ExpandStateListener(this@MomentTopicDetailFragment, this, momentTopicInfo)
                        )
                    }
                    val topicId = momentTopicInfo.id
                    val followed = momentTopicInfo.followed
                    // Label and background both depend on followed, e.g. a followed topic shows
                    // 2131886450 on 2131230907.
                    binding?.let { followViews ->
                        val followButton = followViews.followButton
                        followButton.setText(
                            followButton.getResources().getString(
                                if (followed) 2131886450 else 2131886448
                            )
                        )
                        followButton.setBackgroundResource(
                            if (followed) 2131230907 else 2131230873
                        )
                        // topicId and followed are captured at bind time, so a tap on a followed
                        // topic passes !true = false and calls the unfollow endpoint; the refetch
                        // after success rebinds this listener with the new state.
                        ViewUtils.setOnSafeClickListener(followButton) {
                            showLoading(false, null, null)
                            val viewModel = topicViewModel
                            val callback = CallbackHandler(14, this@MomentTopicDetailFragment)
                            // Launched in the view model scope so the request is not cancelled
                            // with the view; the CallbackHandler receives success or the failure
                            // code.
                            viewModel.viewModelScope.launch {
                                toggleFollowTopic(viewModel, topicId, !followed, callback)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Null while no binding exists.
     */
    override fun getTopBarView(): View? = binding?.topBar

    companion object {
        /** Extra keys of the detail screen; onCreate reads the id under this key. */
        const val PARAM_TOPIC_ID = "param_topic_id"
        const val PARAM_TOPIC_NAME = "param_topic_name"
    }
}

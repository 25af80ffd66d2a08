/*
 * Hosts the moment-composing screen and wires its views to the activity-scoped
 * MomentPostViewModel. onCreate reads the fragment arguments first. A source id starts a coroutine
 * that asks for the hot topic list, falls back to the latest list, and posts whether either one
 * returned topics. A passed topic is checked and then forwarded to the view model. onViewCreated
 * builds the editor, mention panel, image grid and click handlers and subscribes to view-model
 * LiveData for the view's lifetime, and onDestroyView undoes the listeners and the panel reference
 * set up there.
 */
package app.moment6

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.action.ViewAction
import app.adapter.SwitchedFunction2
import app.adapter2.MultiTypeAdapter as PostImageAdapter
import app.binding2.CommentInputBinding
import app.callback.BindingCallback
import app.config.UrlConfig
import app.chat.ui.ContactSelectWrapper
import app.dispatch.BackPressCallback
import app.entry.ObserverAdapter
import app.keyboard.KeyboardLayoutListener
import app.mention.MentionFriendPanel
import app.music.RoomTouchListener
import app.net.error.ApiSuccess
import app.repository.moment.HotTopicListCall
import app.repository.moment.LatestTopicListCall
import app.util4.ErrorHandler
import app.rtc.DispatchFunction0
import app.touch.TouchEventListener
import app.ui.base.BaseFragmentV1
import app.util2.AppUtils
import app.view.ViewUtils
import app.widget.GridSpacingDecoration
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.GetHotUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.GetHotUserMomentTopicListResult
import com.telvilia.appbase.repository.moment.proto.GetLatestUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.GetLatestUserMomentTopicListResult
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MomentPostFragment : BaseFragmentV1<CommentInputBinding>() {
    /**
     * Kept beyond onViewCreated's locals and cleared in onDestroyView so it does not hold the old
     * view's container.
     */
    var searchFriendPanel: MentionFriendPanel? = null
    var hasRestored = false
    var isLoaded = false

    companion object {
        /**
         * Maximum characters the content editor accepts, enforced through an
         * InputFilter.LengthFilter.
         */
        private const val MAX_CONTENT = 500

        /**
         * Argument keys read in onCreate: PARAM_SOURCE is an Int where absence or -1 means no
         * source, and PARAM_TOPIC is a parcelable MomentTopicInfo.
         */
        const val PARAM_TOPIC = "param_topic"
        const val PARAM_SOURCE = "param_source"

        /**
         * Column count of the image grid; the two spacings below are in dp and are converted to
         * pixels before use.
         */
        private const val COL_COUNT = 3
        private const val HORIZONTAL_SPACE = 4
        private const val VERTICAL_SPACE = 8
    }

    /**
     * Scoped to the host activity, so its state survives this fragment's view being rebuilt and is
     * shared with other fragments of the same activity.
     */
    val viewModel by activityViewModels<MomentPostViewModel>()

    /**
     * Created once per fragment instance and attached again to the new RecyclerView each time the
     * view is created.
     */
    val topicAdapter: PostImageAdapter = PostImageAdapter(6, false).apply {
        data = mutableListOf()
        selected = 9
    }

    /**
     * A single instance, so the same reference can be added in onViewCreated and removed in
     * onDestroyView.
     */
    private val layoutListener = KeyboardLayoutListener(this, 1)

    val backPressedCallback = BackPressCallback(19, this, false)

    override fun getRootView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt falls back to -1, so both a missing argument and an explicit -1 skip the topic
        // lookup.
        arguments?.getInt(PARAM_SOURCE, -1)?.takeIf { it != -1 }?.let {
            viewModel.sourceId = it
            // Runs in the view model's scope, so the requests continue if the fragment is
            // destroyed and are cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch {
                // Ends true only if one of the two lists came back with at least one topic.
                var topicInfo: Boolean
                val response = b_2.o(
                    Dispatchers.IO,
                    "getHotUserMomentTopicList",
                    HotTopicListCall(BaseRequest(GetHotUserMomentTopicListReq(0, null)), null)
                )

                if (response is ApiSuccess) {
                    val topics = (response.data as GetHotUserMomentTopicListResult).userMomentTopicList
                    // A null list counts the same as an empty one; either leaves topicInfo false
                    // and triggers the latest-list request.
                    topicInfo = !topics.isNullOrEmpty()
                } else {
                    ErrorHandler.logError(response, "MomentPostViewModel", "getHotUserMomentTopicList")
                    ErrorHandler.toastResult(response)
                    topicInfo = false
                }

                // The latest list is fetched only when the hot list failed or was empty; if this
                // request fails too, it is logged and toasted and topicInfo stays false.
                if (!topicInfo) {
                    val res = b_2.o(
                        Dispatchers.IO,
                        "getLatestUserMomentTopicList",
                        LatestTopicListCall(BaseRequest(GetLatestUserMomentTopicListReq(null)), null)
                    )

                    if (res is ApiSuccess) {
                        val topics = (res.data as GetLatestUserMomentTopicListResult).userMomentTopicList
                        topicInfo = !topics.isNullOrEmpty()
                    } else {
                        ErrorHandler.logError(res, "MomentPostViewModel", "getLatestUserMomentTopicList")
                        ErrorHandler.toastResult(res)
                    }
                }
                // postValue allows this to run off the main thread; when neither list had topics,
                // the view model's topicInfo is also set to null.
                viewModel.userRefresh.postValue(topicInfo)
                if (!topicInfo) {
                    viewModel.topicInfo.postValue(null)
                }
            }
        }

        // The checks run in order: unavailable, frozen, region. The first one that fails shows its
        // toast and returns from onCreate, so postTopicInfo is skipped. A null sameRegion passes.
        arguments?.getParcelable<MomentTopicInfo>(PARAM_TOPIC)?.let { topicInfo ->
            if (topicInfo.isUnavailable) {
                AppUtils.postShortToastRes(R.string.moment_topic_mismatch)
                return
            }
            if (topicInfo.isFrozen) {
                AppUtils.postShortToastRes(R.string.moment_topic_mismatch_1)
                return
            }
            if (topicInfo.sameRegion == false) {
                AppUtils.postShortToastRes(R.string.moment_topic_mismatch_2)
                return
            }
            viewModel.postTopicInfo(topicInfo)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CommentInputBinding {
        return CommentInputBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vb = binding
        // Without a binding, all view setup is skipped, but the back-press and LiveData
        // registrations below still run.
        if (vb != null) {
            vb.viewTouchArea.setOnTouchListener(RoomTouchListener(6, vb))
            vb.scrollView.post(AssterRunnable(vb, 0))
            val url = UrlConfig.cMomentRules
            vb.webView.loadUrl(url)
            val button = vb.topBar.textButtonEnd
            // Gives the top bar's send button 5 dp padding on every side and a 64 dp minimum
            // width.
            val padding = AppUtils.dpToPxRoundedInt(5)
            button.setPadding(padding, padding, padding, padding)
            button.minWidth = AppUtils.dpToPxRoundedInt(64)
            button.gravity = Gravity.CENTER
            button.setBackgroundResource(R.drawable.moment_post_shape)
            button.setTextColor(
                ColorStateList.createFromXml(
                    button.resources,
                    button.resources.getXml(R.color.selector_btn_post)
                )
            )
            button.setText(R.string.button_send)
            ViewUtils.setOnSafeClickListener(button, MentionHandler(this, 2))

            // Placed before the length cap in filters, and InputFilters are applied in array
            // order, so the 500-character limit sees text only after this filter has handled it.
            val handler = NewlineLimitFilter(this, vb)
            val filter = InputFilter.LengthFilter(MAX_CONTENT)

            val fragmentManager = childFragmentManager
            val defaultList = vb.flSearchFriendFragmentContainer
            // Hosted in the child fragment manager, so its fragments follow this fragment's
            // lifecycle.
            val mentionFriendPanel = MentionFriendPanel(fragmentManager, defaultList, true)
            mentionFriendPanel.listener = BindingCallback(vb, 18, this)
            searchFriendPanel = mentionFriendPanel

            val atListener = DispatchFunction0(16)

            with(vb.etContent) {
                setOnMentionAtInput { atListener() }
                filters = arrayOf(handler, filter)
                setOnContentChanged { text, mentions -> SwitchedFunction2(17, this@MomentPostFragment).invoke(text, mentions) }
                setOnMentionClick(MentionHandler(this@MomentPostFragment, 3))
                setOnMentionListener(MentionListener(this@MomentPostFragment, vb))
                requestFocus()
                setOnTouchListener(RoomTouchListener(5, this))
            }
            val mentionView = vb.llMentionAt
            ViewUtils.setOnSafeClickListener(mentionView, ViewAction(6, vb))

            val textView = vb.tvPreview
            ViewUtils.setOnSafeClickListener(textView, MentionHandler(this, 4))

            val moments = vb.rvImages
            moments.setLayoutManager(GridLayoutManager(moments.context, COL_COUNT))
            // The 4 dp and 8 dp spacings are rounded to whole pixels, e.g. 12 px and 24 px at
            // density 3.
            val dpToPxRoundedInt = AppUtils.dpToPxRoundedInt(HORIZONTAL_SPACE)
            val dpToPxRoundedInt1 = AppUtils.dpToPxRoundedInt(VERTICAL_SPACE)
            val gridSpacingDecoration = GridSpacingDecoration(3, dpToPxRoundedInt, dpToPxRoundedInt1, false, null)
            moments.addItemDecoration(gridSpacingDecoration)
            topicAdapter.selected = 9
            topicAdapter.callback =
                ContactSelectWrapper(moments, this@MomentPostFragment, 7, false)
            moments.setAdapter(topicAdapter)
            val listener = TouchEventListener(topicAdapter)
            // ItemTouchHelper routes drag and swipe gestures on the grid to the listener built
            // around the adapter.
            ItemTouchHelper(listener).attachToRecyclerView(moments)
            val topicView = vb.llTopic
            ViewUtils.setOnSafeClickListener(topicView, MentionHandler(this, 11))
            val visibleView = vb.llVisibleRange
            ViewUtils.setOnSafeClickListener(visibleView, MentionHandler(this, 12))
            val deleteView = vb.ivRemoveTopic
            ViewUtils.setOnSafeClickListener(deleteView, MentionHandler(this, 1))
        }

        // Registered with viewLifecycleOwner, so the callback is removed automatically when the
        // view is destroyed and is not added twice after the view is recreated.
        val dispatcher = activity?.onBackPressedDispatcher
        if (dispatcher != null) {
            viewLifecycleOwner.let { lifecycleOwner ->
                dispatcher.addCallback(lifecycleOwner, backPressedCallback)
            }
        }
        // Every observer uses viewLifecycleOwner rather than the fragment, so each view instance
        // gets one set of observers and none outlive it.
        viewModel.uploadResultView.observe(viewLifecycleOwner, ObserverAdapter(14, MentionHandler(this, 0)))
        viewModel.topicsView.observe(viewLifecycleOwner, ObserverAdapter(14, MentionHandler(this, 5)))
        viewModel.combinedTopics.observe(viewLifecycleOwner, ObserverAdapter(14, MentionHandler(this, 7)))
        viewModel.topicFilterView.observe(viewLifecycleOwner, ObserverAdapter(14, MentionHandler(this, 8)))
        viewModel.topicInfoView.observe(viewLifecycleOwner, ObserverAdapter(14, MentionHandler(this, 9)))
        viewModel.canPost.observe(viewLifecycleOwner, ObserverAdapter(14, MentionHandler(this, 10)))

        binding?.let {
            // Paired with the removal in onDestroyView so the layout listener does not survive the
            // view.
            it.root.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        }
    }

    override fun onDestroyView() {
        // All teardown here reads binding, so it runs before super.onDestroyView().
        binding?.let {
            it.root.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        binding?.etContent?.resetMention()
        searchFriendPanel = null
        // Releases the web view that loaded the rules page after the mentions are reset and the
        // panel reference is dropped.
        binding?.webView?.release()
        super.onDestroyView()
    }

}

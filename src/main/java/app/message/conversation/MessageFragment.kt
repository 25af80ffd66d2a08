/*
 * Shows the conversation list screen. The view is inflated into a ConversationBinding, and
 * onViewCreated gives the list a fresh ConversationListAdapter and click handlers, then loads
 * conversations through the shared ConversationHolder when IM login status is 1. On each resume
 * the fragment retries IM login and reinstalls handlers. If the holder's provider points at a
 * different adapter, the fragment moves the provider's conversations onto the on-screen adapter
 * and schedules a refresh. onDestroyView reverses this by clearing the listeners and detaching the
 * provider's adapter.
 */
package app.message.conversation

import android.content.res.ColorStateList
import views.ViewLookup
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import app.ui.dispatch3.AnalyticsEvent
import app.binding2.ConversationBinding
import app.chatroom.reception.FunctionObserver
import conversations.ConversationHolder
import app.dispatch3.CallbackAdapter
import app.home.ImageLoadRunnable
import app.im.IMHolder
import app.im.ImLoginManager
import app.log.LogUtil
import app.login.LoginStatusCallback
import app.norsatia.ThemeViewModel
import app.threading.HandlerThreads
import app.ui.base.BaseFragmentV1
import app.ui.dispatch.ActionDispatcher
import app.util2.AppPreferences
import app.view.ViewUtils
import com.telvilia.widget.widget.view.VImageView
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter
import app.message.conversation.MessageEntryClickHandler as EntryClickAction

/**
 * Inbox
 */
class MessageFragment : BaseFragmentV1<ConversationBinding>() {
    /**
     * Scoped to this fragment's own viewModelStore, so the view model lives with the fragment
     * rather than the host activity.
     */
    val messageViewModel by createViewModelLazy(MessageViewModel::class, {
        viewModelStore
    })
    /**
     * Shared with the host activity; its norsaTia value is observed in onViewCreated unless the
     * top area is hidden.
     */
    private val themeViewModel: ThemeViewModel by activityViewModels()

    companion object {
        // Builds an im_pin_conversation analytics event, attaches the given type string and
        // reports it at once.
        fun reportPinConversation(
            fragment: MessageFragment,
            type: String) {
            val event = AnalyticsEvent("im_pin_conversation", 7)
            event.putString("type", type)
            event.report()
        }
    }

    /**
     * Called from both onViewCreated and onResume, so each call replaces the previous handlers
     * with new ConversationClickHandler instances. The log shows itemCount as -1 when no adapter
     * is attached, which tells a missing adapter apart from an empty one.
     */
    fun setupConversationView() {
        val conversationList = binding?.conversationLayout?.a
        val adapter = conversationList?.adapter
        val provider = ConversationHolder.getInstance().provider
        val imStatus = ImLoginManager.getLoginStatus()
        LogUtil.info(
            "MessageFragment",
            "setupConversationView " +
                "binding=${binding != null}, " +
                "adapter=${adapter?.hashCode()}, itemCount=${if (adapter != null) adapter.h.size else -1}, " +
                "providerAdapter=${provider?.adapter?.hashCode()}, " +
                "imStatus=$imStatus"
        )
        // Every call here is null-safe, so before the binding exists this only logs.
        conversationList?.setOnAvatarClickListener(ConversationClickHandler(this))
        conversationList?.setOnItemClickListener(ConversationClickHandler(this))
        conversationList?.setOnItemLongClickListener(ConversationClickHandler(this))
    }

    override fun onResume() {
        super.onResume()
        LogUtil.info("MessageFragment", "onResume")

        // Login is rechecked on every resume, not only when the view is created.
        IMHolder.connectState.checkAndLoginIm(callback = LoginStatusCallback(5))

        // Handlers are reinstalled before the adapter comparison below, so they are in place
        // whether or not a rebind follows.
        setupConversationView()
        val conversationList = binding?.conversationLayout?.a
        val uiAdapter = conversationList?.adapter
        if (uiAdapter != null) {
            val provider = ConversationHolder.getInstance().provider
            if (provider != null) {
                // The provider can hold a different adapter from the one on screen. One example is
                // null, after onDestroyView cleared it and a new view was created. In that case
                // the on-screen adapter takes the provider's conversation list and becomes the
                // provider's adapter again.
                if (uiAdapter != provider.adapter) {
                    val before = uiAdapter.hashCode()
                    val after = provider.adapter?.hashCode()
                    LogUtil.info("MessageFragment", "onResume rebind provider, uiAdapter=$before, providerAdapter=$after")
                    uiAdapter.h = provider.conversations
                    provider.setAdapter(uiAdapter)
                    // 标记后延迟 100ms 执行刷新任务
                    uiAdapter.m = true
                    // Removing any pending run of the same task before posting means repeated
                    // resumes within 100 ms leave a single refresh, 100 ms after the last resume.
                    val refreshTask = uiAdapter.o
                    (HandlerThreads.getMainHandler() as Handler).removeCallbacks(refreshTask)
                    (HandlerThreads.getMainHandler() as Handler).postDelayed(refreshTask, 100L)
                }
            }
        }

    }

    /**
     * All clean-up runs before super.onDestroyView, while the binding is still reachable through
     * this fragment.
     */
    override fun onDestroyView() {
        LogUtil.info("MessageFragment", "onDestroyView")
        LogUtil.info("MessageFragment", "clearListener")
        val conversationList = binding?.conversationLayout?.a
        if (conversationList != null) {
            conversationList.setOnAvatarClickListener(null)
            conversationList.setOnItemClickListener(null)
            conversationList.setOnItemLongClickListener(null)
            conversationList.clearOnScrollListeners()
        }
        // The shared ConversationHolder then holds no adapter from this destroyed view. The next
        // onResume sees the mismatch and rebinds.
        ConversationHolder.getInstance().provider?.setAdapter(null)
        super.onDestroyView()
    }

    /**
     * Looks up each required child in a fixed order and sets id before each lookup. The first
     * lookup that returns null falls out of the nested ifs with id still naming that view. For
     * example, if the ConversationLayout is absent, id stays 2131362294 and the exception names
     * that view. The binding is built only when every lookup succeeds.
     */
    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ConversationBinding {
        val rootView = inflater.inflate(2131559070, viewGroup, false)
        var id: Int = 2131362268
        val constTop = ViewLookup.findChildViewById(2131362268, rootView) as ConstraintLayout?

        if (constTop != null) {
            id = 2131362294
            val conversationLayout = ViewLookup.findChildViewById(2131362294, rootView) as ConversationLayout?

            if (conversationLayout != null) {
                id = 2131363389
                val icOne = ViewLookup.findChildViewById(2131363389, rootView) as LinearLayout?

                if (icOne != null) {
                    id = 2131363435
                    val messageFollow = ViewLookup.findChildViewById(2131363435, rootView) as LinearLayout?

                    if (messageFollow != null) {
                        id = 2131363446
                        val messageTwo = ViewLookup.findChildViewById(2131363446, rootView) as LinearLayout?

                        if (messageTwo != null) {
                            id = 2131363450
                            val messageVisit = ViewLookup.findChildViewById(2131363450, rootView) as LinearLayout?

                            if (messageVisit != null) {
                                id = 2131363453
                                val newConstTop = ViewLookup.findChildViewById(2131363453, rootView) as LinearLayout?

                                if (newConstTop != null) {
                                    id = 2131364348
                                    val titleTv = ViewLookup.findChildViewById(2131364348, rootView) as TextView?

                                    if (titleTv != null) {
                                        id = 2131365374
                                        val topView = ViewLookup.findChildViewById<View>(2131365374, rootView)

                                        if (topView != null) {
                                            id = 2131365399
                                            val visitNum = ViewLookup.findChildViewById(2131365399, rootView) as VImageView?

                                            if (visitNum != null) {
                                                // The root is cast to LinearLayout, so a layout with
                                                // another root type fails here with
                                                // ClassCastException.
                                                return ConversationBinding(rootView as LinearLayout, constTop, conversationLayout, icOne, messageFollow, messageTwo, messageVisit, newConstTop, topView, visitNum)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        val resourceName: String = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun getRootView(): View? {
        return null
    }

    override fun shouldFitSystemWindow(): Boolean {
        return true
    }

    /**
     * The base fragment gets the top background image and the top bar from here; both are null
     * until the binding exists.
     */
    override fun getTopView(): View? {
        return this.binding?.ivTopBg
    }

    override fun getTopBarView(): View? {
        return this.binding?.clTop
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments and a missing key both count as false.
        val hideTop = arguments?.getBoolean("hideTop", false) ?: false
        // With hideTop set, the top bar and entrance row are hidden, and neither the skin image
        // nor the theme observer is set up.
        if (hideTop) {
            this.binding?.clTop?.visibility = View.GONE
            this.binding?.llEntrance?.visibility = View.GONE
        } else {
            val topBinding = this.binding
            if (topBinding != null) {
                // The skin image is loaded only when a value is stored; the !! throws if
                // AppPreferences.instance is null.
                val topSkin = AppPreferences.instance!!.getString("app_theme_skin_top")
                if (topSkin != null) {
                    val topImage = topBinding.ivTopBg
                    // Posting to the view puts the load on the view's message queue instead of
                    // running it during view creation.
                    topImage.post(ImageLoadRunnable(topImage, topSkin, 4))
                }
                // Observed with viewLifecycleOwner, so the observer is removed when the view is
                // destroyed rather than when the fragment is.
                themeViewModel.norsaTia.observe(viewLifecycleOwner, FunctionObserver(ActionDispatcher(18, topBinding)))
            }
        }
        LogUtil.info("MessageFragment", "onViewCreated")
        binding?.let {
            // A new adapter is set on every view creation, so it starts empty until the load below
            // or the rebind in onResume fills it.
            it.conversationLayout.a.setAdapter(ConversationListAdapter())
        }
        setupConversationView()

        // Loads at once only when login status is already 1. The loginStatusData observer
        // registered next is added either way.
        if (ImLoginManager.getLoginStatus() == 1) {
            binding?.let {
                val layout = it.conversationLayout
                ConversationHolder.getInstance().load(CallbackAdapter(layout, layout.a.adapter, 12, false))
            }
        }
        IMHolder.connectState.loginStatusData.observe(viewLifecycleOwner, BackgroundAdapter(0, this))

        // With room_im set, the room spacer is shown and the fragment root gets the drawable with
        // its fill recolored.
        val showToWorld = arguments?.getBoolean("room_im", false) ?: false
        if (showToWorld) {
            this.binding?.roomImSpace?.visibility = View.VISIBLE
            context?.let { ctx ->
                val rootDrawable = ContextCompat.getDrawable(ctx, 2131231440)
                // as? yields null for any other drawable type; then the recolor is skipped, but
                // the drawable is still set as the background.
                val drawable = rootDrawable as? GradientDrawable
                drawable?.let {
                    it.setColor(ColorStateList.valueOf(resources.getColor(2131099920)))
                }
                this.view?.background = rootDrawable
            }
        }

        this.binding?.let {
            // Each entry row gets the same click handler type with its own index, 0 to 3 in the
            // order shown.
            ViewUtils.setOnSafeClickListener(it.llFrd, EntryClickAction(this, 0))
            ViewUtils.setOnSafeClickListener(it.llFollow, EntryClickAction(this, 1))
            ViewUtils.setOnSafeClickListener(it.llFans, EntryClickAction(this, 2))
            ViewUtils.setOnSafeClickListener(it.llBlockList, EntryClickAction(this, 3))
        }
    }

}

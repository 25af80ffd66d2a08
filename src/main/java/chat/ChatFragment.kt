/*
 * Runs one chat conversation screen. It builds its view binding from the chat layout, adds a
 * custom header to the top bar, and wires the chat layout's message list and input to handlers and
 * to a view model shared with the host activity. onViewCreated reads the "chatInfo" argument and
 * the optional "room_im" and "action" flags, starts loading the partner's profile, background and
 * friend relation, and observes the LiveData results. onPause stores the unsent input in a
 * process-wide map keyed by chat id and onResume puts it back, so a draft survives leaving and
 * reopening the same chat. onDestroy releases the shared voice recorder and stops the chat
 * layout's manager.
 */
package chat

import app.login.LocalUserRepository
import app.view.ViewUtils
import views.ViewLookup
import chatroom.member.MemberActionHandler as ClickAction
import app.diff.ListenerAdapter
import app.calculator.AutoSlideTask
import app.calculator.ObserverFunctionAdapter
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import audio.VoiceRecorder
import app.ui.base.BaseFragmentV1
import base.LayoutCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telvilia.vgo.R
import com.telvilia.vgo.module.im.chat.VChatLayout
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.telvilia.widget.widget.view.VImageView
import common.BindingHolder
import app.config2.AppConfigHolder
import databinding.ChatBinding
import app.music.ClickDispatcher
import app.cache.key.ChatRoomHub as CustomMessageDrawer
import app.misc2.AppHub as GiftPanelHelper
import app.chat2.ChatInputHandler
import imkit.ChatInfo
import chat.ChatActivityClickHandler as ChatCallback
import chat.ChatActivityLayoutListener as TitleLayoutListener
import chat.ChatActivityMethodReference as SendMessageCallback
import im.ChatInputCallback
import im.EmptySpaceClickListener
import im.LoadMoreHandler
import im.MessageTouchListener
import im.PopActionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.dispatch2.SwitchRunnable as BindingTask
import app.util2.AppPreferences

/**
 * The binding comes from createBinding. Every lifecycle method reads it through the nullable
 * binding property and skips its work when it is null.
 */
class ChatFragment : BaseFragmentV1<ChatBinding>() {

    /**
     * Obtained with activityViewModels, so the instance lives as long as the host activity and is
     * shared with anything else that requests it from that activity. onViewCreated writes the
     * partner's numeric id into it.
     */
    val viewModel: ChatViewModel by activityViewModels()

    /**
     * Set in onViewCreated from the "chatInfo" argument. onPause and onResume use its id as the
     * draft key and do nothing while it is null.
     */
    var chatInfo: ChatInfo? = null

    /**
     * Assigned in onViewCreated only when chat info is present and the binding exists; it is the
     * same top bar as binding.topBar.
     */
    lateinit var mTitleBar: VgoTopBar

    /**
     * Holds the header views found in onViewCreated. It stays null unless every required header
     * view was found, and onContentLayoutChanged does nothing while it is null.
     */
    var headerViews: BindingHolder? = null

    /**
     * Re-anchors the given title view depending on the measured title width,
     * the side content width and the guideline margins of the header.
     */
    fun onContentLayoutChanged(view: View) {
        val header = headerViews
        if (header != null) {
            val startParams = (header.startGuideline as Guideline).layoutParams as ConstraintLayout.LayoutParams
            val startMargin = startParams.guideBegin
            val endParams = (header.endGuideline as Guideline).layoutParams as ConstraintLayout.LayoutParams
            val endMargin = endParams.guideEnd
            val width = (header.root as ConstraintLayout).width
            val sideWidth = (header.sideLayout as LinearLayout).width
            val title: View = header.titleText as TextView
            // With no side content, the title is checked for centring. If half its width exceeds
            // the room between the header centre and either guideline margin, the view gets bias 0
            // before the end guideline (the id looked up as endGuideline in onViewCreated).
            // Example: header 1000 wide, margins 100 and 100, title 900: 450 > 500 - 100 = 400, so
            // this branch wins.
            if (sideWidth == 0) {
                val halfTitle = title.width / 2.0f
                val halfWidth = width / 2.0f
                if (halfTitle > halfWidth - startMargin || title.width / 2.0f > halfWidth - endMargin) {
                    LogUtil.info(TAG, "llContent layout change listen match 0")
                    updateConstraint(view, 0.0f, 2131362726)
                    return
                }
            }
            // When title and side content together are wider than the space between the
            // guidelines, the view gets bias 1 against the end guideline. Example: width 1000,
            // margins 100/100, title 600, side 300: 900 > 800.
            if (title.width + sideWidth > width - startMargin - endMargin) {
                LogUtil.info(TAG, "llContent layout change listen match 1")
                updateConstraint(view, 1.0f, 2131362726)
                return
            }
            // Both fit overall, but a centred title would push the side content past the end
            // margin. Example: title 400, side 250: 650 fits in 800, yet 200 + 250 = 450 > 500 -
            // 100 = 400. Equality, such as side 200 giving exactly 400, falls through to the last
            // case.
            if (title.width / 2.0f + sideWidth > width / 2.0f - endMargin) {
                LogUtil.info(TAG, "llContent layout change listen match 2")
                updateConstraint(view, 1.0f, 2131362726)
                return
            }
            // Everything fits, so the view is anchored with bias 0 before the end text view found
            // in onViewCreated instead of the guideline.
            LogUtil.info(TAG, "llContent layout change listen match 3")
            updateConstraint(view, 0.0f, 2131364423)
        }
    }

    /** Shows or hides the add-friend bar offered in a chat with a user who is not a friend. */
    fun toggleEmptyView(show: Boolean) {
        binding?.chatLayout?.friendBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * After each call exactly one of the two panels is visible: true shows the primary panel and
     * hides the secondary one, false does the reverse. Nothing happens once the binding is gone.
     */
    fun showPrimaryPanel(show: Boolean) {
        val currentBinding = binding
        if (currentBinding != null) {
            val chatLayout = currentBinding.chatLayout
            if (show) {
                chatLayout.primaryPanel.visibility = View.VISIBLE
                chatLayout.secondaryPanel.visibility = View.GONE
                return
            }
            chatLayout.primaryPanel.visibility = View.GONE
            chatLayout.secondaryPanel.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with result code 3 is handled here. For that pair the intent is
        // required, and a null intent throws.
        if (requestCode == 1 && resultCode == 3) {
            // The extras hold space-separated lists of ids and names. Both must be non-null and
            // non-empty, or the input is left unchanged.
            val ids = data!!.getStringExtra("user_id_select")
            val names = data.getStringExtra("user_namecard_select")
            val currentBinding = binding
            if (currentBinding != null) {
                val inputLayout = currentBinding.chatLayout.inputLayout
                if (inputLayout != null && names != null && ids != null && names.isNotEmpty()
                    && ids.isNotEmpty()
                ) {
                    // The map from c0 is cleared and d0 reset before rebuilding, so entries from
                    // an earlier result are replaced rather than merged.
                    val atUsers = inputLayout.c0
                    atUsers.clear()
                    inputLayout.d0 = ""
                    // Split like java.lang.String.split: trailing empty parts are dropped
                    val nameParts = names.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val idParts = ids.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Names and ids are paired by position, and the loop stops at the shorter
                    // list, so a name or id without a partner is ignored. Each name is appended
                    // followed by a space and "@".
                    if (nameParts.size >= idParts.size) {
                        for (i in idParts.indices) {
                            atUsers.put(nameParts[i], idParts[i])
                            inputLayout.d0 = inputLayout.d0 + nameParts[i]
                            inputLayout.d0 = inputLayout.d0 + " "
                            inputLayout.d0 = inputLayout.d0 + "@"
                        }
                    } else {
                        for (i in nameParts.indices) {
                            atUsers.put(nameParts[i], idParts[i])
                            inputLayout.d0 = inputLayout.d0 + nameParts[i]
                            inputLayout.d0 = inputLayout.d0 + " "
                            inputLayout.d0 = inputLayout.d0 + "@"
                        }
                    }
                    // Drops the last character of the built text. Example: names "ann bob" with
                    // ids "1 2" build "ann @bob @", which becomes "ann @bob ".
                    if (inputLayout.d0.isNotEmpty()) {
                        val mentionText = inputLayout.d0
                        inputLayout.d0 = mentionText.substring(0, mentionText.length - 1)
                    }
                    // The built text is appended to what is already typed in g, and the cursor
                    // moves to the end.
                    val inputText = inputLayout.g
                    if (inputText != null) {
                        inputText.setText("${inputLayout.g.text}${inputLayout.d0}")
                        val editText = inputLayout.g
                        editText.setSelection(editText.text.length)
                    }
                }
            }
        }
    }

    /**
     * Cleanup runs only while the binding still exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        val currentBinding = binding
        if (currentBinding != null) {
            val chatLayout = currentBinding.chatLayout
            val voiceRecorder = VoiceRecorder.instance
            // All pending handler work of the shared recorder is removed before release, so
            // nothing queued runs against the released recorder.
            voiceRecorder.handler.removeCallbacksAndMessages(null)
            val mediaRecorder = voiceRecorder.mediaRecorder
            if (mediaRecorder != null) {
                mediaRecorder.release()
                voiceRecorder.mediaRecorder = null
            }
            // The recorder's callback receives q(true) before being detached. mediaRecorder and
            // callback are then cleared, so the singleton holds neither afterwards.
            val callback = voiceRecorder.callback
            if (callback != null) {
                callback.q(true)
            }
            voiceRecorder.mediaRecorder = null
            voiceRecorder.callback = null
            voiceRecorder.stopPlayback()
            // chatManager is stopped only when the chat layout has one.
            if (chatLayout.chatManager != null) {
                chatLayout.chatManager.stop()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChatBinding {
        val view = inflater.inflate(R.layout.chat_activity, container, false)
        // missingId always holds the id currently being looked up, so a failed lookup throws with
        // the name of the first absent view. The four views are required in this order, and the
        // root must be a LinearLayout.
        var missingId = 2131362059
        val chatLayout = ViewLookup.findChildViewById<VChatLayout>(2131362059, view)
        if (chatLayout != null) {
            missingId = 2131363019
            val primaryFab = ViewLookup.findChildViewById<FloatingActionButton>(2131363019, view)
            if (primaryFab != null) {
                missingId = 2131363048
                val secondaryFab = ViewLookup.findChildViewById<FloatingActionButton>(2131363048, view)
                if (secondaryFab != null) {
                    missingId = 2131364330
                    val topBar = ViewLookup.findChildViewById<VgoTopBar>(2131364330, view)
                    if (topBar != null) {
                        return ChatBinding(view as LinearLayout, chatLayout, primaryFab, secondaryFab, topBar)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Voice playback stops whenever the screen leaves the foreground, before the draft is saved.
     */
    override fun onPause() {
        super.onPause()
        VoiceRecorder.instance.stopPlayback()
        val info = chatInfo
        if (info != null) {
            val currentBinding = binding
            if (currentBinding?.chatLayout != null) {
                val inputLayout = currentBinding.chatLayout.inputLayout
                if (inputLayout != null) {
                    // A null draft leaves any earlier entry for this chat untouched. The key is
                    // the chat id, which the map accepts even when null.
                    val draft = inputLayout.draft
                    if (draft != null) {
                        drafts[info.id] = draft
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val info = chatInfo
        if (info != null) {
            val id = info.id
            if (id != null) {
                val currentBinding = binding
                if (currentBinding != null) {
                    val inputLayout = currentBinding.chatLayout.inputLayout
                    if (inputLayout != null) {
                        // Restores the draft saved by onPause for the same id. When none was
                        // saved, the lookup yields null and that null is passed to setDraft.
                        inputLayout.setDraft(drafts[id])
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            val chatLayout = it.chatLayout
            ViewCompat.setOnApplyWindowInsetsListener(chatLayout, LayoutCallback(this, 3, chatLayout))
        }

        val headerBinding = binding
        if (headerBinding != null) {
            val topBar = headerBinding.topBar
            // Inflated with the top bar as parent so layout params fit it, then attached
            // explicitly by addView.
            val header = LayoutInflater.from(topBar.context)
                .inflate(R.layout.chat_activity_header, topBar, false)
            topBar.addView(header)
            run {
                // Uses the same scheme as createBinding: each lookup must succeed before the next
                // runs, and the exception names the first view not found. The run block returns
                // early once all eight are found.
                var missingId = 2131362725
                val startGuideline = ViewLookup.findChildViewById<Guideline>(2131362725, header)
                if (startGuideline != null) {
                    missingId = 2131362726
                    val endGuideline = ViewLookup.findChildViewById<Guideline>(2131362726, header)
                    if (endGuideline != null) {
                        missingId = 2131363360
                        val firstLayout = ViewLookup.findChildViewById<LinearLayout>(2131363360, header)
                        if (firstLayout != null) {
                            missingId = 2131363363
                            val secondLayout = ViewLookup.findChildViewById<LinearLayout>(2131363363, header)
                            if (secondLayout != null) {
                                missingId = 2131364357
                                val nameText = ViewLookup.findChildViewById<TextView>(2131364357, header)
                                if (nameText != null) {
                                    missingId = 2131365169
                                    val marqueeText = ViewLookup.findChildViewById<MarqueeTextView>(2131365169, header)
                                    if (marqueeText != null) {
                                        missingId = 2131364423
                                        val endText = ViewLookup.findChildViewById<TextView>(2131364423, header)
                                        if (endText != null) {
                                            missingId = 2131365496
                                            val iconView = ViewLookup.findChildViewById<VImageView>(2131365496, header)
                                            if (iconView != null) {
                                                // headerViews is filled before the task is posted to
                                                // the top bar and before the layout listeners are
                                                // registered. The posted task runs later on the main
                                                // thread, after the current work in its queue.
                                                headerViews = BindingHolder(
                                                    header as ConstraintLayout, startGuideline, endGuideline,
                                                    firstLayout, secondLayout, nameText, marqueeText, endText,
                                                    iconView, 13
                                                )
                                                binding?.let {
                                                    it.topBar.post(BindingTask(it, 1, this))
                                                }
                                                // Two layout-change listeners are added, one on the
                                                // top bar's end container and one on the header's
                                                // content layout. They are told apart by 0 and 1.
                                                topBar.endContainer.addOnLayoutChangeListener(
                                                    TitleLayoutListener(this, 0)
                                                )
                                                headerViews?.let {
                                                    (it.contentLayout as LinearLayout).addOnLayoutChangeListener(
                                                        TitleLayoutListener(this, 1)
                                                    )
                                                }
                                                return@run
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = header.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }

        val roomArguments = arguments
        // A missing argument bundle or a false "room_im" flag keeps the default top bar styling.
        // Otherwise the bar gets a tinted start button, a transparent rounded container with a
        // gray tint, and no background.
        if (roomArguments != null && roomArguments.getBoolean("room_im", false)) {
            binding?.let {
                val topBar = it.topBar
                topBar.isClickable = true
                headerViews?.let { header ->
                    (header.marqueeTitle as MarqueeTextView).setTextColor(topBar.resources.getColor(R.color.VgoTextColor2))
                }
                topBar.imageButtonStart.imageTintList =
                    ColorStateList.valueOf(topBar.resources.getColor(R.color.VgoTextColor2))
                ViewUtils.setOnSafeClickListener(topBar.imageButtonStart, ChatCallback(this, 0))
                topBar.background = null
                topBar.container.setBackgroundResource(R.drawable.round_shape_transparent)
                topBar.container.backgroundTintList = ColorStateList.valueOf(
                    topBar.resources.getColor(R.color.color_gray_17)
                )
                // In "room_im" mode the chat layout also receives the parent fragment manager for
                // its input layout.
                it.chatLayout.setInputLayoutParentFragmentManager(parentFragmentManager)
            }
        }

        // Unlike the check above, arguments are required here; a fragment created without them
        // throws.
        val chatArguments = arguments!!
        val info = chatArguments.getSerializable("chatInfo") as ChatInfo?
        chatInfo = info
        if (info != null) {
            val chatId = info.id
            if (chatId != null) {
                // The chat id must parse as a Long. A null or non-numeric id skips all view-model
                // setup below, and viewModel.userId then keeps whatever value it already held.
                val userId = chatId.toLongOrNull()
                if (userId != null) {
                    val chatViewModel = viewModel
                    chatViewModel.userId = userId
                    chatViewModel.chatId = userId
                    val currentUserId = LocalUserRepository.getCurrentUid()
                    // The friend relation is fetched for any partner other than the signed-in
                    // user, including when no current uid is known.
                    if (currentUserId == null || userId != currentUserId) {
                        val relationRepository = chatViewModel.loaderHelper
                        relationRepository.userId = userId
                        relationRepository.fetchFriendRelation(userId)
                    }
                    // fetchChatBackground runs on the main dispatcher in the view model's scope,
                    // so it is tied to the activity-scoped view model rather than to this view.
                    chatViewModel.viewModelScope.launch(Dispatchers.Main) {
                        chatViewModel.fetchChatBackground()
                    }
                    // canSend starts from the saved "chat_more_setting_clicked" flag, which is
                    // false when never saved. postValue delivers it later on the main thread.
                    chatViewModel.canSend.postValue(
                        (AppPreferences.instance!!.prefs as SharedPreferences)
                            .getBoolean("chat_more_setting_clicked", false)
                    )
                    // fetchUserInfo posts the profile into userInfoData, or shows a toast when the
                    // request fails.
                    chatViewModel.viewModelScope.launch {
                        fetchUserInfo(chatViewModel)
                    }
                }
            }

            binding?.let {
                val chatLayout = it.chatLayout
                chatLayout.inputLayout.setMessageHandler(ChatInputHandler(chatLayout))
                chatLayout.inputLayout.p.clear()
                // A new message adapter is created only when the list has none yet, so an adapter
                // already set is kept.
                if (chatLayout.messageLayout.adapter == null) {
                    chatLayout.messageAdapter =
                        com.tencent.qcloud.tim.uikit.modules.chat.layout.message.ChatMessageListAdapter()
                    chatLayout.messageLayout.setAdapter(chatLayout.messageAdapter)
                }
                chatLayout.messageLayout.setPopActionClickListener(PopActionListener(chatLayout))
                chatLayout.messageLayout.setLoadMoreMessageHandler(LoadMoreHandler(chatLayout))
                chatLayout.messageLayout.setEmptySpaceClickListener(EmptySpaceClickListener(chatLayout))
                val messageLayout: RecyclerView = chatLayout.messageLayout
                messageLayout.addOnItemTouchListener(MessageTouchListener(chatLayout))
                chatLayout.inputLayout.setChatInputHandler(ChatInputCallback(chatLayout))
                chatLayout.setChatInfo(info)
                chatLayout.setOnSendMessageCallback(
                    SendMessageCallback(
                        0, this, ChatFragment::class.java, "onSendMessageCallback",
                        "onSendMessageCallback()V", 0, 0
                    )
                )
                chatLayout.setGiftBtnHandle(GiftButtonHandler(this, 0))
                // Pictures picked by the activity are sent as image messages from here.
                viewModel.pictureMessage.observe(viewLifecycleOwner) { event ->
                    event.getContentIfNotHandled()?.let { item -> chatLayout.sendMessage(item, false) }
                }
                mTitleBar = it.topBar

                // Both the plain title and the marquee title show the chat name, or empty text
                // when chat info or its name is null.
                headerViews?.let { header ->
                    val titleStr = chatInfo?.chatName ?: ""
                    (header.titleText as TextView).text = titleStr
                    val marqueeTitle = header.marqueeTitle as MarqueeTextView
                    marqueeTitle.text = titleStr
                    ViewUtils.setOnSafeClickListener(marqueeTitle, ChatCallback(this, 10))
                }

                chatLayout.messageLayout.setOnItemClickListener(MessageClickListener(it, this))
                chatLayout.messageLayout.setOnReportMessageClickListener(ListenerAdapter(8, this))
            }

            // The two floating buttons are shown and given click handlers only when the string
            // form of viewModel.userId equals the configured special user id. Otherwise they keep
            // their visibility from the layout.
            val userIdText = viewModel.userId.toString()
            if (AppConfigHolder.getSpecialUserId() == userIdText) {
                binding?.secondaryFab?.visibility = View.VISIBLE
                binding?.let { ViewUtils.setOnSafeClickListener(it.secondaryFab, ClickAction(18)) }
                binding?.primaryFab?.visibility = View.VISIBLE
                binding?.let { ViewUtils.setOnSafeClickListener(it.primaryFab, ChatCallback(this, 9)) }
            }

            binding?.chatLayout?.setBecomeFriendClickListener(ClickDispatcher(2, this))

            // Results are observed with viewLifecycleOwner, so observers stop when the view is
            // destroyed and a recreated view registers new ones.
            viewModel.loaderState.observe(viewLifecycleOwner, ObserverFunctionAdapter(13, ChatCallback(this, 1)))

            ViewUtils.setOnSafeClickListener(mTitleBar.imageButtonEnd, ChatCallback(this, 7))

            binding?.let {
                val chatLayout = it.chatLayout
                // AutoSlideTask runs once the chat layout's current message-queue work has
                // finished.
                chatLayout.post(AutoSlideTask(10, chatLayout))
            }

            viewModel.userInfo.observe(viewLifecycleOwner, ObserverFunctionAdapter(13, ChatCallback(this, 2)))
            viewModel.backgroundResultLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(13, ChatCallback(this, 3)))
            viewModel.canSendLiveData.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(13, ChatCallback(this, 4))
            )
            viewModel.errorResultLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(13, ChatCallback(this, 5)))
            viewModel.loadingLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(13, ChatCallback(this, 6)))

            // "action" is read both as an Int and as a String. Bundle returns 0 from getInt and
            // null from getString when the stored value has the other type, so only the matching
            // branch acts. Example: an Int 1 opens the gift panel with "cp".
            val action = arguments?.getInt("action")
            if (action != null && action == 1) {
                // Removing the key makes the action run once, so a view recreated from the same
                // arguments does not reopen the panel.
                arguments?.remove("action")
                chatInfo?.let {
                    it.id?.toLongOrNull()?.let { partnerId ->
                        GiftPanelHelper.showGiftPanel(this, partnerId, true, "cp")
                    }
                }
            }
            val actionName = arguments?.getString("action")
            if (actionName != null) {
                // "showGiftPanel" opens the panel without "cp", while "showCPGiftPanel" passes
                // "cp" like the Int value 1. Other strings are ignored and stay in the arguments.
                // A non-numeric partner id skips the panel.
                when (actionName) {
                    "showGiftPanel" -> {
                        arguments?.remove("action")
                        chatInfo?.let {
                            it.id?.toLongOrNull()?.let { partnerId ->
                                GiftPanelHelper.showGiftPanel(this, partnerId, true)
                            }
                        }
                    }

                    "showCPGiftPanel" -> {
                        arguments?.remove("action")
                        chatInfo?.let {
                            it.id?.toLongOrNull()?.let { partnerId ->
                                GiftPanelHelper.showGiftPanel(this, partnerId, true, "cp")
                            }
                        }
                    }
                }
            }

            binding?.let {
                val chatLayout = it.chatLayout
                requireContext()
                val messageLayout = chatLayout.messageLayout
                // Custom message drawing and quote-origin clicks are wired last, after the chat
                // info has been applied to the layout.
                messageLayout.setOnCustomMessageDrawListener(CustomMessageDrawer(4, 0.toByte()))
                messageLayout.setOnQuoteOriginClickListener(ChatInputHandler(chatLayout))
            }
        }
    }

    companion object {
        private const val TAG = "i"

        /** Unsent input drafts keyed by chat id. */
        @JvmField
        val drafts = LinkedHashMap<String?, String>()

        /**
         * Changes the horizontal bias and end-to-start target only when either differs, and logs
         * just then. layoutParams is reassigned on every call, which requests a new layout even
         * when nothing changed.
         */
        @JvmStatic
        fun updateConstraint(view: View, bias: Float, targetId: Int) {
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            if (params.horizontalBias != bias || params.endToStart != targetId) {
                params.horizontalBias = bias
                params.endToStart = targetId
                LogUtil.info(TAG, "setLayoutParams done bias $bias id $targetId")
            }
            view.layoutParams = params
        }
    }
}

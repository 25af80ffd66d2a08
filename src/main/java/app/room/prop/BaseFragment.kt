/*
 * Inflates the store layout into a ChatRoomBinding, wires its pager, tabs and click handlers, and
 * renders a preview card from picks held in a StoreViewModel. The view model comes from the
 * activity's viewModelStore, so every fragment in the same activity that asks for it sees the same
 * picks. onViewCreated reads the "receiver", "from_room" and "propsType" arguments to choose whose
 * avatar and name appear, whether the room header replaces the send list, and which page opens
 * first. releaseListeners cancels pendingJob, clears the preview animations and detaches
 * downloadListener from DownloadTaskManager under propIdKey; onDestroyView calls it after
 * super.onDestroyView and then removes the back-press callback.
 */
package app.room.prop

import app.home.TabPagerAdapter
import views.ViewLookup
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.BackPressCallback
import app.ui.base.BaseFragmentV1
import app.family.credit.ViewClickHandler
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.appbase.utils.download.DownloadTaskUtils.DownloadTaskListener
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView
import com.telvilia.vgo.R
import com.telvilia.widget.widget.topbar.VgoTopBarTab
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import app.binding2.ChatRoomBinding
import app.download.DownloadResultListener
import app.download.DownloadTaskManager
import kotlinx.coroutines.Job
import app.ui.binding.RoomItemBinding
import app.ui.binding.SvgaNetBinding
import app.ui.lifecycle.LiveDataFunctionObserver
import app.login.LocalUserRepository
import app.userprofile.ProfilerCallback as PageChangeHandler
import store2.MineStoreFragment
import app.diff.ListenerAdapter as TabConfigurationHandler
import app.view.ViewUtils
import contact.ContactInfo as PropReceiver
import app.room.prop.ReloadAction as PrinoLiaFragment
import app.room.prop.PropAnimationHandler as AppContextHolder
import app.util2.AppUtils
import java.lang.ref.WeakReference

class BaseFragment : BaseFragmentV1<ChatRoomBinding>() {
    /**
     * Key into DownloadTaskManager's listener maps used by releaseListeners; while it is null, no
     * listener is detached.
     */
    var propIdKey: Int? = null
    /**
     * Matched by equality against both the weak and the strong listener lists stored under
     * propIdKey.
     */
    var downloadListener: DownloadResultListener? = null
    /**
     * Cancelled and set to null each time releaseListeners gets past its null-binding check.
     */
    var pendingJob: Job? = null
    private var receiverInfo: PropReceiver? = null
    private var fromRoom = false
    /**
     * Lazy, so the view model is only created on the first value access in onViewCreated or a
     * getter. The store comes from the activity and the factory from this fragment.
     */
    private val viewModel: Lazy<StoreViewModel> = createViewModelLazy(
        StoreViewModel::class,
        {
            requireActivity().viewModelStore
        },
        factoryProducer = {
            this.defaultViewModelProviderFactory
        })
    val cacheMap = LinkedHashMap<Any, Any>()
    /**
     * Added against the view lifecycle owner in onViewCreated and removed explicitly in
     * onDestroyView.
     */
    private val backPressedCallback = BackPressCallback(4, this)

    /**
     * A null count shows the loading dialog with no message; a count of 3 becomes "3" and is
     * formatted into R.string.format_prop_count.
     */
    fun showPropCount(integer: Int?) {
        var string: String? = null
        if (integer != null) {
            string = AppUtils.appContext.getString(R.string.format_prop_count, integer.toString())
        }
        this.showLoading(
            true,
            string,
            PrinoLiaFragment(this, 0)
        )
    }

    /**
     * Stops preview animations and detaches the download listener for propIdKey. With no binding
     * it only hides the loading dialog, leaving propIdKey and downloadListener set.
     */
    fun releaseListeners() {
        val binding = this.binding
        if (binding == null) {
            hideLoading()
            return
        }
        // Runs only when a binding exists; with no binding, pendingJob is left running.
        this.pendingJob?.cancel(null)
        this.pendingJob = null
        // Inside a MineStoreFragment the parent's propBinding svgaView is cleared instead of this
        // fragment's ivFullScreenPropScreenshot; if that propBinding is null, no screenshot view
        // is cleared.
        val svgaNetBindingB = (if (this.getParentFragment() as? MineStoreFragment != null) {
            ((this.getParentFragment() as? MineStoreFragment)?.propBinding as SvgaNetBinding?)?.svgaView
        } else {
            this.binding?.ivFullScreenPropScreenshot
        })
        binding.ivFullScreenGiftSvg.clearSvga()
        svgaNetBindingB?.clearSvga()
        binding.ivFullScreenPropSvg.clearSvga()
        val integer = propIdKey
        if (integer != null) {
            val aVar = downloadListener
            if (aVar != null) {
                // Removal happens while holding DownloadTaskManager.lock, so it is serialized with
                // any other code that locks the same object around these lists.
                synchronized(DownloadTaskManager.lock) {
                    // Every WeakReference whose referent equals the listener is removed, not just
                    // the first. References already cleared return null from get() and stay in the
                    // list. Iterator.remove avoids a ConcurrentModificationException while walking
                    // the list.
                    val arrayList = DownloadTaskManager.weakListeners[integer]
                    if (arrayList != null) {
                        val iterator = arrayList.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next() as WeakReference<*>
                            if (next.get() == aVar) {
                                iterator.remove()
                            }
                        }
                    }
                    // Strong entries are compared directly; all equal entries are removed.
                    val arrayList2 = DownloadTaskManager.strongListeners[integer]
                    if (arrayList2 != null) {
                        val it2 = arrayList2.iterator()
                        while (it2.hasNext()) {
                            val next2 = it2.next() as DownloadTaskListener
                            if (next2 == aVar) {
                                it2.remove()
                            }
                        }
                    }
                }
            }
        }
        // Cleared only after detaching, so a second call skips the lock entirely.
        this.propIdKey = null
        this.downloadListener = null
        hideLoading()
    }

    /**
     * Teardown: releases listeners after super.onDestroyView() and removes the back-press callback.
     */
    override fun onDestroyView() {
        // If the base class drops the binding in super.onDestroyView, releaseListeners takes its
        // null-binding branch: it only hides the loading dialog and keeps propIdKey and
        // downloadListener.
        super.onDestroyView()
        releaseListeners()
        this.backPressedCallback.remove()
    }

    // Throws the same error a generated view binding throws for a missing child view.
    private fun missing(id: Int, view: View): Nothing {
        // getResourceName itself throws Resources.NotFoundException when the id is unknown to the
        // resources.
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): ChatRoomBinding {
        // attachToRoot is false, so the container only supplies layout params; the fragment
        // attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_gift_store, viewGroup, false)
        // Each required child is looked up and a missing one throws at once through missing(), so
        // a layout mismatch fails at inflation rather than at first use.
        val avatar = ViewLookup.findChildViewById<View>(R.id.avatar, view)
        if (avatar == null) missing(R.id.avatar, view)
        val vAvatar = avatar as VAvatar
        val avatarChatFloat = ViewLookup.findChildViewById<View>(R.id.avatar_chat_float, view)
        if (avatarChatFloat == null) missing(R.id.avatar_chat_float, view)
        val avatar2 = avatarChatFloat as VAvatar
        val chatBubbleContainer = ViewLookup.findChildViewById<View>(R.id.chat_bubble_container, view)
        if (chatBubbleContainer == null) missing(R.id.chat_bubble_container, view)
        val constraintLayout = chatBubbleContainer as ConstraintLayout
        val chatDynamicBubble = ViewLookup.findChildViewById<View>(R.id.chat_dynamic_bubble, view)
        if (chatDynamicBubble == null) missing(R.id.chat_dynamic_bubble, view)
        val dynamicChatBubbleView = chatDynamicBubble as DynamicChatBubbleView
        val clPotentialTips = ViewLookup.findChildViewById<View>(R.id.cl_potential_tips, view)
        if (clPotentialTips == null) missing(R.id.cl_potential_tips, view)
        // This id is only checked inside clPotentialTips and is not kept; RoomItemBinding receives
        // just the tips root and 3.
        if (ViewLookup.findChildViewById<View>(2131363092, clPotentialTips) == null) missing(2131363092, clPotentialTips)
        if (ViewLookup.findChildViewById<View>(R.id.tv_contact, clPotentialTips) == null) missing(R.id.tv_contact, clPotentialTips)
        val roomItemBinding = RoomItemBinding(clPotentialTips as ConstraintLayout, 3)
        val clSendList = ViewLookup.findChildViewById<View>(R.id.cl_send_list, view)
        if (clSendList == null) missing(R.id.cl_send_list, view)
        val frameLayout = clSendList as FrameLayout
        val contentContainer = ViewLookup.findChildViewById<View>(R.id.content_container, view)
        if (contentContainer == null) missing(R.id.content_container, view)
        val frameLayout2 = contentContainer as FrameLayout
        val controlContainer = ViewLookup.findChildViewById<View>(R.id.control_container, view)
        if (controlContainer == null) missing(R.id.control_container, view)
        val frameLayout3 = controlContainer as FrameLayout
        val prinoLiaDecorationSvga = ViewLookup.findChildViewById<View>(R.id.prinoLiaDecorationSvga, view)
        if (prinoLiaDecorationSvga == null) missing(R.id.prinoLiaDecorationSvga, view)
        val svgaNetView = prinoLiaDecorationSvga as SvgaNetView
        val ivBack = ViewLookup.findChildViewById<View>(R.id.iv_back, view)
        if (ivBack == null) missing(R.id.iv_back, view)
        val imageView = ivBack as ImageView
        // The same numeric id is checked again across the whole layout and again not kept.
        if (ViewLookup.findChildViewById<View>(2131363092, view) == null) missing(2131363092, view)
        val headerContainer = ViewLookup.findChildViewById<View>(R.id.header_container, view)
        if (headerContainer == null) missing(R.id.header_container, view)
        val frameLayout4 = headerContainer as FrameLayout
        val ivFullScreenGiftSvg = ViewLookup.findChildViewById<View>(R.id.ivFullScreenGiftSvg, view)
        if (ivFullScreenGiftSvg == null) missing(R.id.ivFullScreenGiftSvg, view)
        val svgaNetView2 = ivFullScreenGiftSvg as SvgaNetView
        val ivFullScreenPropScreenshot = ViewLookup.findChildViewById<View>(R.id.ivFullScreenPropScreenshot, view)
        if (ivFullScreenPropScreenshot == null) missing(R.id.ivFullScreenPropScreenshot, view)
        val svgaNetView3 = ivFullScreenPropScreenshot as SvgaNetView
        val ivFullScreenPropSvg = ViewLookup.findChildViewById<View>(R.id.ivFullScreenPropSvg, view)
        if (ivFullScreenPropSvg == null) missing(R.id.ivFullScreenPropSvg, view)
        val svgaNetView4 = ivFullScreenPropSvg as SvgaNetView
        val ivLuckSelriLio = ViewLookup.findChildViewById<View>(R.id.ivLuckSelriLio, view)
        if (ivLuckSelriLio == null) missing(R.id.ivLuckSelriLio, view)
        val vgoTopBarTab = ivLuckSelriLio as VgoTopBarTab
        // tv_contact is required here but is not passed on to ChatRoomBinding.
        val tvContact = ViewLookup.findChildViewById<View>(R.id.tv_contact, view)
        if (tvContact == null) missing(R.id.tv_contact, view)
        val superUserView = ViewLookup.findChildViewById<View>(R.id.tv_item_text, view)
        if (superUserView == null) missing(R.id.tv_item_text, view)
        val textView = superUserView as TextView
        val tvPopular = ViewLookup.findChildViewById<View>(R.id.tv_popular, view)
        if (tvPopular == null) missing(R.id.tv_popular, view)
        val appCompatTextView = tvPopular as AppCompatTextView
        val viewPager = ViewLookup.findChildViewById<View>(R.id.view_pager, view)
        if (viewPager == null) missing(R.id.view_pager, view)
        val viewPager2 = viewPager as ViewPager2
        val viewStoreAnimMask = ViewLookup.findChildViewById<View>(R.id.view_store_anim_mask, view)
        if (viewStoreAnimMask == null) missing(R.id.view_store_anim_mask, view)
        // Arguments are positional and must follow ChatRoomBinding's constructor order. The root
        // cast throws ClassCastException if the layout root is not a RelativeLayout.
        return ChatRoomBinding(
            view as RelativeLayout, vAvatar, avatar2, constraintLayout,
            dynamicChatBubbleView, roomItemBinding, frameLayout, frameLayout2, frameLayout3,
            svgaNetView, imageView, frameLayout4, svgaNetView2, svgaNetView3, svgaNetView4,
            vgoTopBarTab, textView, appCompatTextView, viewPager2,
            viewStoreAnimMask as VImageView
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Tied to the view lifecycle owner, so the callback is active only while this view exists
        // and is dropped with it.
        this.getActivity()?.onBackPressedDispatcher
            ?.addCallback(this.getViewLifecycleOwner(), this.backPressedCallback)
        val args = this.getArguments()
        // Null when there are no arguments or no "receiver" entry; the rest of onViewCreated then
        // falls back to the current user.
        this.receiverInfo = args?.getParcelable<PropReceiver>("receiver")
        val args2 = this.getArguments()
        // Room mode hides the top bar's start button and shows the header with a back click.
        // setVisibility(4) is INVISIBLE, so the send list keeps its space, while 8 is GONE and
        // removes the tips row.
        if (args2 != null && args2.getBoolean("from_room", false)) {
            this.fromRoom = true
            val binding = this.binding
            if (binding != null) {
                binding.ivLuckSelriLio.imageButtonStart.setVisibility(View.GONE)
                binding.headerContainer.setVisibility(0)
                ViewUtils.setOnSafeClickListener(binding.ivBack, AppContextHolder(this, 0))
                binding.clSendList.setVisibility(4)
                binding.clPotentialTips.root.setVisibility(8)
            }
        }
        binding?.let { binding2 ->
            binding2.viewPager.setAdapter(TabPagerAdapter(this, this.receiverInfo))
        }
        val binding = this.binding
        if (binding != null) {
            val fitStatusBarNode =
                binding.ivLuckSelriLio.findViewById<FrameLayout>(R.id.fit_status_bar_node)
            // Moves the node's end constraint: endToEnd -1 unsets it, and the end is anchored to
            // the start of gl_func. The end margin comes from the display's densityDpi passed
            // through h_2.e with 160, 4f and 0.5f, truncated by toInt.
            if (fitStatusBarNode != null && (fitStatusBarNode.layoutParams is ConstraintLayoutParams)) {
                val layoutParams =
                    fitStatusBarNode.layoutParams as? ConstraintLayoutParams
                if (layoutParams != null) {
                    layoutParams.endToEnd = -1
                    layoutParams.endToStart = R.id.gl_func
                    val applicationContext = AppUtils.appContext
                    layoutParams.setMarginEnd(
                        androidx.media3.common.h_2.e(
                            androidx.media3.common.h_2.g(applicationContext, "context").densityDpi,
                            160, 4f, 0.5f
                        ).toInt()
                    )
                    // Reassigning the mutated params is what makes the new constraint and margin
                    // take effect.
                    fitStatusBarNode.setLayoutParams(layoutParams)
                }
            }
        }
        binding?.let { binding3 ->
            val tabLayout = binding3.ivLuckSelriLio.tabLayout
            // autoRefresh true makes the mediator rebuild the tabs when the adapter's data
            // changes.
            TabLayoutMediator(
                tabLayout, binding3.viewPager, true,
                TabConfigurationHandler(
                    29, this
                )
            ).attach()
            binding3.viewPager.registerOnPageChangeCallback(PageChangeHandler(binding3, 1, this))
            val argument0 = this.getArguments()
            if (argument0 != null) {
                // Opens the store tab that matches the requested props type.
                when (argument0.getInt("propsType")) {
                    // getInt returns 0 when "propsType" is absent, which matches no branch, so the
                    // pager stays on page 0. Types 5 and 11 both open page 6. false jumps without
                    // a scroll animation.
                    1 -> binding3.viewPager.setCurrentItem(0, false)
                    2 -> binding3.viewPager.setCurrentItem(1, false)
                    4 -> binding3.viewPager.setCurrentItem(4, false)
                    5, 11 -> binding3.viewPager.setCurrentItem(6, false)
                    8 -> binding3.viewPager.setCurrentItem(7, false)
                    9 -> binding3.viewPager.setCurrentItem(5, false)
                    12 -> binding3.viewPager.setCurrentItem(2, false)
                    1000001, 1000002 -> binding3.viewPager.setCurrentItem(3, false)
                }
            }
            ViewUtils.setOnSafeClickListener(
                binding3.clPotentialTips.root, ViewClickHandler(
                    tabLayout, 21, this
                )
            )
        }
        binding?.let {
            ViewUtils.setOnSafeClickListener(
                it.clSendList, AppContextHolder(this, 1)
            )
        }
        // The floating avatar shows the receiver's avatar when one was passed. Otherwise it shows
        // the current user's face image; with neither, nothing is loaded.
        val receiverInfo = this.receiverInfo
        if (receiverInfo == null) {
            val localUserRepository = LocalUserRepository.currentUser
            if (localUserRepository != null) {
                val faceImage: String? = localUserRepository.faceImage
                if (faceImage != null) {
                    val binding = this.binding
                    if (binding != null) {
                        binding.avatarChatFloat.loadWhenAttached(faceImage, false, true)
                    }
                }
            }
        } else {
            val binding = this.binding
            if (binding != null) {
                binding.avatarChatFloat.loadWhenAttached(receiverInfo.avatar, false, true)
            }
        }
        // Observers are bound to the view lifecycle, so they detach when the view is destroyed and
        // do not pile up when it is recreated.
        this.viewModel.value.type1Item.observe(
            this.getViewLifecycleOwner(),
            LiveDataFunctionObserver(13, AppContextHolder(this, 3))
        )
        // The card uses the same fallback as the floating avatar. Here, though, the current user's
        // faceImage is passed even when it is null.
        binding?.let {
            val receiverInfo = this.receiverInfo
            val avatar = it.avatar
            val tvNick = it.tvItemText
            if (receiverInfo != null) {
                avatar.loadWhenAttached(receiverInfo.avatar, false, true)
                tvNick.setText(receiverInfo.name)
            } else {
                val localUserRepository2 = LocalUserRepository.currentUser
                if (localUserRepository2 != null) {
                    val faceImage = localUserRepository2.faceImage
                    avatar.loadWhenAttached(faceImage, false, true)
                    tvNick.setText(localUserRepository2.nickName)
                }
            }
        }
        this.viewModel.value.type4Item.observe(
            this.getViewLifecycleOwner(), LiveDataFunctionObserver(
                13, AppContextHolder(this, 2)
            )
        )
        this.viewModel.value.mutableExtraItem1.observe(
            this.getViewLifecycleOwner(), LiveDataFunctionObserver(
                13, AppContextHolder(this, 4)
            )
        )
        this.viewModel.value.mutableExtraItem2.observe(
            this.getViewLifecycleOwner(), LiveDataFunctionObserver(
                13, AppContextHolder(this, 5)
            )
        )
        this.viewModel.value.mutableExtraItem3.observe(
            this.getViewLifecycleOwner(), LiveDataFunctionObserver(
                13, AppContextHolder(this, 6)
            )
        )
    }

    override fun getTopBarView(): View? {
        // The top bar is the VgoTopBarTab bound as ivLuckSelriLio, or null once there is no
        // binding.
        return this.binding?.ivLuckSelriLio
    }

    /** Opened from a room the preview stays hidden (onViewCreated hides it), whatever tab is shown. */
    val isPreviewHidden: Boolean
        get() = fromRoom

    /** The time of the last reported click per tab index (the page-change handler reports each tab at most every 5 minutes). */
    val tabClickTimes = HashMap<Int, Long>()

    /** The head wear (props type 1) picked for the preview card; back clears it first. */
    val firstSelection: com.telvilia.appbase.repository.prop.proto.SysPropItem?
        get() = viewModel.value.type1Item.value

    /** The chat bubble (props type 4) picked for the preview card; back clears it first. */
    val secondSelection: com.telvilia.appbase.repository.prop.proto.SysPropItem?
        get() = viewModel.value.type4Item.value

    /** Drops both picks of the preview card. */
    fun clearSelection() {
        // Each assignment notifies the observers registered in onViewCreated while the view is
        // active: type1Item first, then type4Item. Assigning value directly assumes the main
        // thread.
        viewModel.value.type1Item.value = null
        viewModel.value.type4Item.value = null
    }

    /** Redraws the preview card with no pick: no head wear image or animation, a plain bubble. */
    fun refreshViews() {
        // With no view, neither image nor animation is touched.
        val binding = this.binding ?: return
        binding.svgaView.clearSvga()
        // A null URI string empties the image.
        binding.mediaImage.setImageURI(null as String?)
        binding.bubbleView.setResource(
            com.telvilia.chatroom.repository.room.proto.DynamicChatBubbleDto(null, null)
        )
    }
}

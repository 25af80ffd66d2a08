/*
 * Shows a banner each time a ChangedUser event arrives. The ViewModel's userEvents are observed in
 * init, and each event ends up in accepts. On the first call, accepts inflates the ViewStub once.
 * On every call it clears the banner's views, fills them with the user's name, avatar and badges,
 * and starts an AnimatorSet. There are two styles. The effect style needs attribute "2" and
 * mystery mode off; it plays an SVGA and runs a 4.5 s slide-through. The plain style slides in and
 * fades over 1.9 s. When the animation ends, onJoinAnimEnd hides the root and notifies the
 * listener given to setAnimationListener.
 */
package app.roomjoin

import android.animation.AnimatorSet
import app.view.ViewUtils
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.media3.common.h_2
import app.adapter3.FunctionObserver
import analytics.Analytics
import app.animation.ObvaNiaListener
import app.chatroom.callback.RoomCallbackTask
import app.chatroom.setting.ChatRoomActionLambda
import app.selmeria.mounts.MountsAnimComponent
import app.common.util.PictureFileUtils
import app.utils2.ScreenUtils
import app.log.LogUtil
import app.binding2.MemberJoinPanelBinding as PanelBinding
import app.util2.AppUtils
import app.countdown.DelayedTask as SimulateClick
import app.roomjoin.JoinAvatarClickAction as MemberJoinClickAction
import com.bumptech.glide.load.engine.i_2
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangedUser
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.gift.common.SelriLioImplInterface
import com.telvilia.selmeria.module.room.component.selrilio.normalanim.GiftAnimationView
import com.telvilia.vgo.R

class MemberJoinComponent(
    internal val fragment: ChatRoomFragment,
    private val vsMemberJoin: ViewStub,
    vm: MemberJoinViewModel,
    mountsAnimComponent: MountsAnimComponent
    ) : SelriLioImplInterface<ChangedUser> {

    /**
     * Assigned only inside accepts on its first call. onJoinAnimEnd reads it, so calling that
     * before any event throws UninitializedPropertyAccessException.
     */
    internal lateinit var containerMemberJoin: PanelBinding

    /**
     * Guards the one-time ViewStub inflate. A ViewStub removes itself from its parent when
     * inflated, so a second inflate call would throw.
     */
    private var isInflated = false
    /**
     * Null means nobody is told when a banner finishes. Each setAnimationListener call replaces
     * the previous value.
     */
    private var animListener: GiftAnimationView.OnAnimationListener? = null
    internal val joinListener = RoomCallbackTask(this)
    /**
     * The same listener instance is attached to the AnimatorSet of either style, so both styles
     * report through it.
     */
    private val animatorListener = ObvaNiaListener(6, this)

    init {
        // Observation is bound to the fragment's view lifecycle owner, not the fragment itself.
        // Events therefore stop with the view.
        vm.userEvents.observe(
            fragment.viewLifecycleOwner,
            FunctionObserver(ChatRoomActionLambda(this, 11, mountsAnimComponent))
        )
    }

    companion object {
        private const val TAG = "MemberJoinComponent"

        /**
         * Converts both dp values to pixels and writes them into the view's existing layout
         * params. It throws NullPointerException if the view has no params yet, for example before
         * it is attached to a parent.
         */
        @JvmStatic
        fun setSizeDp(view: ImageView, width: Int, height: Int) {
            (view.layoutParams ?: throw  NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")).let {
                it.width = AppUtils.dpToPxRoundedInt(width)
                it.height = AppUtils.dpToPxRoundedInt(height)
                // Assigning layoutParams back, instead of only mutating them, makes the view
                // request a new layout so the size takes effect.
                view.layoutParams = it
            }
        }
    }

    override fun setAnimationListener(animListener: GiftAnimationView.OnAnimationListener?) {
        this.animListener = animListener
    }

    /** The banner's animation ended: it is hidden, and its queue goes on to the next user who entered. */
    internal fun onJoinAnimEnd() {
        // Must not run before the first accepts call, because containerMemberJoin is uninitialized
        // until then.
        containerMemberJoin.root.visibility = View.GONE
        animListener?.onAnimationEnd()
    }

    /**
     * Returns true for every event. The same inflated views are reused for each user, so all
     * per-user state is reset below before new data is bound.
     */
    override fun accepts(event: ChangedUser): Boolean {
        val changedUser = event
        if (!isInflated) {
            val inflatedLayout = vsMemberJoin.inflate()
            containerMemberJoin = PanelBinding.bind(inflatedLayout)
            // Posted to the root's queue, so it runs after the freshly inflated views are attached
            // and laid out.
            containerMemberJoin.root.post(SimulateClick(24, containerMemberJoin))
            containerMemberJoin.timeView
                .enableDecodeCache = true
            containerMemberJoin.timeView.animListener = MemberJoinSvgaListener(this)
            isInflated = true
        }
        val userAttributeMap = changedUser.userAttributeMap
        // attribute key "2" carries the enter-room effect
        val joinEffect = userAttributeMap?.get("2")
        // A present but otherwise empty attribute still counts as an effect. Only a missing key or
        // a null map gives false.
        val isEnterRoomEffect = joinEffect != null
        containerMemberJoin.root.visibility = View.VISIBLE

        // These resets stop the previous user's click handlers and badges from staying on the
        // reused views.
        containerMemberJoin.clContent.setOnClickListener(null)
        containerMemberJoin.avatar.setOnClickListener(null)
        containerMemberJoin.avatar.isClickable = false
        containerMemberJoin.ivUserLevel.visibility = View.GONE
        containerMemberJoin.ivWealthLevel.visibility = View.GONE
        containerMemberJoin.vivAris.visibility = View.GONE
        containerMemberJoin.root.setOnClickListener(null)
        val mysteriousManInfo = changedUser.getMysteriousManInfo()
        // The content area always gets a click action with mode 0. The avatar gets mode 1 only in
        // the effect path.
        ViewUtils.setOnSafeClickListener(containerMemberJoin.clContent, MemberJoinClickAction(this, changedUser, 0))
        // In the mystery branch, a null mysteriousManInfo yields null text and a null icon URL.
        // Badges stay hidden, and the avatar keeps whatever size the previous call gave it.
        if (changedUser.isMysteriousManOpen()) {
            val nickName = mysteriousManInfo?.mysteryUserName
            containerMemberJoin.titleView.apply {
                text = nickName
                setTextColor(resources.getColor(R.color.C_FF8ABFFF))
            }

            containerMemberJoin.avatar.apply {
                visibility = View.VISIBLE
                loadWhenAttached(mysteriousManInfo?.iconUrl, false, true)
            }
        } else {
            val nickName = changedUser.userName
            containerMemberJoin.titleView.apply {
                text = nickName
                setTextColor(resources.getColor(R.color.C_DFF4FC))
            }
            val icon = changedUser.userFace
            containerMemberJoin.avatar.loadWhenAttached(icon, false, true)
            // With an effect, the avatar is clickable and 23 dp square. Without one, it stays
            // non-clickable and is 17 dp square.
            if (isEnterRoomEffect) {
                ViewUtils.setOnSafeClickListener(containerMemberJoin.avatar, MemberJoinClickAction(this, changedUser, 1))
                setSizeDp(containerMemberJoin.avatar, 23, 23)
            } else {
                setSizeDp(containerMemberJoin.avatar, 17, 17)
            }
            if (isEnterRoomEffect) {
                (containerMemberJoin.frameContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.marginStart = h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 49f, 0.5f).toInt()
                    containerMemberJoin.frameContainer.layoutParams = it
                }
                // These sizes are set, but nothing in this branch makes the badges visible, so
                // they remain GONE from the reset above.
                setSizeDp(containerMemberJoin.ivUserLevel, 30, 20)
                setSizeDp(containerMemberJoin.ivWealthLevel, 30, 24)
                setSizeDp(containerMemberJoin.vivAris, 30, 30)
            } else {
                (containerMemberJoin.frameContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.marginStart = h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 6f, 0.5f).toInt()
                    containerMemberJoin.frameContainer.layoutParams = it
                }
                setSizeDp(containerMemberJoin.ivUserLevel, 25, 25)
                setSizeDp(containerMemberJoin.ivWealthLevel, 25, 25)
                setSizeDp(containerMemberJoin.vivAris, 25, 25)
                // A zero id means no icon was resolved, and the view stays GONE.
                val levelId = PictureFileUtils.getLevelIconId(AppUtils.appContext, changedUser.userLevel)
                if (levelId != 0) {
                    containerMemberJoin.ivUserLevel.visibility = View.VISIBLE
                    containerMemberJoin.ivUserLevel.setImageResource(levelId)
                }
                val wealthId = PictureFileUtils.getWealthIconId(AppUtils.appContext, changedUser.userWealthLevel)
                if (wealthId != 0) {
                    containerMemberJoin.ivWealthLevel.visibility = View.VISIBLE
                    containerMemberJoin.ivWealthLevel.setImageResource(wealthId)
                }
                // Takes the first medal whose bizType is 3. A null list, no match, or a null
                // iconUrl all give "" and keep the view hidden.
                val fanId = changedUser.userActiveMedals?.firstOrNull { it.bizType == 3 }?.iconUrl ?: ""
                if (fanId.isNotEmpty()) {
                    containerMemberJoin.vivAris.visibility = View.VISIBLE
                    containerMemberJoin.vivAris.loadWhenAttached(fanId, false, true)
                }
            }
        }
        // A mystery user whose attributes include an effect still falls to the plain branch.
        if (isEnterRoomEffect && !changedUser.isMysteriousManOpen()) {
            LogUtil.debug(TAG, "have enter room effect, play effect")
            if (joinEffect != null) {
                containerMemberJoin.actionView.loadWhenAttached(joinEffect.iconUrl)
                containerMemberJoin.timeView.playSvga(joinEffect.mediaUrl, 6)
            }

            //关键 动画
            val context = containerMemberJoin.root.context
            // slide in from the start edge, which is the right side in RTL layouts
            val translationX = ObjectAnimator.ofFloat(
                containerMemberJoin.root, "translationX",
                -ScreenUtils.getScreenWidth(context!!).toFloat() * 1f * (if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) -1f else 1f),
                30f
            ).also { it.duration = 1000 }.also { it.interpolator = AccelerateDecelerateInterpolator() }
            // Runs together with the slide-in, so the banner fades from 0.8 to full opacity over
            // the same 1000 ms.
            val alpha = ObjectAnimator.ofFloat(containerMemberJoin.root, "alpha", 0.8f, 1f)
                .also { it.duration = 1000 }.also { it.interpolator = AccelerateDecelerateInterpolator() }
            // After arriving at 30 px, the banner drifts slowly to 120 px over 3000 ms before
            // leaving.
            val stopTranslationX = ObjectAnimator.ofFloat(containerMemberJoin.root, "translationX", 30f, 120f).also { it.duration = 3000 }
            // Exits toward the opposite edge, with the sign flipped in RTL. On a 1080 px LTR
            // screen the path is -1080 → 30 → 120 → 1080 px, taking 1000 + 3000 + 500 = 4500 ms.
            val exitTranslationX = ObjectAnimator.ofFloat(
                containerMemberJoin.root, "translationX",
                120f, ScreenUtils.getScreenWidth(context).toFloat() * 1f
                        * (if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) -1f else 1f)
            ).also { it.duration = 500 }.also { it.interpolator = AccelerateInterpolator() }
            // The play/with/after calls build the chain: slide and alpha together, then drift,
            // then exit. The listener sees the end only after the last step.
            AnimatorSet().also {
                it.play(translationX).with(alpha)
                it.play(stopTranslationX).after(translationX)
                it.play(exitTranslationX).after(stopTranslationX)
                it.addListener(animatorListener)
                it.start()
            }
            // The effect style shows the SVGA and action views and removes both the background and
            // the label.
            containerMemberJoin.timeView.visibility = View.VISIBLE
            containerMemberJoin.actionView.visibility = View.VISIBLE
            containerMemberJoin.container.background = null
            containerMemberJoin.labelView.visibility = View.GONE

            // Type "2" marks the effect style and type "1" the plain one.
            Analytics.logEvent("r_join_anim_show", "type", "2")

        } else {
            // The plain style slides from one screen width off the start edge to 0 in 500 ms.
            val context = containerMemberJoin.root.context
            val xMove = ObjectAnimator
                .ofFloat(
                    containerMemberJoin.root,
                    "translationX", -ScreenUtils.getScreenWidth(context!!).toFloat() * 1f
                            * (if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) -1f else 1f),
                    0f
                ).also { it.duration = 500 }.also { it.interpolator = AccelerateDecelerateInterpolator() }
            val alpha = ObjectAnimator.ofFloat(containerMemberJoin.root, "alpha", 0.7f, 1f)
                .also { it.duration = 500 }.also { it.interpolator = AccelerateDecelerateInterpolator() }
            // Fades down to 0.1, not 0, so the banner is still faintly visible when the set ends.
            val stayActs = ObjectAnimator.ofFloat(containerMemberJoin.root, "alpha", 1f, 0.1f).also { it.duration = 400 }
            // The delay counts from the end of xMove inside the set, giving 500 + 1000 + 400 =
            // 1900 ms in total.
            stayActs.startDelay = 1000
            stayActs.interpolator = AccelerateInterpolator()
            AnimatorSet().also {
                it.play(xMove).with(alpha)
                it.play(stayActs).after(xMove)
                it.addListener(animatorListener)
                it.start()
            }

            // INVISIBLE keeps the SVGA view's space in the layout, while GONE on actionView
            // removes it entirely.
            containerMemberJoin.timeView.visibility = View.INVISIBLE
            containerMemberJoin.actionView.visibility = View.GONE
            containerMemberJoin.container.setBackgroundResource(R.drawable.bg_member_join)
            containerMemberJoin.labelView.visibility = View.VISIBLE
            Analytics.logEvent("r_join_anim_show", "type", "1")
        }
        // Always true, so every event is taken.
        return true
    }
}

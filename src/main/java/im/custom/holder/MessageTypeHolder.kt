/*
 * Binds custom chat messages of five kinds to their item views, and the constructor's type code
 * chooses the behaviour. getViewType picks a layout for the code. createBusinessBean and bindView
 * both parse the message's JSON body into the matching bean class through one shared caching
 * parser, so a bean parsed once is reused on later calls for the same message. bindView then looks
 * up child views, fills them from the bean and attaches click handlers; for code 2 it also
 * reshapes the surrounding chat row, and for code 3 it hands the work to a coroutine. Any code
 * other than 0 to 3 gets the simple-link handling.
 */
package im.custom.holder

import action.BeanClickAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.media3.common.h_2
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import chat.viewholder.ChatItemViews
import com.bumptech.glide.load.engine.i_2
import com.google.gson.Gson
import com.galtanix.seau.module.im.custom.business.relationship.SpecialRelationshipInvitationBean
import com.telvilia.net.request.entity.INetEntity
import com.telvilia.vgo.module.im.custom.base.CustomMessageBeanBase
import com.telvilia.vgo.module.im.custom.base.CustomMessageHolder
import com.telvilia.vgo.module.im.custom.business.bigimgcontent.BigImgContentMessageBean
import com.telvilia.vgo.module.im.custom.business.longimglink.LongImgLinkMessageBean
import com.telvilia.vgo.module.im.custom.business.sendgift.SendGiftMessageBean
import com.telvilia.vgo.module.im.custom.business.simplelink.SimpleLinkMessageBean
import com.telvilia.widget.widget.view.VImageView
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import databinding.ChatItemCreatorInviteBinding
import gift.overlay.GiftOverlayCoroutine
import link.LinkClickAction
import app.log.LogUtil
import scheduler.IoDispatcher
import app.view.setOnSafeClickListener
import app.util2.AppUtils
import views.ViewLookup

/**
 * The type code is fixed per instance, and getViewType, createBusinessBean and bindView each
 * switch on it with the same mapping, so a new kind has to be added to all three when-blocks.
 */
class MessageTypeHolder(val type: Int) : CustomMessageHolder {

    /**
     * Maps the type code to a layout resource; codes outside 0..3 share the last layout, which
     * matches the else branches of the other two methods.
     */
    override fun getViewType(): Int {
        return when (type) {
            0 -> 2131558518

            1 -> 2131558519

            2 -> 2131558535

            3 -> 2131558532

            else -> 2131558533
        }
    }

    /**
     * Returns null when the JSON body is missing, empty or fails to parse; code 2 yields a
     * SpecialRelationshipInvitationBean and any unknown code a SimpleLinkMessageBean.
     */
    override fun createBusinessBean(customMessageBean: CustomMessageBeanBase): INetEntity? {
        return when (type) {
            0 -> {
                customMessageBean.getOrParseBusinessBean<BigImgContentMessageBean>()
            }

            1 -> {
                customMessageBean.getOrParseBusinessBean<LongImgLinkMessageBean>()
            }

            2 -> {
                customMessageBean.getOrParseBusinessBean<SpecialRelationshipInvitationBean>()
            }

            3 -> {
                customMessageBean.getOrParseBusinessBean<SendGiftMessageBean>()
            }

            else  -> {
                customMessageBean.getOrParseBusinessBean<SimpleLinkMessageBean>()
            }
        }
    }

    // Returns the cached business bean if it already has type T, otherwise parses the JSON body and caches the result.
    private inline fun <reified T : INetEntity> CustomMessageBeanBase.getOrParseBusinessBean(): T? {
        val cached = this.cachedBusinessBean
        // A cached bean of a different class is ignored and the body is parsed again, so the cache
        // only short-circuits when the stored object is already a T.
        if (cached is T) {
            return cached
        }
        val beanName = T::class.java.simpleName
        val json = this.jsonBody
        a_2.n("[", "t", "] parseCustomMessageBean $beanName, jsonBody: ", json, "VgoIM")
        var entity: T? = null
        // Both a null body and a zero-length body skip Gson and leave entity null.
        if (json != null && json.length != 0) {
            // Parse errors are caught and logged rather than thrown, so a malformed body makes
            // bindView return early instead of failing the whole bind.
            try {
                entity = Gson().fromJson(json, T::class.java)
            } catch (e: Exception) {
                a_2.q(
                    StringBuilder().append("[").append("t").append("] parseCustomMessageBean $beanName failed, invalid jsonBody: ").append(json).append(" "),
                    e.message,
                    "VgoIM"
                )
            }
        } else {
            i_2.s("[", "t", "] parseCustomMessageBean $beanName failed, jsonBody is empty: ", json, "VgoIM")
        }
        // Failed parses are not cached, so every later call parses the same body again.
        if (entity != null) {
            // Overwrites whatever bean was cached before, including one of another type.
            this.cachedBusinessBean = entity
        }
        return entity
    }

    /**
     * Every branch returns early and leaves the view untouched when its bean cannot be parsed. A
     * required child view that is missing throws NullPointerException with the resource name, so
     * the layout chosen by getViewType must contain every view its branch looks up.
     */
    override fun bindView(
        view: View,
        customMessageBean: CustomMessageBeanBase,
        messageId: String,
        isFromSelf: Boolean,
        fromUserId: String,
        parent: ChatItemViews,
    ) {
        when (type) {
            0 -> {
                val msgBean = customMessageBean.getOrParseBusinessBean<BigImgContentMessageBean>() ?: return

                val tv_msg_link_txt = ViewLookup.findChildViewById(2131364562, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364562))
                val tv_msg_link_txt_bold = ViewLookup.findChildViewById(2131365169, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365169))
                val iv_msg_img = ViewLookup.findChildViewById(2131365448, view) as VImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365448))
                // The cast requires the code-0 layout to have a ConstraintLayout root, and that
                // whole root becomes the click target.
                val cl_item = view as ConstraintLayout

                iv_msg_img.loadWhenAttached(msgBean.iconUrl)
                tv_msg_link_txt_bold.text = msgBean.title
                tv_msg_link_txt.text = msgBean.content

                cl_item.setOnSafeClickListener(BeanClickAction(msgBean, 1, view))
            }

            1 -> {
                val msgBean = customMessageBean.getOrParseBusinessBean<LongImgLinkMessageBean>() ?: return

                val viewParent = view.parent
                // Padding and background are cleared only when the parent is a FrameLayout; any
                // other parent is left as it is.
                if (viewParent is FrameLayout) {
                    viewParent.setPadding(0, 0, 0, 0)
                    viewParent.background = null
                }

                val cl_item = view as ConstraintLayout
                val tv_msg_link_txt = ViewLookup.findChildViewById(2131364562, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364562))
                val tv_msg_link_txt_bold = ViewLookup.findChildViewById(2131364731, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364731))
                val vg_msg_link_txt_icon = ViewLookup.findChildViewById(2131365453, view) as VImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365453))

                // The icon is hidden for a null or empty URL, but loadWhenAttached is still called
                // with that URL.
                vg_msg_link_txt_icon.isVisible = if (msgBean.iconUrl.isNullOrEmpty()) {
                    false
                } else {
                    true
                }
                vg_msg_link_txt_icon.loadWhenAttached(msgBean.iconUrl)
                tv_msg_link_txt.text = msgBean.content
                // The bold link text is shown only when the bean has a non-empty link, yet its
                // click listener is attached in both cases.
                tv_msg_link_txt_bold.isVisible = if (msgBean.link.isNullOrEmpty()) {
                    false
                } else {
                    true
                }

                tv_msg_link_txt_bold.setOnSafeClickListener(LinkClickAction(0, msgBean))
            }

            2 -> {
                val msgBean = customMessageBean.getOrParseBusinessBean<SpecialRelationshipInvitationBean>() ?: return

                val fl_extra_container = view as FrameLayout

                // The invitation is shown for display type 1 on both sides, type 2 only on one's
                // own messages and type 3 only on received ones; any other value, or the wrong
                // side, hides both the container and the time text. Example: type 2 with
                // isFromSelf false passes all three tests, so the views are hidden and the method
                // returns.
                if (
                    msgBean.iMDisplayType != 1 &&
                    (msgBean.iMDisplayType != 2 || !isFromSelf) &&
                    (msgBean.iMDisplayType != 3 || isFromSelf)
                ) {
                    fl_extra_container.isVisible = false
                    parent.chatTimeText.isVisible = false
                    return
                }

                // Notice type 1 turns the row into a full-width notice: 43dp padding on each side,
                // both avatars hidden, and the bubble and text stretched to match the parent
                // between both edges.
                if (msgBean.iMNoticeType == 1) {
                    parent.contentView.apply {
                        setPaddingRelative(
                            AppUtils.dpToPxRoundedInt(43), paddingTop,
                            AppUtils.dpToPxRoundedInt(43), paddingBottom
                        )
                    }
                    parent.endUserIcon.isVisible = false
                    parent.startUserIcon.isVisible = false
                    parent.bubble.apply {
                        layoutParams = this.layoutParams.apply {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        background = null
                    }
                    (parent.contentText.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                        addRule(RelativeLayout.ALIGN_PARENT_START)
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        parent.contentText.layoutParams = this
                    }
                } else {
                    // This branch resets each setting the notice branch changes (padding, avatars,
                    // bubble width and text rules), so the result does not depend on the state an
                    // earlier bind left in these views.
                    parent.contentView.apply {
                        setPaddingRelative(
                            AppUtils.dpToPxRounded(12.6f), paddingTop,
                            AppUtils.dpToPxRounded(12.6f), paddingBottom
                        )
                    }
                    // Only the avatar on the sender's side is shown.
                    parent.endUserIcon.isVisible = isFromSelf
                    parent.startUserIcon.isVisible = !isFromSelf
                    parent.bubble.apply {
                        layoutParams = this.layoutParams.apply {
                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        background = null
                    }
                    (parent.contentText.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                        removeRule(RelativeLayout.ALIGN_PARENT_START)
                        removeRule(RelativeLayout.ALIGN_PARENT_END)
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        parent.contentText.layoutParams = this
                    }
                }

                // Clearing the container first stops repeated binds from stacking several
                // invitation views in it.
                fl_extra_container.removeAllViews()

                if (msgBean.eventType == 5) {
                    inflateInvitation(fl_extra_container, msgBean)
                } else {
                    LogUtil.warn(TAG, "unsupported display for special relation im event type. 5")
                    inflateInvitation(fl_extra_container, msgBean)
                }

                // The container is made visible again here because an earlier bind may have hidden
                // it in the display-type check.
                fl_extra_container.isVisible = true

            }

            3 -> {
                val msgBean = customMessageBean.getOrParseBusinessBean<SendGiftMessageBean>() ?: return
                // The message id is stored as the view's tag before the coroutine is launched, and
                // the coroutine gets the same id.
                view.tag = messageId
                // The work is launched on the app-wide scope with the IO dispatcher, and bindView
                // returns without waiting for it.
                CoroutineLauncher.launch(AppCoroutineScope, IoDispatcher, null, GiftOverlayCoroutine(
                    this,
                    view,
                    msgBean,
                    messageId,
                    null,
                    isFromSelf,
                ),2)
            }

            else -> {
                val msgBean = customMessageBean.getOrParseBusinessBean<SimpleLinkMessageBean>() ?: return

                if (ViewLookup.findChildViewById(2131361939, view) as Barrier? == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361939))
                }
                val cl_item = view as ConstraintLayout
                val tv_msg_link_txt = ViewLookup.findChildViewById(2131364562, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364562))
                val tv_msg_link_txt_bold = ViewLookup.findChildViewById(2131364731, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364731))
                val vg_msg_link_txt_icon = ViewLookup.findChildViewById(2131365448, view) as VImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365448))

                // The text colour depends on the side: one colour resource for one's own messages
                // and another for received ones.
                if (isFromSelf) {
                    tv_msg_link_txt.setTextColor(view.resources.getColor(2131099816))
                } else {
                    tv_msg_link_txt.setTextColor(view.resources.getColor(2131099821))
                }

                // Without an icon the text gets the wider limit, and with an icon the narrower
                // one, so the text and the image fit together in the row.
                if (msgBean.iconUrl.isNullOrEmpty()) {
                    vg_msg_link_txt_icon.isVisible = false
                    // 200dp converted to pixels
                    tv_msg_link_txt.maxWidth =
                        h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 200f, 0.5f).toInt()
                } else {
                    vg_msg_link_txt_icon.isVisible = true
                    // 150dp converted to pixels
                    tv_msg_link_txt.maxWidth =
                        h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 150f, 0.5f).toInt()
                    vg_msg_link_txt_icon.loadWhenAttached(msgBean.iconUrl)
                }
                tv_msg_link_txt.text = msgBean.content
                if (msgBean.link.isNullOrEmpty()) {
                    tv_msg_link_txt_bold.isVisible = false
                } else {
                    // Link display type 0 or 1 shows the link on both sides, 2 only on one's own
                    // messages and 3 only on received ones; any other value hides it. Example:
                    // type 3 with isFromSelf true hides the link.
                    when (msgBean.imLinkDisplayType) {
                        0 -> {
                            tv_msg_link_txt_bold.isVisible = true
                        }
                        1 -> {
                            tv_msg_link_txt_bold.isVisible = true
                        }
                        2 -> {
                            tv_msg_link_txt_bold.isVisible = isFromSelf
                        }
                        3 -> {
                            tv_msg_link_txt_bold.isVisible = !isFromSelf
                        }
                        else -> {
                            tv_msg_link_txt_bold.isVisible = false
                        }
                    }
                    // A link containing lotteryDialog replaces the bold label with a fixed string
                    // resource; any other link keeps the text the view already holds.
                    if (msgBean.link.contains("lotteryDialog")){
                        tv_msg_link_txt_bold.setText(2131886425)
                    }
                }

                // The listener is attached even when the link is empty and its text is hidden.
                tv_msg_link_txt_bold.setOnSafeClickListener(LinkClickAction(10, msgBean))

            }
        }
    }

    companion object {
        private const val TAG: String = "CustomMessageVgo"

        /**
         * Inflates the invitation layout without attaching it, adds it to the container, fills its
         * message text from the bean and makes the inflated root clickable. The caller in bindView
         * clears the container first.
         */
        @JvmStatic
        fun inflateInvitation(fl_extra_container: FrameLayout, msgBean: SpecialRelationshipInvitationBean) {
            // Because the parent is null and attachToParent is false, the root gets default layout
            // params when addView adds it.
            val binding = ChatItemCreatorInviteBinding.inflate(LayoutInflater.from(fl_extra_container.context), null, false)

            fl_extra_container.addView(binding.root)
            binding.msg.text = msgBean.content
            binding.root.setOnSafeClickListener(BeanClickAction(msgBean, 4, binding))
        }
    }
}

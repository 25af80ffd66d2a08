/*
 * Binds three kinds of official-push chat rows, chosen by the constructor's viewType: 0 shows a
 * plain text message or a custom card decoded from JSON, 1 shows a time label plus a second text,
 * and 2 renders a user-moment card through a renderer picked by the bean's displayType. The view
 * binding is built once in the constructor by bindViewBinding, which throws if a required child
 * view is missing. bindMessage and reset then cast bindingX back to the binding class for the same
 * viewType. reset undoes the content, visibility, listener and child views that bindMessage sets
 * for each type.
 */
package app.chat.adapter

import android.view.View
import views.ViewLookup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.h_2
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.viewbinding.ViewBinding
import app.binding.ItemOfficialPushMsgTextBinding
import app.binding2.TwoTextBinding
import binding.ViewBindings
import app.dispatch.CallbackDispatcher
import app.log.LogUtil
import app.moment.holder.MomentRenderer
import app.moment.holder.OfficialUserMomentSubHolder
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import com.bumptech.glide.load.engine.i_2
import com.bumptech.glide.load.engine.n_2
import com.google.gson.Gson
import com.telvilia.net.request.entity.INetEntity
import com.telvilia.vgo.R
import com.telvilia.vgo.module.im.chat.officialpush.bean.UserMomentMessageBean
import com.telvilia.vgo.module.im.custom.base.CustomMessageBeanBase
import com.telvilia.vgo.module.im.custom.business.bigimgcontent.BigImgContentMessageBean
import com.telvilia.widget.widget.view.VImageView
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMMessage
import ui.MessageItem

/**
 * 官方推送消息列表的三种item：
 * 文本/大图内容(文本+图片+跳转)、通知文本、动态
 */
class ChatMessageViewHolder(
    rootView: View,
    val viewType: Int,
) : ChatBaseHolder(rootView) {
    /**
     * Built once per holder; its concrete class depends on viewType, so every later use casts it
     * to the class that matches the same branch.
     */
    val bindingX: ViewBinding = bindViewBinding(rootView, viewType)

    /**
     * Fills the row for one message; a null message returns before anything is touched. msgIndex,
     * prevMsgIndex and isMiddleClick together decide only the extra padding, never the content.
     */
    override fun bindMessage(
        message: MessageItem?,
        msgIndex: Int,
        prevMessage: MessageItem?,
        prevMsgIndex: Int,
        isMiddleClick: Boolean
    ) {
        when (viewType) {
            // 文本、跳转
            0 -> {
                message ?: return
                val binding = bindingX as ItemOfficialPushMsgTextBinding
                val tvTime = binding.tvTime as TextView
                bindTimeLabel(tvTime, msgIndex, message, prevMessage, prevMsgIndex)
                val clMainContainer = binding.clMainContainer as ConstraintLayout
                // 10dp 转换为像素
                val paddingTop = if (isMiddleClick && msgIndex == prevMsgIndex) {
                    // Top padding is added only when isMiddleClick is set and the two indices are
                    // equal; otherwise it becomes 0, replacing whatever top padding the layout
                    // had.
                    h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 10f, 0.5f).toInt()
                } else 0
                // This is the mirror case, with equal indices and isMiddleClick false, so at most
                // one of top and bottom padding is non-zero on any bind.
                val paddingBottom = if (!isMiddleClick && msgIndex == prevMsgIndex) {
                    h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 10f, 0.5f).toInt()
                } else 0
                // Left and right padding are kept from the layout, while top and bottom are
                // rewritten on every bind of this type.
                clMainContainer.setPadding(
                    clMainContainer.paddingLeft, paddingTop, clMainContainer.paddingRight, paddingBottom
                )

                val tvContent = binding.tvContent as TextView

                // Text elements are shown directly; custom elements are decoded from their
                // payload; any other element type binds nothing beyond the time label and padding.
                when (message.timMessage.getElemType()) {
                    V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                        val content = message.timMessage.getTextElem().getText()
                        tvContent.visibility = View.VISIBLE
                        tvContent.text = content
                    }

                    V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                        val customElem: V2TIMCustomElem? = message.timMessage.customElem
                        val data = customElem?.data
                        if (data != null) {
                            try {
                                // Decoding takes two steps: the UTF-8 payload becomes the common
                                // envelope, then its jsonBody string becomes the big-image bean. A
                                // parse error at either step, or a null result that is then
                                // dereferenced, ends in the catch below.
                                val bean = Gson().fromJson(
                                    data.toString(Charsets.UTF_8),
                                    CustomMessageBeanBase::class.java
                                )
                                // Each part of the card is shown only when its field is non-blank,
                                // so a bean with only a title shows just the title. The click
                                // handler on the whole container is set whenever decoding
                                // succeeds, whether or not the bean has a link.
                                val bigImgContentMessageBean =
                                    Gson().fromJson(bean.jsonBody, BigImgContentMessageBean::class.java)
                                // 封面
                                if (bigImgContentMessageBean.iconUrl.isNullOrBlank().not()) {
                                    val imgCover = binding.imgCover as VImageView
                                    imgCover.visibility = View.VISIBLE
                                    imgCover.loadWhenAttached(bigImgContentMessageBean.iconUrl)
                                }
                                // 标题
                                if (bigImgContentMessageBean.title.isNullOrBlank().not()) {
                                    val tvTitle = binding.tvTitle as TextView
                                    tvTitle.visibility = View.VISIBLE
                                    tvTitle.text = bigImgContentMessageBean.title
                                }
                                // 内容
                                if (bigImgContentMessageBean.content.isNullOrBlank().not()) {
                                    tvContent.visibility = View.VISIBLE
                                    tvContent.text = bigImgContentMessageBean.content
                                }
                                // 跳转
                                if (bigImgContentMessageBean.iconUrl.isNullOrBlank() &&
                                    bigImgContentMessageBean.link.isNullOrBlank().not()
                                ) {
                                    // The jump hint appears only for a card without a cover but
                                    // with a link. For example, a blank iconUrl with a link set
                                    // shows tvJump, while a cover with a link shows the cover and
                                    // no hint.
                                    val tvJump = binding.tvJump as TextView
                                    tvJump.visibility = View.VISIBLE
                                }

                                // 跳转链接
                                clMainContainer.setOnSafeClickListener(
                                    action = CallbackDispatcher(20, bigImgContentMessageBean)
                                )
                            } catch (e: Exception) {
                                // The raw payload is logged alongside the exception message.
                                i_2.s(
                                    "invalid json: ",
                                    data.toString(Charsets.UTF_8),
                                    " ",
                                    e.message,
                                    "OfficialPushMsgListAdapter"
                                )
                            }
                        } else {
                            // With no payload bytes nothing is decoded, and the content views are
                            // left as they were.
                            LogUtil.error("OfficialPushMsgListAdapter", "msg.timMessage.customElem?.data is null")
                        }
                    }

                    else -> {
                        a_2.j(
                            message.timMessage.getElemType(),
                            "support Message Type: ",
                            "OfficialPushMsgListAdapter"
                        )
                    }
                }
            }
            // 文本
            1 -> {
                message ?: return
                val binding = bindingX as TwoTextBinding
                val tvTime = binding.firstText
                bindTimeLabel(tvTime, msgIndex, message, prevMessage, prevMsgIndex)
                // Only status 275 replaces the second text. For any other status, secondText keeps
                // what it already shows, which reset sets to R.string.fl_custom.
                if (message.status == 275) {
                    binding.secondText.setText(R.string.send_share)
                }

                // The root's current left, top and right padding are read first so that only the
                // bottom edge changes.
                val rootView = binding.rootView
                val paddingLeft = rootView.paddingLeft
                val paddingTop = rootView.paddingTop
                val paddingRight = rootView.paddingRight
                // 12dp 转换为像素
                val paddingBottom =
                    if (isMiddleClick && msgIndex == 1 || !isMiddleClick && msgIndex == prevMsgIndex) {
                        // Bottom padding applies in two cases: isMiddleClick with msgIndex exactly
                        // 1, or isMiddleClick false with equal indices. Because && binds tighter
                        // than ||, each pair is tested as a unit. For example, isMiddleClick=true,
                        // msgIndex=1 and prevMsgIndex=5 gets the padding, while msgIndex=2 gets 0.
                        h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 12f, 0.5f).toInt()
                    } else 0
                rootView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
            // 动态
            else -> {
                message ?: return

                val binding = bindingX as n_2

                val tvTime = binding.d as TextView
                bindTimeLabel(tvTime, msgIndex, message, prevMessage, prevMsgIndex)

                // 12dp 转换为像素
                val paddingBottom =
                    if (isMiddleClick && msgIndex == 1 ||
                        !isMiddleClick && msgIndex == prevMsgIndex
                    ) {
                        // This uses the same two-case bottom-padding rule as the type-1 row.
                        h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 12f, 0.5f).toInt()
                    } else 0
                val mainLl = binding.b as LinearLayout
                mainLl.setPadding(mainLl.paddingLeft, mainLl.paddingTop, mainLl.paddingRight, paddingBottom)

                // 解析并缓存动态消息内容
                var momentBean: Any? = null
                // The parsed moment bean is cached on the shared custom-message base. JSON is
                // therefore decoded only on the first bind of a message, or again on each later
                // bind while parsing keeps failing.
                val base = ViewBindings.getCustomMessageBean(message)
                if (base != null) {
                    var cachedBusinessBean: Any? = base.cachedBusinessBean
                    // Anything cached that is not a UserMomentMessageBean, including null,
                    // triggers a fresh parse.
                    if (cachedBusinessBean !is UserMomentMessageBean) {
                        val jsonBody = base.jsonBody
                        a_2.n("[", "t", "] parseCustomMessageBean UserMomentMessageBean, jsonBody: ", jsonBody, "VgoIM")
                        var parsed: INetEntity? = null
                        // A null or empty jsonBody is never passed to Gson; it is logged, and
                        // parsed stays null.
                        if (!jsonBody.isNullOrEmpty()) {
                            try {
                                parsed = Gson().fromJson(jsonBody, UserMomentMessageBean::class.java)
                            } catch (e: Exception) {
                                a_2.q(
                                    StringBuilder().append("[").append("t").append("] parseCustomMessageBean UserMomentMessageBean failed, invalid jsonBody: ").append(jsonBody).append(" "),
                                    e.message,
                                    "VgoIM"
                                )
                            }
                        } else {
                            i_2.s(
                                "[",
                                "t",
                                "] parseCustomMessageBean UserMomentMessageBean failed, jsonBody is empty: ",
                                jsonBody,
                                "VgoIM"
                            )
                        }
                        // A failed parse leaves the earlier cache value in place rather than
                        // storing null, but momentBean still ends up null for this bind.
                        cachedBusinessBean = parsed
                        if (parsed != null) {
                            base.cachedBusinessBean = parsed
                        }
                    }
                    momentBean = cachedBusinessBean
                }
                // With no base or no valid bean, nothing is rendered into the moment container.
                val messageBean = momentBean as UserMomentMessageBean?
                if (messageBean != null) {
                    // displayType picks the renderer. Any value not listed, such as 6 or 8, falls
                    // back to avatarSimpleType.
                    val momentRenderer: MomentRenderer = when (messageBean.displayType) {
                        3 -> OfficialUserMomentSubHolder.avatarImageType
                        7 -> OfficialUserMomentSubHolder.avatarGenderType
                        4 -> OfficialUserMomentSubHolder.avatarCommentType
                        5 -> OfficialUserMomentSubHolder.avatarReplyType
                        9 -> OfficialUserMomentSubHolder.avatarMentionType
                        10 -> OfficialUserMomentSubHolder.avatarReplyMentionType
                        1 -> OfficialUserMomentSubHolder.auditPassType
                        2 -> OfficialUserMomentSubHolder.auditRejectType
                        else -> OfficialUserMomentSubHolder.avatarSimpleType
                    }
                    // reset for this type removes every child of this container.
                    val flMomentContainer = binding.c as FrameLayout
                    momentRenderer.render(flMomentContainer, messageBean)
                }
            }
        }
    }

    /**
     * For type 0, reset hides and clears the cover, title, content and jump views and drops the
     * container's click listener, which bindMessage sets only after a successful decode. For type
     * 1 it clears the time text and restores the default second text. For any other type it
     * empties the moment container.
     */
    override fun reset() {
        when (viewType) {
            0 -> {
                val binding = bindingX as ItemOfficialPushMsgTextBinding
                val imgCover = binding.imgCover as VImageView
                imgCover.visibility = View.GONE
                // The explicit String cast picks the String overload, since a bare null would be
                // ambiguous.
                imgCover.setImageURI(null as String?)
                val tvTitle = binding.tvTitle as TextView
                tvTitle.visibility = View.GONE
                tvTitle.text = null
                val tvContent = binding.tvContent as TextView
                tvContent.visibility = View.GONE
                tvContent.text = null
                val tvJump = binding.tvJump as TextView
                tvJump.visibility = View.GONE
                (binding.clMainContainer as ConstraintLayout).setOnClickListener(null)
            }

            1 -> {
                val binding = bindingX as TwoTextBinding
                binding.firstText.text = null
                // This restores the default that bindMessage replaces only for status 275.
                binding.secondText.setText(R.string.fl_custom)
            }

            else -> {
                val binding = bindingX as n_2
                (binding.c as FrameLayout).removeAllViews()
            }
        }
    }
}

/** viewBinding 绑定，缺少必需的子 View 时抛出异常 */
private fun bindViewBinding(rootView: View, viewType: Int): ViewBinding {
    // missingId is updated before each lookup, so when a lookup returns null the nested ifs fall
    // through and the error names the id that was being searched for. For example, with type 1, if
    // firstText is found but secondText is not, missingId ends as the second id. A binding is
    // returned only when every child is found.
    var missingId: Int
    when (viewType) {
        // 文本
        1 -> {
            // Type 1 needs two text children, and its root must be a LinearLayout or the cast
            // throws.
            missingId = 2131364529
            val firstText = ViewLookup.findChildViewById(2131364529, rootView) as TextView?
            if (firstText != null) {
                missingId = 2131365198
                val secondText = ViewLookup.findChildViewById(2131365198, rootView) as TextView?
                if (secondText != null) {
                    return TwoTextBinding(rootView as LinearLayout, firstText, secondText, 0)
                }
            }
        }
        // 动态
        2 -> {
            // Type 2 needs the moment container and the time text, again under a LinearLayout
            // root.
            missingId = 2131362604
            val flMomentContainer = ViewLookup.findChildViewById(2131362604, rootView) as FrameLayout?
            if (flMomentContainer != null) {
                missingId = 2131364529
                val tvTime = ViewLookup.findChildViewById(2131364529, rootView) as TextView?
                if (tvTime != null) {
                    return n_2(rootView as LinearLayout, flMomentContainer, tvTime, 29)
                }
            }
        }
        // 文本、跳转
        else -> {
            // Every viewType other than 1 and 2 uses the card layout, whose five children are
            // checked in order under a ConstraintLayout root.
            missingId = 2131364529
            val tvTime = ViewLookup.findChildViewById(2131364529, rootView) as TextView?
            if (tvTime != null) {
                missingId = 2131364562
                val tvContent = ViewLookup.findChildViewById(2131364562, rootView) as TextView?
                if (tvContent != null) {
                    missingId = 2131364725
                    val tvJump = ViewLookup.findChildViewById(2131364725, rootView) as TextView?
                    if (tvJump != null) {
                        missingId = 2131365169
                        val tvTitle = ViewLookup.findChildViewById(2131365169, rootView) as TextView?
                        if (tvTitle != null) {
                            missingId = 2131365448
                            val imgCover = ViewLookup.findChildViewById(2131365448, rootView) as VImageView?
                            if (imgCover != null) {
                                return ItemOfficialPushMsgTextBinding(
                                    rootView as ConstraintLayout, tvTime, tvContent, tvJump, tvTitle,
                                    imgCover, 20
                                )
                            }
                        }
                    }
                }
            }
        }
    }
    // This is reached only when some lookup returned null, and the id is turned into its resource
    // name for the exception message.
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
}

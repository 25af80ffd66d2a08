/*
 * Renders chat messages of a type the app cannot display as a plain text bubble, using the
 * message_string_layout view type. No business bean is built; it always returns null. When bound,
 * the text view is found by id and coloured white for the user's own messages, or with the common
 * content colour resource otherwise. It shows the message's own fallback text when that text is
 * present, or else a generic string.
 */
package message.unsupported

import com.telvilia.vgo.R
import android.view.View
import views.ViewLookup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import chat.viewholder.ChatItemViews
import com.telvilia.net.request.entity.INetEntity
import com.telvilia.vgo.module.im.custom.base.CustomMessageBeanBase
import com.telvilia.vgo.module.im.custom.base.CustomMessageHolder

class UnsupportedMessageHolder : CustomMessageHolder {

    override fun getViewType(): Int = R.layout.message_string_layout

    override fun createBusinessBean(customMessageBean: CustomMessageBeanBase): INetEntity? = null

    override fun bindView(
        view: View,
        customMessageBean: CustomMessageBeanBase,
        messageId: String,
        isSelf: Boolean,
        fromUserId: String,
        parent: ChatItemViews
    ) {
        // A layout without this view throws when the row is bound, and the message names the
        // missing id's resource.
        val contentText = ViewLookup.findChildViewById(2131364562, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131364562)
            )
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        val root = view as FrameLayout
        contentText.setTextColor(
            if(isSelf) {
                0xffffffff.toInt()
            } else {
                ResourcesCompat.getColor(root.context.resources, R.color.common_cl_content_base_color, null)
            }
        )
        contentText.text =
            if (!customMessageBean.unSupportedVersionText.isNullOrBlank()) {
                customMessageBean.unSupportedVersionText
            } else {
                root.context.getString(R.string.un_supported_message)
            }
    }
}

package binding

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.vgo.module.im.custom.base.CustomMessageBeanBase
import ui.MessageItem

/** Reads the app's custom IM message payloads. */
object ViewBindings {

    /**
     * The payload of a custom message ([CustomMessageBeanBase] JSON in its custom element), parsed
     * once and kept on the item; null for a message without one or with unreadable JSON.
     */
    @JvmStatic
    fun getCustomMessageBean(item: MessageItem?): CustomMessageBeanBase? {
        if (item == null) {
            return null
        }
        (item.customMessageBean as? CustomMessageBeanBase)?.let { return it }
        val data = item.timMessage?.customElem?.data ?: return null
        val bean = try {
            Gson().fromJson(String(data, Charsets.UTF_8), CustomMessageBeanBase::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        item.customMessageBean = bean
        return bean
    }
}

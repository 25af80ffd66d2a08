package im

import app.util2.AppUtils
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.telvilia.vgo.R
import com.telvilia.vgo.module.im.chat.VChatLayout

/**
 * Told the state of a voice recording from the input bar (2 done, 3 cancelled, 4 too short,
 * 5 failed): a recording too short or failed is reported to the user.
 */
class ChatInputCallback(private val chatLayout: VChatLayout) : InputLayout.ChatInputHandler {
    override fun b(status: Int) {
        when (status) {
            4 -> AppUtils.postShortToastRes(R.string.chat_record_too_short)
            5 -> AppUtils.postShortToastRes(R.string.chat_record_failed)
        }
    }
}

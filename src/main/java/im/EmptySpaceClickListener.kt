package im

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.telvilia.vgo.module.im.chat.VChatLayout

/** A tap on the list outside the messages closes the keyboard of the input bar. */
class EmptySpaceClickListener(private val chatLayout: VChatLayout) : MessageLayout.OnEmptySpaceClickListener {
    override fun onClick() {
        val input = chatLayout.inputLayout.g
        val manager = chatLayout.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(input.windowToken, 0)
        input.clearFocus()
    }
}

package adapter

import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.widget.widget.view.ExpandTextView

/**
 * Keeps a moment's expanded state in step with its text view: each expand or collapse tap flips
 * [UserMomentInfo.expand], so a rebound item shows the text as the user left it.
 */
class ExpandChangeAction(private val info: UserMomentInfo) : ExpandTextView.OnChangeExpandClickListener {
    override fun onChangeExpandClick() {
        info.expand = !info.expand
    }
}

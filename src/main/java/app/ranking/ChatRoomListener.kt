package app.ranking

import com.telvilia.widget.widget.ui.switchpage.SwitchPageWidget

/** The ranking screen's page switch: each arrow shows the other period's ranking. */
class ChatRoomListener(private val fragment: RankingListFragment) : SwitchPageWidget.OnSwitchPageListener() {
    override fun onLeftSelect() {
        fragment.onSwitchPage(0)
    }

    override fun onRightSelect() {
        fragment.onSwitchPage(1)
    }
}

/*
 * Runs one of three actions for TreasureBoxListFragment, chosen by kind. Kind 0 shows the help
 * text, kind 1 replaces the reward grid's data, and any other kind fills the key prize image and
 * price. The fragment hands kinds 1 and 2 to LiveData observers, and kind 0 to the help icon's
 * click listener.
 */
package app.treasurebox2

import android.os.Bundle
import app.ui.text.TextHelpFragment
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxRewardItem

class TreasureBoxCallback(private val owner: TreasureBoxListFragment, private val kind: Int) : Function1<Any?, Unit> {

    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val manager = owner.parentFragmentManager
                val text = owner.getString(2131888585)
                val fragment = TextHelpFragment()
                val bundle = Bundle()
                bundle.putString("text", text)
                fragment.arguments = bundle
                fragment.show(manager, "TextHelpFragment")
            }
            1 -> {
                val items =
                    p1 as List<Any?>?
                owner.adapter.data = items ?: emptyList()
                owner.adapter.notifyDataSetChanged()
            }
            else -> {
                val rewardItem = p1 as RoomTreasureBoxRewardItem?
                if (rewardItem != null) {
                    // binding is null once the view is gone, so updates that arrive late are
                    // dropped.
                    owner.binding?.let {
                        it.vivKeyPrizeImage.setImageURI(rewardItem.iconUrl)
                        it.tvKeyPrizePrice.text = rewardItem.price.toString()
                    }
                }
            }
        }
    }
}

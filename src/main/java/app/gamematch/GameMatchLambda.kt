/*
 * Holds the fragment's callbacks in one Function1, where kind is fixed at construction and picks
 * the branch. The argument must have the type that branch casts to. Kinds 0 to 3 draw data into
 * the fragment's binding: coins, the game list, the chosen game and the top three avatars. Kind 4
 * opens the rank web dialog, and any other kind clicks the binding's icon.
 */
package app.gamematch

import android.view.View
import app.wallet2.DiaEntry
import app.config.UrlConfig
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameRankUserInfo
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameSimpleDefinition
import com.telvilia.selmeria.module.room.component.webdialog.WebDialogLauncher
import com.telvilia.vgo.module.game.match.GameMatchFragment

// Callbacks of GameMatchFragment; kind selects which one this instance runs.
class GameMatchLambda(private val fragment: GameMatchFragment, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // A null entry sets the title text to null through the safe calls.
                val item = p0 as DiaEntry?
                val binding = fragment.binding
                binding?.titleText?.text = item?.coins?.toString()
            }
            1 -> {
                val newList = p0 as List<MultipleUserGameSimpleDefinition>
                fragment.adapter.data = newList
                // The whole list is replaced, so every row is redrawn.
                fragment.adapter.notifyDataSetChanged()
                val binding = fragment.binding
                // The empty view follows the list: it is visible for zero items and gone
                // otherwise.
                if (newList.isEmpty()) {
                    binding?.emptyView?.visibility = View.VISIBLE
                } else {
                    binding?.emptyView?.visibility = View.GONE
                }
            }
            2 -> {
                val game = p0 as MultipleUserGameSimpleDefinition
                fragment.binding?.run {
                    content.visibility = View.VISIBLE
                    coverImage.setImageURI(game.logoUrl)
                    // Both buttons get the same game and differ only by the last argument, 1 for
                    // flQuick and 2 for flClassic.
                    fragment.bindGameButton(flQuick, game, 1)
                    fragment.bindGameButton(flClassic, game, 2)
                }
            }
            3 -> {
                val users = p0 as List<MultipleUserGameRankUserInfo>
                // getOrNull fills only the slots the list covers; with two users, avatar3 is left
                // as it was.
                users.getOrNull(0)?.let { top1 ->
                    fragment.binding?.run { avatar1.loadWhenAttached(top1.faceImage, false, true) }
                }
                users.getOrNull(1)?.let { top2 ->
                    fragment.binding?.run { avatar2.loadWhenAttached(top2.faceImage, false, true) }
                }
                users.getOrNull(2)?.let { top3 ->
                    fragment.binding?.run { avatar3.loadWhenAttached(top3.faceImage, false, true) }
                }
            }
            4 -> {
                WebDialogLauncher.showDefaultDialog(fragment, UrlConfig.cGamePkRankUrl)
            }
            else -> {
                fragment.binding?.run { icon?.callOnClick() }
            }
        }
    }
}

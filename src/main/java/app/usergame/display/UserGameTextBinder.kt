package app.usergame.display

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo

/**
 * Fills the account part of a user game row: the in-game id and username when the user gave them,
 * else the default hint.
 */
object UserGameTextBinder {

    @JvmStatic
    fun bindAccountInfo(
        info: UserGameInfo,
        hintView: TextView,
        gameIdView: TextView,
        usernameView: TextView,
        divider: View,
    ) {
        val gameId = info.inGameId.orEmpty()
        val username = info.inGameUsername.orEmpty()
        // The hint stands in for the account only while neither field is filled in.
        hintView.isVisible = gameId.isEmpty() && username.isEmpty()
        gameIdView.isVisible = gameId.isNotEmpty()
        gameIdView.text = gameId
        usernameView.isVisible = username.isNotEmpty()
        usernameView.text = username
        // The divider sits between the id and the username, so it shows only when both do.
        divider.isVisible = gameId.isNotEmpty() && username.isNotEmpty()
    }
}

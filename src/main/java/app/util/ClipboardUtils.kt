package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.util2.AppUtils
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.vgo.R

/**
 * Copying to the system clipboard.
 */
object ClipboardUtils {

    /** Copies the user's in-game id of [gameInfo] (empty when unset) and says so in a toast. */
    fun copyGameInfo(context: Context, gameInfo: UserGameInfo) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText("user_game_field", gameInfo.inGameId?.trim().orEmpty()))
        AppUtils.postShortToastRes(R.string.user_game_copied)
    }
}

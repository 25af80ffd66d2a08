package app.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.telvilia.vgo.module.sydatro.SydatroActivity

/**
 * Opens the aristocracy page at a level index (0-based; -1 its default level) and reports whether
 * it ended with RESULT_OK; the seat pages re-read the room's seat type when it returns.
 */
class PageResultContract : ActivityResultContract<Int, Boolean>() {
    override fun createIntent(context: Context, input: Int): Intent =
        Intent(context, SydatroActivity::class.java).putExtra("jump_index", input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}

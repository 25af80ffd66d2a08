package app.sellarix

import android.content.Context
import android.content.Intent
import com.telvilia.vgo.module.relation.couple.hut.SellaRixActivity

/** Opens the couple hut of a user; SellaRixActivity reads the user id from the "uid" extra. */
object SellaRixNavigator {

    @JvmStatic
    fun open(context: Context, userId: Long) {
        context.startActivity(Intent(context, SellaRixActivity::class.java).putExtra("uid", userId))
    }
}

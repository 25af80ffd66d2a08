package functions

import android.content.Intent
import android.view.View
import com.telvilia.vgo.module.store.StoreActivity

/**
 * Click listener that needs nothing but the tapped view; [kind] picks the action.
 * - 5: the entry on the "my props" page opens the prop store.
 */
class SwitchMapFunction(@JvmField val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            else -> {
                val context = view.context
                context.startActivity(Intent(context, StoreActivity::class.java))
            }
        }
    }
}

package navigation

import android.content.Context
import android.content.Intent
import com.telvilia.vgo.module.store.StoreActivity
import com.telvilia.vgo.module.sydatro.SydatroActivity
import contact.ContactInfo

/**
 * Opens the aristocracy (VIP) page and the prop store.
 */
object AristocracyNavigator {

    /** The aristocracy page at level [index] (0-based); -1 opens it at its default level. */
    @JvmStatic
    @JvmOverloads
    fun openSydatro(context: Context, index: Int = -1) {
        val intent = Intent(context, SydatroActivity::class.java)
        intent.putExtra("jump_index", index)
        context.startActivity(intent)
    }

    /**
     * The prop store on the [propsType] tab; a [receiver] makes the purchase a gift to that user,
     * [goodsId] names the item to show first.
     */
    @JvmStatic
    @JvmOverloads
    fun openStore(context: Context, receiver: ContactInfo? = null, propsType: Int = 1, goodsId: Long? = null) {
        val intent = Intent(context, StoreActivity::class.java)
        intent.putExtra("receiver", receiver)
        intent.putExtra("propsType", propsType)
        if (goodsId != null) {
            intent.putExtra("goodsId", goodsId)
        }
        context.startActivity(intent)
    }
}

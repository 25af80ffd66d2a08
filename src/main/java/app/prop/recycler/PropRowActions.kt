package app.prop.recycler

import android.view.View
import app.util2.AppUtils
import com.telvilia.vgo.R

// The actions of a prop row (PropListItemViewHolder), as PropClickListener tells them apart.

/** The prop's image: the prop is picked. */
internal const val ITEM = 8

/** The "use" action of an unused prop. */
internal const val DO_USE = 6

/** The "cancel" action of a prop in use. */
internal const val CANCEL = 7

/** The "renew" action of a prop that can be renewed. */
internal const val RENEW = 5

/** The row itself: the prop is picked and the shared selection updated. */
internal const val CLICK_PROP_ITEM = 9

/** How a prop's media is previewed ([app.prop.store.PropPreviewClick] types). */
object PropPreviewAction {
    /** A still picture. */
    const val SHOW_PICTURE = 0

    /** An animation, shown in detail. */
    const val SHOW_DETAIL = 1
}

/** The expiry row of a prop that ends with a VIP privilege: tells the user why it expires then. */
internal val OPEN_VIP_MSG: (View) -> Unit = { AppUtils.postShortToastRes(R.string.prop_expire_with_vip) }

/** The expiry row of a prop with a time left: tells the user how the time runs. */
internal val CHECK_BACKGROUND_DESC: (View) -> Unit = { AppUtils.postShortToastRes(R.string.prop_expire_in_desc) }

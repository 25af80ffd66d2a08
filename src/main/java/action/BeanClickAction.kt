package action

import android.view.View
import app.deeplink.DeepLinkHelper
import com.galtanix.seau.module.im.custom.business.relationship.SpecialRelationshipInvitationBean
import com.telvilia.vgo.module.im.custom.business.bigimgcontent.BigImgContentMessageBean

/**
 * A tap on a custom IM message's card; [kind] tells which card and [bean] is its message. The card's link opens as
 * the app opens links (an app link is handled in the app, any other address in the web page screen).
 * 1: a big-image message ([BigImgContentMessageBean]); 4: a special-relationship invitation
 * ([SpecialRelationshipInvitationBean]). [view] is the card's view or binding.
 */
class BeanClickAction(private val bean: Any, private val kind: Int, private val view: Any?) : (View) -> Unit {
    override fun invoke(clicked: View) {
        val link = when (kind) {
            1 -> (bean as BigImgContentMessageBean).link
            4 -> (bean as SpecialRelationshipInvitationBean).linkUrl
            else -> null
        }
        DeepLinkHelper.openAppLink(clicked.context, link)
    }
}

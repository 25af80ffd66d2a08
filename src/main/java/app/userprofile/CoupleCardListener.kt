/*
 * Handles clicks on the couple relation card. Only the couple-icon click and the win-times click
 * do anything: the first opens a screen for the profile's user and logs an event, the second opens
 * the tapped relation's user profile. Every other callback is left empty.
 */
package app.userprofile

import analytics.Analytics
import app.cache.key.ChatRoomHub
import app.sellarix.SellaRixNavigator
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.appbase.repository.user.proto.SimpleUser
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import com.telvilia.vgo.module.relation.couple.hut.SellaRixActivity
import com.telvilia.vgo.module.relation.couple.upgrade.ApplyMsgSimple
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationCardView

class CoupleCardListener(private val fragment: CoupleRelationFragment) : SpecialRelationCardView.OnCardViewClickListener {
    override fun onBackgroundClick() {
    }

    override fun onOperateClick(info: UserSpecialRelation) {
    }

    override fun onCoupleIconClick(info: UserSpecialRelation) {
        val ctx = fragment.context
        // context is null while the fragment is not attached; the click is then dropped and no
        // event is logged.
        if (ctx != null) {
            val _g = SellaRixActivity.DEFAULT_VALUE
            // The user id comes from the fragment's shared profile view model, not from the
            // clicked relation.
            val _userId = fragment.getViewModel().userId
            SellaRixNavigator.open(ctx, _userId)
            Analytics.logEvent("rel_couple_card_click")
        }
    }

    override fun onUpgradeApplyClick(relation: UserSpecialRelation, upgradeApplySysMsg: ApplySysMsg?, upgradeApplyMsg: ApplyMsgSimple) {
    }

    override fun onPartnerClick(info: UserSpecialRelation) {
    }

    override fun onUpgradeClick(info: UserSpecialRelation) {
    }

    override fun onCpWinTimesClick(info: UserSpecialRelation) {
        val default = UserProfilerActivity.DEFAULT_VALUE
        // Unlike onCoupleIconClick, this uses requireContext, which throws if the fragment is
        // detached instead of ignoring the click.
        val context = fragment.requireContext()
        val userId = info.userId
        // Opens the profile of the user carried by the tapped relation, not the profile owner.
        ChatRoomHub.openUserProfile(context, userId, null, 28)
    }

    override fun onOwnerAvatarClick(userInfo: SimpleUser, info: UserSpecialRelation) {
    }

    override fun onLevelClick(info: UserSpecialRelation) {
    }

    override fun onShowBtnClick(info: UserSpecialRelation) {
    }
}

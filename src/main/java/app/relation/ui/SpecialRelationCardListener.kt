/*
 * Handles clicks on one special relation card, and only two clicks do anything. A partner click
 * opens the profile of the clicked relation's user. An operate click asks for confirmation before
 * breaking the relation, through the fragment that owns the adapter. Every other callback is an
 * empty override.
 */
package app.relation.ui

import app.listeners.ConfirmClickListener
import app.prop.store.MultiTypeAdapter
import app.treasurebox.rank.MultiCallbackHandler
import app.ui2.DialogHelper
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.appbase.repository.user.proto.SimpleUser
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import com.telvilia.vgo.module.relation.couple.upgrade.ApplyMsgSimple
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationCardView

class SpecialRelationCardListener(
    val adapter: MultiTypeAdapter,
    val relation: UserSpecialRelation,
    val holder: RelationViewHolder
) : SpecialRelationCardView.OnCardViewClickListener {
    override fun onShowBtnClick(info: UserSpecialRelation) {
    }

    override fun onOwnerAvatarClick(userInfo: SimpleUser, info: UserSpecialRelation) {
    }

    override fun onPartnerClick(info: UserSpecialRelation) {
        // The holder's item view supplies the context. The user id comes from the clicked info,
        // not from the relation field.
        UserProfilerActivity.start(holder.itemView.context, info.userId)
    }

    override fun onCoupleIconClick(info: UserSpecialRelation) {
    }

    override fun onCpWinTimesClick(info: UserSpecialRelation) {
    }

    override fun onBackgroundClick() {
    }

    override fun onLevelClick(info: UserSpecialRelation) {
    }

    override fun onUpgradeClick(info: UserSpecialRelation) {
    }

    override fun onOperateClick(info: UserSpecialRelation) {
        (adapter.extra as MultiCallbackHandler?)?.let {
            // The confirmation acts on the relation this listener was built with, not on the info
            // passed to the click.
            val info1 = relation
            // This expects the handler's target to be a SpecialRelationFragment, which that
            // fragment sets when it attaches the adapter.
            val configure = it.target as SpecialRelationFragment
            // Only the OK button has a listener, and it receives the fragment and the bound
            // relation. Cancel is shown but has no handler.
            DialogHelper.showMessageDialog(
                context = configure.requireContext(),
                msg = configure.getString(R.string.relation_rule_detail_are_you_sure_to_break_cp),
                onOkClick = ConfirmClickListener(configure, 15, info1),
                showCancel = true,
                onCancelClick = null
            )
        }
    }

    override fun onUpgradeApplyClick(
        relation: UserSpecialRelation,
        msg: ApplySysMsg?,
        applyMsgSimple: ApplyMsgSimple
    ) {
    }
}

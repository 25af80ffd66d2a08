/*
 * Handles taps on relation cards for a CPListFragment, using that fragment's view model, context
 * and helpers. Each callback chooses an action from the tapped relation's fields or from the view
 * model's state. Several open a confirmation dialog whose confirm step runs a
 * CoupleListActionRunner or a view model call. Others start a profile, web or navigator screen.
 * Some handlers return quietly when the fragment has no context, while others call requireContext
 * and so expect the fragment to be attached.
 */
package com.telvilia.vgo.module.relation.couple

import action.CoupleUpgradeApplyFragment
import androidx.core.os.bundleOf
import analytics.Analytics
import app.confirm.ClickActionDispatcher
import app.confirm.ConfirmDialog
import app.confirm.CoupleListActionRunner
import contact.ContactInfo
import app.login.LocalUserRepository
import app.ui2.DialogHelper
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.appbase.repository.user.proto.SimpleUser
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import app.sellarix.SellaRixNavigator
import com.telvilia.vgo.module.relation.couple.upgrade.ApplyMsgSimple
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationCardView
import com.telvilia.widget.widget.web.BaseWebActivity

class CpCardClickListener(
    val fragment: CPListFragment
) : SpecialRelationCardView.OnCardViewClickListener {

    /**
     * Searches the loaded entries for card type 6; if none exists, a dialog offers the purchase
     * page instead and the method stops.
     */
    override fun onLevelClick(info: UserSpecialRelation) {
        val relationItem = fragment.viewModel.mutableLoading.value?.find {
            it.cardType == 6
        } ?: run {
            val context = fragment.context ?: return
            DialogHelper.showMessageDialog(
                context,
                context.getString(R.string.ia_cp_dating_app_dialog_special_cp_hide_message),
                { Navigator.openSpecialCouplePurchasePage(context) },
                true,
                null
            )
            return
        }

        val message = StringBuilder().apply {
            // relationItem was found by cardType == 6, so this branch always runs and the consume
            // prompt always precedes the formatted line.
            if (relationItem.cardType == 6) {
                append(fragment.getString(R.string.ia_cp_dating_app_dialog_special_cp_consume_prompt))
                    .append("\n\n")
            }
            // Fills the message's format arguments with the consume text first and the partner's
            // user name second.
            append(fragment.getString(R.string.ia_cp_dating_show_on_dialog_message).format(fragment.getString(R.string.ia_cp_dating_consume), info.userName))
        }
        // A detached fragment gets no dialog here.
        val context = fragment.context ?: return
        // Confirming spends the found card on this relation through showCoupleWithCard.
        DialogHelper.showMessageDialog(
            context,
            message.toString(),
            { fragment.viewModel.showCoupleWithCard(relationItem, info) },
            true,
            null
        )
    }

    override fun onShowBtnClick(info: UserSpecialRelation) {
        // Needs the fragment's cpSelectHelper; without one the tap is ignored.
        val helper = fragment.cpSelectHelper ?: return
        // Gender is converted with toInt, and the last argument is fixed at 0.
        val contactInfo = ContactInfo(info.userId, info.userGender.toInt(), info.userFace, info.userName, 0)
        helper.showCPCardConfig(contactInfo)
    }

    override fun onCpWinTimesClick(info: UserSpecialRelation) {
        UserProfilerActivity.start(fragment.requireContext(), info.userId)
    }

    override fun onCoupleIconClick(info: UserSpecialRelation) {
        // Only relation type 6 reacts, and the navigator opens with the current user's id, not the
        // partner's.
        if (info.relationType != 6) return
        val context = fragment.context ?: return
        // If there is no current uid, nothing opens.
        val uid = LocalUserRepository.getCurrentUid() ?: return
        SellaRixNavigator.open(context, uid)
    }

    override fun onPartnerClick(info: UserSpecialRelation) {
        val viewModel = fragment.viewModel
        // When the result reports a showing relation user, the user must confirm in a dialog whose
        // runner gets code 0; otherwise changeCpStatus runs at once.
        val showingCpRelationUser = viewModel.result.value?.getShowingCpRelationUser()
        if (showingCpRelationUser != null) {
            val context = fragment.requireContext()
            DialogHelper.showMessageDialog(
                context,
                fragment.getString(R.string.ia_cp_dating_dialog_display_cp_partner_remove),
                CoupleListActionRunner(fragment, info, 0),
                false,
                null
            )
            return
        }
        fragment.changeCpStatus(info)
    }

    override fun onOwnerAvatarClick(userInfo: SimpleUser, info: UserSpecialRelation) {
        UserProfilerActivity.start(fragment.requireContext(), userInfo.id)
    }

    override fun onOperateClick(info: UserSpecialRelation) {
        // The relation type picks the dialog and the runner code: type 6 gives a ConfirmDialog
        // with code 1, type 1 gives a message dialog with code 2, and any other type gives code 3.
        when (info.relationType) {
            6 -> {
                ConfirmDialog()
                    .also {
                        it.setDialogHelper(CoupleListActionRunner(fragment, info, 1))
                    }
                    .showDialogIfReady(null)
            }

            1 -> {
                // The dialog is skipped when the fragment has no context.
                fragment.context?.apply {
                    DialogHelper.showMessageDialog(
                        this,
                        this.getString(R.string.ia_cp_dating_cp_relationship_to_remove),
                        CoupleListActionRunner(fragment, info, 2),
                        true,
                        null
                    )
                }
            }

            else -> {
                fragment.context?.apply {
                    DialogHelper.showMessageDialog(
                        this,
                        this.getString(R.string.ia_cp_dating_remove_cpl_relationship_content),
                        CoupleListActionRunner(fragment, info, 3),
                        true,
                        null
                    )
                }
            }
        }
    }

    override fun onUpgradeClick(info: UserSpecialRelation) {
        // Calls hideCouple, then reloads the list once that call completes.
        fragment.viewModel.hideCouple(info) { fragment.viewModel.load(false) }
    }

    override fun onUpgradeApplyClick(
        relation: UserSpecialRelation,
        msg: ApplySysMsg?,
        applyMsgSimple: ApplyMsgSimple
    ) {
        CoupleUpgradeApplyFragment().apply {
            // Both the nullable ApplySysMsg and the simple message go into the arguments under
            // fixed keys.
            arguments = bundleOf(
                "applyMsg" to msg,
                "applyMsgSimple" to applyMsgSimple
            )
            // Actions from the dialog are dispatched back to the list fragment with code 0.
            helper = ClickActionDispatcher(0, fragment)
        }.showDialogIfReady(null)

        Analytics.logEvent("rel_cp_upgrade_btn_click")
    }

    override fun onBackgroundClick() {
        // Nothing opens until the view model has a lastSource, which is then used as the page URL.
        val url = fragment.viewModel.lastSource ?: return
        BaseWebActivity.start(
            fragment.requireContext(),
            url
        )
    }
}

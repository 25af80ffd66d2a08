/*
 * Configures and drives the account-management screen of AccountManageActivity, with one class
 * whose caseId picks the branch run on each invoke. Case 0 takes the loaded auth types, sets the
 * state of each setting item and installs new instances of this handler (cases 3 to 6) as their
 * click listeners. Case 2 fills the email and phone texts from bind info, and the remaining cases
 * react to clicks. The argument is read only in cases 0 and 2. Case 0 must run before the phone,
 * password and delete clicks can reach their branches, and case 1 depends on the email text that
 * case 2 writes.
 */
package app.account.viewmodel

import android.view.View
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.security.proto.GetAccountBindInfoResult
import com.telvilia.vgo.module.setting.account.AccountManageActivity
import com.telvilia.widget.widget.item.WidgetSettingItem
import app.account.password.ChangePasswordDialog
import app.account.DeleteAccountDialog
import app.login.LocalUserRepository
import app.misc2.AppHub
import app.userprofile.RelationActionHandler
import app.util2.AppUtils
import accountui.BindPhoneFragment
import app.config2.AppConfigHolder
import navigation.ChangeBindInfoNavigator
import app.view.ViewUtils

/**
 * caseId is fixed for the life of the instance, so each listener installed in case 0 always runs
 * the same branch.
 */
class AccountManageEventHandler(
    private val activity: AccountManageActivity,
    private val caseId: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val a = this.activity
        when (caseId) {
            // auth types loaded: 1 = phone, 3 and 5 = other bound accounts
            0 -> {
                // The cast throws if the value is not a List. contains compares against boxed Byte
                // values, so Int elements 1, 3 or 5 would not match. For example, a list holding
                // the Bytes 1 and 3 enables the phone and type-three items and disables type five.
                val list = o as List<*>
                // Both branches hide the arrow; only the enabled state depends on the list.
                if (list.contains(3.toByte())) {
                    (a.binding.itemAuthTypeThree as WidgetSettingItem).setItemEnabled(true)
                    (a.binding.itemAuthTypeThree as WidgetSettingItem).setArrowVisible(false)
                } else {
                    (a.binding.itemAuthTypeThree as WidgetSettingItem).setItemEnabled(false)
                    (a.binding.itemAuthTypeThree as WidgetSettingItem).setArrowVisible(false)
                }
                if (list.contains(5.toByte())) {
                    (a.binding.itemAuthTypeFive as WidgetSettingItem).setItemEnabled(true)
                    (a.binding.itemAuthTypeFive as WidgetSettingItem).setArrowVisible(false)
                } else {
                    (a.binding.itemAuthTypeFive as WidgetSettingItem).setItemEnabled(false)
                    (a.binding.itemAuthTypeFive as WidgetSettingItem).setArrowVisible(false)
                }
                // A bound phone opens case 3 (change bind info) on click, and the password item
                // opens case 4.
                if (list.contains(1.toByte())) {
                    (a.binding.itemPhone as WidgetSettingItem).setItemEnabled(true)
                    (a.binding.itemPhone as WidgetSettingItem).setArrowVisible(true)
                    (a.binding.itemPhone as WidgetSettingItem).setClickable(false)
                    // setClickable(false) runs before the listener is installed, so the click
                    // behaviour depends on what setOnSafeClickListener does.
                    val f = a.binding.itemPhone as WidgetSettingItem
                    ViewUtils.setOnSafeClickListener(f, AccountManageEventHandler(a, 3))

                    (a.binding.itemChangePassword as WidgetSettingItem).setItemEnabled(true)
                    (a.binding.itemChangePassword as WidgetSettingItem).setArrowVisible(true)
                    (a.binding.itemChangePassword as WidgetSettingItem).setClickable(true)
                    val e = a.binding.itemChangePassword as WidgetSettingItem
                    ViewUtils.setOnSafeClickListener(e, AccountManageEventHandler(a, 4))
                } else {
                    (a.binding.itemPhone as WidgetSettingItem).setRedCircleVisible(true)
                    (a.binding.itemPhone as WidgetSettingItem).setItemEnabled(true)
                    (a.binding.itemPhone as WidgetSettingItem).setArrowVisible(true)
                    (a.binding.itemPhone as WidgetSettingItem).setClickable(true)
                    val f = a.binding.itemPhone as WidgetSettingItem
                    ViewUtils.setOnSafeClickListener(f, AccountManageEventHandler(a, 5))

                    (a.binding.itemChangePassword as WidgetSettingItem).setItemEnabled(false)
                    (a.binding.itemChangePassword as WidgetSettingItem).setArrowVisible(false)
                    (a.binding.itemChangePassword as WidgetSettingItem).setClickable(true)
                    val e = a.binding.itemChangePassword as WidgetSettingItem
                    ViewUtils.setOnSafeClickListener(e, RelationActionHandler(4))
                }
                (a.binding.itemDeleteAccount as WidgetSettingItem).setVisibility(View.VISIBLE)
                val i = a.binding.itemDeleteAccount as WidgetSettingItem
                ViewUtils.setOnSafeClickListener(i, AccountManageEventHandler(a, 6))

                (a.binding.itemPhone as WidgetSettingItem).contentTv
                    .setTextColor(android.graphics.Color.parseColor("#FFFF0000"))
                (a.binding.itemEmail as WidgetSettingItem).contentTv
                    .setTextColor(android.graphics.Color.parseColor("#FFFF0000"))
            }

            // email item clicked
            1 -> {
                // getText may return an empty text. Only a non-empty email, normally written by
                // case 2, leads to the change flow.
                val username = (a.binding.itemEmail as WidgetSettingItem).contentTv.getText()
                if (username?.isNotEmpty() == true) {
                    // The second argument is 1 here and 0 in case 3, so it separates the email
                    // item from the phone item.
                    ChangeBindInfoNavigator.open(a, 1)
                    return
                }
                // isCommonDevice is written by AccountManageRefreshTask. Until that task succeeds,
                // the flag holds the value it had before.
                if (a.viewModel.isCommonDevice) {
                    AppHub.showAccountVerifyPage(a, 2)
                } else {
                    // The toast takes a fixed string resource id; nothing else happens on this
                    // path.
                    AppUtils.postShortToastRes(2131886173)
                }
            }

            // bind info loaded
            2 -> {
                val accountBindInfo = o as GetAccountBindInfoResult
                (a.binding.itemEmail as WidgetSettingItem).contentTv.setText(accountBindInfo.email ?: "")
                val preCodeNationalNumber =
                    (a.binding.itemPhone as WidgetSettingItem).contentTv
                // Both parts must be non-null and are joined with no separator. For example, "+44"
                // and "7000" display as "+447000". If either part is missing, the phone text is
                // cleared.
                if (accountBindInfo.itCode != null && accountBindInfo.nationalNumber != null) {
                    val text =
                        accountBindInfo.itCode + accountBindInfo.nationalNumber
                    preCodeNationalNumber.setText(text)
                } else {
                    preCodeNationalNumber.setText("")
                }
            }

            // bound phone item clicked
            3 -> {
                ChangeBindInfoNavigator.open(a, 0)
            }

            // change password item clicked
            4 -> {
                // The dialog is added as a fragment over android.R.id.content, not shown as a
                // dialog. addToBackStack makes Back remove it, and commit is not checked against
                // saved state.
                val fragment = ChangePasswordDialog()
                val fm = a.supportFragmentManager
                val fragment1 = fragment
                val ft = fm.beginTransaction()
                ft.setCustomAnimations(com.telvilia.vgo.R.anim.slide_in_from_right, com.telvilia.vgo.R.anim.slide_out_from_left)
                ft.addToBackStack(null)
                ft.add(android.R.id.content, fragment1, null)
                ft.commit()
            }

            // unbound phone item clicked
            5 -> {
                val currentUser = LocalUserRepository.currentUser
                // With no current user the level counts as 0, so any positive minimum blocks
                // binding.
                val level = currentUser?.level ?: 0
                val bindMobileMinLevel = AppConfigHolder.getBindPhoneMinLevel()
                // For example, level 3 with a minimum of 5 skips the fragment and shows the
                // message with "5" put into the resource text.
                if (level >= AppConfigHolder.getBindPhoneMinLevel()) {
                    val fragment = BindPhoneFragment()
                    val fm = a.supportFragmentManager
                    val fragment1 = fragment
                    val ft = fm.beginTransaction()
                    ft.setCustomAnimations(com.telvilia.vgo.R.anim.slide_in_from_right, com.telvilia.vgo.R.anim.slide_out_from_left)
                    ft.addToBackStack(null)
                    ft.add(android.R.id.content, fragment1, null)
                    ft.commit()
                } else {
                    // This is the same resource id that BindMobileCoroutine uses for its level
                    // message.
                    val string = a.getString(2131886157)
                    AppUtils.postShortToast(i_2.t(arrayOf<Any>(bindMobileMinLevel.toString()), 1, string, "format(...)"))
                }
            }

            // delete account item clicked
            else -> {
                // This branch runs for caseId 6 and for any other value outside 0 to 5.
                val fm = a.supportFragmentManager
                val m: DialogFragment = DeleteAccountDialog()
                // Showing a dialog after the state is saved would throw IllegalStateException, so
                // in that case the click is dropped.
                if (!fm.isStateSaved && !fm.isDestroyed) {
                    m.show(fm, DeleteAccountDialog::class.simpleName)
                }
                Unit
            }
        }
        return
    }


}

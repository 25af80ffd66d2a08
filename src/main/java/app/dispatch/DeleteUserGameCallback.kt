package app.dispatch

import app.ui.base.BaseFragmentV1
import app.ui.dialog.BaseBindingFragment
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.net.request.entity.SimpleResultCallback

/**
 * Result callback shared by several screens; [kind] tells which screen [target] is and what the
 * outcome does there:
 * 0: the background claim of a BackgroundFragment ends: its loading goes away;
 * 7: the unblock started from the profile menu ends: the profile's loading goes away;
 * 17: a user game was deleted from its info dialog: loading goes away and, on success, the dialog
 * closes.
 * 6: a new language was chosen in the language popup: the app restarts in it.
 * Other kinds (4 search room, 5 room preview, 8 family page, 10 and 12 emotion
 * panels, 15 family member search) are read by their holders through [target] only.
 */
class DeleteUserGameCallback(@JvmField val kind: Int, @JvmField val target: Any?) : SimpleResultCallback {

    override fun onSuccess() {
        when (kind) {
            0, 7 -> (target as BaseFragmentV1<*>).hideLoading()
            // A new language was chosen in the language popup: the app restarts in it.
            6 -> navigation.AppNavigator.restartApp((target as app.ui.agent.LanguageSelectPopup).activity)
            // The family page's join request ([target] FamilyActivity) ended: its loading goes away.
            8 -> (target as app.ui.base.BaseActivity).dismissLoading()
            17 -> {
                val dialog = target as BaseBindingFragment<*>
                dialog.hideLoading()
                dialog.dismiss()
            }
            // The new phone of the signed-in user is bound (change-bind page, type 1): the saved
            // toast shows and the page closes.
            11 -> {
                val fragment = target as account.bind.ChangePhoneOrEmailInfoFragment
                fragment.resetCaptcha()
                app.util2.AppUtils.postShortToastRes(com.telvilia.vgo.R.string.save_success)
                // Back to the account screen, past the verify page too, as a bound e-mail does.
                fragment.activity?.supportFragmentManager?.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    override fun onError(code: Int?) {
        when (kind) {
            0, 7 -> (target as BaseFragmentV1<*>).hideLoading()
            8 -> (target as app.ui.base.BaseActivity).dismissLoading()
            17 -> (target as BaseBindingFragment<*>).hideLoading()
            11 -> (target as account.bind.ChangePhoneOrEmailInfoFragment).resetCaptcha()
        }
    }

    /**
     * The prop store's use/stop-using click on [item]: for a BackgroundMineFragment [target], use
     * puts the background on through its adapter's onItemClick; stop-using has no action there.
     */
    fun onUseClick(use: Boolean, item: UserPropItem) {
        if (use) (target as? app.prop.store.BackgroundMineFragment)?.adapter?.onItemClick?.invoke(item)
    }
}
